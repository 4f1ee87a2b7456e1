/*
 * Shows or hides the typhoon card according to a View visibility constant. It does nothing when
 * the card is absent or already in that state.
 */
package com.alnenor.container.home.fragment

import android.view.View
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.repo.TyphoonDataRepo

// 委托：(带参Lambda)
class MapFragmentTyphoonCardLambda(
    private val binding: MapFragmentViewBinding,
) : (Int) -> Unit {
    override fun invoke(visibility: Int) {
        if (binding.bottomSheet.typhoonCard == null ||
            binding.bottomSheet.typhoonCard?.visibility == visibility
        ) {
            return
        }
        // Values other than VISIBLE and GONE, such as INVISIBLE, match no branch and leave the
        // card unchanged.
        when (visibility) {
            View.VISIBLE -> {
                // 如果台风数据加载出来了，再让其显示出来
                if (!TyphoonDataRepo.getInstance().initialized) {
                    return
                }
                binding.bottomSheet.typhoonCard?.setVisible()
            }

            View.GONE -> {
                binding.bottomSheet.typhoonCard?.setGone()
            }
        }
    }
}

/*
 * Deferred view action that shows or hides the homepage flash-sale button, loading its animated
 * GIF with Glide the first time it is shown.
 */
package com.alnenor.fragment

import com.alnenor.container.home.fragment.HomepageFragment
import android.view.View
import com.bumptech.glide.Glide
import com.alnenor.huawei.R

/*视图操作*/
internal class FlashSaleButtonAction(
    val needShowBtn: Boolean,
    val fragment: HomepageFragment
) : () -> Unit {
    override fun invoke() {
        // The GIF loads only when no drawable is set yet, and is skipped when the fragment has no
        // context.
        if (needShowBtn && fragment.bottomSheet.flashSaleButton.drawable == null) {
            fragment.context?.let { context ->
                Glide.with(context)
                    .asGif()
                    .load(R.drawable.flash_sale)
                    .into(fragment.bottomSheet.flashSaleButton)
            }
        }
        // Visibility is always applied, even without a context.
        fragment.bottomSheet.flashSaleButton.visibility =
            if (needShowBtn) View.VISIBLE else View.GONE
    }
}

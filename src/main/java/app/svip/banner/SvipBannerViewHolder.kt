/*
 * Shows a banner image by treating the bound IntValue as a drawable resource id and loading it
 * from the row's context.
 */
package app.svip.banner

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.recycler.ViewBinder
import app.value.IntValue
import com.alnenor.activity.databinding.ItemSvipBottomBannerBinding

class SvipBannerViewHolder(private val rootView: ConstraintLayout) :
    ViewBinder<ConstraintLayout, IntValue>(rootView) {
    val binding: ItemSvipBottomBannerBinding = ItemSvipBottomBannerBinding.bind(rootView)

    override fun bind(model: IntValue) {
        // Any Throwable from the lookup or the image call is printed, and the image view keeps its
        // previous drawable.
        try {
            binding.ivBanner.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    model.value
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/*
 * Binds one pollutant to a selectable category cell. The title comes from the AirViewModel map
 * keyed by type; it is bold throughout, and from the first digit on it is shrunk. Selection and
 * dark mode pick the title background, the title text color and the stroke color of rcContent.
 * Tapping rcContent records the click with ClickTracker, then passes the model to the supplied
 * callback. This class never changes isSelect itself.
 */
package app.air.presenter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import tracking.ClickTracker
import com.alnenor.activity.databinding.ItemAirCategoryBinding
import com.alnenor.bean.AQIContaminants
import com.alnenor.container.air.AirViewModel
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils

class AirCategoryPresenter(
    view: ConstraintLayout, val context: Context = view.context,
    val click: (AQIContaminants) -> Unit
) : ViewBinder<ConstraintLayout, AQIContaminants>(view) {
    /**
     * Made once per presenter and reused on every bind of the same view.
     */
    val binding = ItemAirCategoryBinding.bind(view)
   override fun bind(model: AQIContaminants) {
       // Only the first item gets a leading margin
       (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
           params.marginStart = if (adapterPosition == 0) Density.dipToPx(14, context).toInt() else 0
           // The margin is set to 0 for other positions so a reused cell drops an earlier 14dp
           // margin, and the params are assigned again so the change takes effect.
           binding.root.layoutParams = params
       }
       binding.tvTitle.text = SpannableString(AirViewModel.aqiTypeTitle.getOrDefault(model.type,"")).apply {
           val title = this.toString()
           // Shrink the numeric part of the title (e.g. the subscript digits of a pollutant name)
           val firstDigitIndex = title.indexOfFirst { it.isDigit() }
           if (firstDigitIndex >= 0) {
               setSpan(
                   AbsoluteSizeSpan(PixelUtils.spToPx(context, 10f)),
                   firstDigitIndex,
                   length,
                   Spanned.SPAN_INCLUSIVE_INCLUSIVE
               )
           }
           // The bold span covers the whole title and is added on top of the smaller size for the
           // digits.
           setSpan(
               StyleSpan(Typeface.BOLD),
               0,
               length,
               Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
           )
       }
        binding.tvTitle.typeface = FontUtil.getDINProLight(context)
        val isDark = AppUtils.isDarkMode(context)
        // Both branches set the background, the text color and the stroke, so a reused cell never
        // keeps the look of its previous item.
        if (model.isSelect) {
            val selectBac = if(isDark){
                R.color.air_category_bac_dark
            }else {
                R.color.wind_point_bg1
            }
            binding.tvTitle.setBackgroundResource(selectBac)
            binding.rcContent.setStrokeColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            binding.tvTitle.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
        } else {
            val unSelectBac = if (isDark) R.color.air_category_unselect_dark else R.color.air_category_unselect
            val selectTvTc = ResourceHelper.getColor(if(isDark) R.color.white_withe else R.color.text33)
            val selectNcla = if(isDark) R.color.aqi_curcular_dark else R.color.aqi_curcular
            val color  = ResourceHelper.getColor(selectNcla)
            binding.rcContent.setStrokeColor(color)
            binding.tvTitle.setBackgroundResource(unSelectBac)
            binding.tvTitle.setTextColor(selectTvTc)
        }
        // The listener is replaced on each bind and captures the current model, so a reused cell
        // reports the item it now shows.
        binding.rcContent.setOnClickListener {
            ClickTracker.trackClick(it)
            click.invoke(model)
        }
    }
}

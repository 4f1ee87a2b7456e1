/*
 * Binds one pollutant reading to a contaminants row. The unit and title come from AirViewModel
 * maps keyed by the reading's type, and the value is shown with one decimal. A primary tag appears
 * when the reading's score equals the maximum score and is above 50. A zero score hides the AQI
 * indicators. Otherwise the circle view shows the score, and either a level text (Chinese
 * language) or a level icon is shown, both derived from the score through WeatherUtil.
 */
package app.air.presenter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ContaminantsItemBinding
import com.alnenor.bean.AQIContaminants
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.air.AirViewModel
import com.alnenor.extension.formatWithDecimals
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil

class AirAqiPresenter(
    view: ConstraintLayout,
    val context: Context = view.context,
) : ViewBinder<ConstraintLayout, AQIContaminants>(view) {
    override fun bind(model: AQIContaminants) {
        // A new binding object is made from the view on every call, so nothing is kept between
        // binds.
        val contentBinding = ContaminantsItemBinding.bind(view)
        // An unknown type gives an empty unit rather than null.
        contentBinding.itemUnit.text = AirViewModel.typeUnit.getOrDefault(model.type, "")
        contentBinding.itemName.text = SpannableString(AirViewModel.aqiTypeTitle.getOrDefault(model.type,"")).apply {
            val title = this.toString()
            // Shrink the numeric part of the title (e.g. the subscript digits of a pollutant name)
            val firstDigitIndex = title.indexOfFirst { it.isDigit() }
            // indexOfFirst returns -1 when there is no digit, so such titles keep their size; for
            // a title like "PM2.5" the index is 2 and "2.5" is shrunk.
            if (firstDigitIndex >= 0) {
                setSpan(
                    AbsoluteSizeSpan(PixelUtils.spToPx(context, 8f)),
                    firstDigitIndex,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        contentBinding.itemUnit.typeface = FontUtil.getDINProLight(context)
        contentBinding.itemValue.typeface = FontUtil.getDINProMedium(context)
        contentBinding.itemValue.text =
            model.value.formatWithDecimals(1)
        // Example: maxScore 80 and aqiScore 80 show the tag, while maxScore 40 and aqiScore 40
        // hide it because 40 is not above 50.
        val isPrimaryPollutant = model.maxScore == model.aqiScore && model.maxScore > 50
        contentBinding.tvPrimaryTag.applyVisibility(isPrimaryPollutant, isPrimaryPollutant)
        // Rows are reused, so the else branch must make the circle and the chosen indicator
        // visible again after a zero score hid them.
        if (model.aqiScore == 0) {
            contentBinding.aqiValue.setInvisible()
            contentBinding.ivAirStatus.setInvisible()
            contentBinding.aqiCircleView.setInvisible()
        } else {
            contentBinding.aqiCircleView.setVisible()
            val isChinese = AppUtils.isChineseLanguage(context)
            contentBinding.apply {
                // Only one of the icon and the level text is visible at a time; both are still
                // filled in below.
                if(isChinese) {
                    ivAirStatus.setInvisible()
                    aqiValue.setVisible()
                } else {
                    ivAirStatus.setVisible()
                    aqiValue.setInvisible()
                }
            }
            val color: Int =
                WeatherUtil.instance.getAqiColorValue(
                    model.aqiScore
                )
            val aqiIcon: Int = WeatherUtil.getAqiIconRes(
                model.aqiScore
            )
            val aqiLevelStr: String? =
                WeatherUtil.getPmLevelText(
                    model.aqiScore
                )

            contentBinding.ivAirStatus.setImageResource(aqiIcon)
            contentBinding.aqiValue.setTextColor(color)
            contentBinding.aqiValue.text = aqiLevelStr
            contentBinding.aqiCircleView.setData(model.aqiScore)
        }
    }
}

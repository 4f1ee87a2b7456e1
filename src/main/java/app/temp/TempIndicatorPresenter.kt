/*
 * Sizes a forecast row item and copies one ForecastSlot into its temperature indicator, then
 * redraws it.
 */
package app.temp

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemFeltTempBinding
import com.alnenor.extension.Density
import forecast.ForecastSlot

class TempIndicatorPresenter(view: ConstraintLayout) :
    ViewBinder<ConstraintLayout, ForecastSlot>(view) {
    @SuppressLint("SetTextI18n")
    override fun bind(item: ForecastSlot) {
        val binding = ItemFeltTempBinding.bind(view)
        val root = binding.root
        val layoutParams = root.layoutParams
        // The first adapter position is 17 dp wide, every other one 20 dp.
        layoutParams.width = Density.dipToPxInt(if (adapterPosition == 0) 17 else 20, view.context).toInt()
        //设置温度条的宽度
        root.layoutParams = layoutParams
        binding.tempIndicator.detailStyle = true
        binding.tempIndicator.bottomMargin = -Density.dipToPxFloat(4.5f, view.context).toInt()
        // The indicator's fields take the slot's endHour, span, count and level as they stand.
        binding.tempIndicator.currentMaxTemp = item.endHour.toFloat()
        binding.tempIndicator.currentMinTemp = item.span.toFloat()
        binding.tempIndicator.maxTemp = item.count
        binding.tempIndicator.minTemp = item.level
        // setSelect mirrors highlighted in both directions, so a recycled view does not keep an
        // old selection.
        if (item.highlighted) {
            binding.tempIndicator.setSelect = true
        } else {
            binding.tempIndicator.setSelect = false
        }
        binding.tempIndicator.invalidate()
    }
}

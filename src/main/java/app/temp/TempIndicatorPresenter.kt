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
        // The first column is 17dp wide and the rest 20dp; at density 2 that is 34px versus 40px.
        layoutParams.width = Density.dipToPxInt(if (adapterPosition == 0) 17 else 20, view.context).toInt()
        //设置温度条的宽度
        root.layoutParams = layoutParams
        binding.tempIndicator.setDetailStyle(true)
        // Negative margin; toInt truncates, so 4.5dp at density 3 gives 13.5 and then -13px.
        binding.tempIndicator.setBottomMargin(-Density.dipToPxFloat(4.5f, view.context).toInt())
        binding.tempIndicator.setCurrentMaxTemp(item.endHour.toFloat())
        binding.tempIndicator.setCurrentMinTemp(item.span.toFloat())
        binding.tempIndicator.setMaxTemp(item.count)
        binding.tempIndicator.setMinTemp(item.level)
        if (item.highlighted) {
            binding.tempIndicator.setSetSelect(true)
        } else {
            binding.tempIndicator.setSetSelect(false)
        }
        // Redraws with the values set above.
        binding.tempIndicator.invalidate()
    }
}

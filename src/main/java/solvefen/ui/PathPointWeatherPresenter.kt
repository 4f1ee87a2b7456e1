/*
 * Binds one weather point along a route. The title shows the start, the end or the point's city
 * name, followed by sky, temperature, wind, time and visibility text. An alert badge is shown when
 * the point has an alert. For points with a marker, a horizontal list of the marker's weather
 * items is shown under a formatted title. The view binding is looked up on each bind call. A new
 * list adapter and layout manager are also built on each bind that has a marker. A click passes
 * the bound SolveFenPoint to click.
 */
package solvefen.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.recycler.ViewBinder
import app.weather.skycon.SkyConChecker

import com.alnenor.activity.databinding.ItemPathPointWeatherBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.solvefen.adapter.End7DaysWeatherAdapter
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.RoundRectDrawable

import tracking.ClickTracker

import drive.weather.SolveFenPoint

class PathPointWeatherPresenter(
    private val rootView: ConstraintLayout,
    val click: (SolveFenPoint) -> Unit
) : ViewBinder<ConstraintLayout, SolveFenPoint>(rootView) {

    override fun bind(model: SolveFenPoint) {
        val binding = ItemPathPointWeatherBinding.bind(rootView)

        binding.run {
            root.setOnClickListener {
                ClickTracker.trackClick(it)
                click(model)
            }

            // adapterPosition从0开始
            when {
                // The position check runs first, so the first row shows the start title even when
                // isVisible is also true.
                adapterPosition == 0 -> {
                    tvLocation.text =
                        ResourceUtil.getString(R.string.drive_weather_start_title)
                }
                // isVisible marks the end point here, so any later row with it set gets the end
                // title instead of its city name.
                model.isVisible -> {
                    tvLocation.text =
                        ResourceUtil.getString(R.string.drive_weather_end_title)
                }
                else -> {
                    tvLocation.text = model.entity.cityName
                }
            }

            if (model.isSelected) {
                clWeatherContent.setBackgroundResource(R.drawable.bg_green_2_border_center_light_green)
            } else {
                clWeatherContent.setBackgroundResource(R.drawable.bg_white_r10)
            }
            ivSkyCon.setImageResource(model.entity.skyConIndex)
            // The selected state lets the description's styling change for sky codes that
            // SkyConChecker treats as severe.
            skyConDes.isSelected = SkyConChecker.isSevereSkyCon(model.entity.skyConCode) // 恶劣天气
            skyConDes.text = model.entity.skyConText
            temp.text = model.entity.temperatureText
            tvWindInfo.text = model.entity.getWindText()
            tvTime.text = model.entity.getDateText()
            tvVisibility.text = model.entity.getVisibilityText()
            // 天气预警
            if (model.entity.getMostSevereAlert() != null) {
                tvAlert.setVisible()
                tvAlert.text = model.entity.getMostSevereAlert()!!.level
                val drawable = RoundRectDrawable(
                    25.dpToPx(),
                    model.entity.getMostSevereAlert()!!.displayColor
                )
                tvAlert.background = drawable
            } else {
                tvAlert.setInvisible()
            }

            // A new adapter and horizontal LinearLayoutManager are attached on every such bind,
            // and the items are set only after the adapter is attached.
            if (model.marker != null) {
                val adapter =
                    End7DaysWeatherAdapter(rootView.context)
                endWeatherGroup.setVisible()
                recyclerView.adapter = adapter

                // The marker's name fills the placeholder in the end-weather title string.
                tvEndWeatherTitle.text =
                    String.format(
                        ResourceUtil.getString(R.string.drive_weather_end_weather_title),
                        model.marker!!.name
                    )
                recyclerView.layoutManager = LinearLayoutManager(
                    rootView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter.setData(model.marker!!.items)
            } else {
                // Hiding the group stops a recycled row from showing a previous point's marker
                // list.
                endWeatherGroup.setGone()
            }
        }
    }
}

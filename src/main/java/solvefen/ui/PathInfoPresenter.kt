/*
 * Binds one driving-route card from a DrivePathItem. It formats the time and distance, styles the
 * card by its selected state, and labels it as the best-weather, fastest or normal route. It also
 * switches tvTime between a multi-route layout and a single-route layout. The binding is created
 * once per holder, and defaultTimeParams is captured at construction. That captured copy lets a
 * recycled card leave single-route mode with tvTime's inflated constraints restored. A click
 * passes the item's path, possibly null, to clickListener.
 */
package solvefen.ui

import androidx.constraintlayout.widget.ConstraintLayout

import app.recycler.ViewBinder

import com.amap.api.services.route.DrivePathV2
import com.alnenor.activity.databinding.ItemSolveFenInfoBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import com.alnenor.extension.dpToPx
import timeformat.TimeFormatter
import tracking.ClickTracker

import drive.weather.DrivePathItem

class PathInfoPresenter(
    private val rootView: ConstraintLayout,
    val clickListener: (DrivePathV2?) -> Unit
) : ViewBinder<ConstraintLayout, DrivePathItem>(rootView) {

    /**
     * Bound once in the constructor and reused by every bind call on this holder.
     */
    private val itemBinding = ItemSolveFenInfoBinding.bind(rootView)

    // Layout params of tvTime as inflated, used to restore the multi-route layout.
    private val defaultTimeParams =
        (itemBinding.tvTime.layoutParams as? ConstraintLayout.LayoutParams)
            ?.let { ConstraintLayout.LayoutParams(it) }

    override fun bind(model: DrivePathItem) {
        itemBinding.run {
            // toInt truncates both values before formatting, so fractional parts are dropped.
            tvTime.text = TimeFormatter.formatDuration(model.timestamp.toInt())
            tvDistance.text = TimeFormatter.formatDistance(model.speed.toInt())
            // When width is zero or negative, nothing is changed here, so the root keeps whatever
            // width it already has.
            if (model.width > 0) {
                root.layoutParams?.let {
                    it.width = model.width
                    root.layoutParams = it
                }
            }
            // The listener is replaced on each bind so that it captures the current model rather
            // than one from an earlier position.
            root.setOnClickListener {
                ClickTracker.trackClick(it)
                clickListener(model.path)
            }

            tvDistance.isSelected = model.isSelected
            tvTime.isSelected = model.isSelected

            if (model.isSelected) {
                root.setBackgroundResource(R.drawable.but_white_top_r5)
            } else {
                root.setBackgroundColor(
                    ResourceUtil.getColor(
                        rootView.context,
                        R.color.white_transparent
                    )
                )
            }
            tvTag1.setVisibleIf(model.isSelected)
            tvTag2.setVisibleIf(!model.isSelected)
            // isHighlighted is checked first, so an item with both isHighlighted and isVisible
            // true is labelled as the best-weather route.
            val weatherTxt = when {
                model.isHighlighted -> ResourceUtil.getString(R.string.drive_weather_best_weather_path) // 最好天气路线
                model.isVisible -> ResourceUtil.getString(R.string.drive_weather_fastest_path)  // 最快路线
                else -> ResourceUtil.getString(R.string.drive_weather_normal_path)
            }
            // Both tags get the same text, and the selection flags above decide which of them is
            // shown.
            tvTag1.text = weatherTxt
            tvTag2.text = weatherTxt

            // Single-route mode hides both tags even when one was just made visible by selection,
            // so this block must run after the tag visibility lines.
            if (model.isEnabled) {// 单路线模式
                tvTag1.setGone()
                tvTag2.setGone()
                tvDistanceSingleMode.isSelected = true
                tvDistanceSingleMode.setVisible()
                tvDistance.setGone()
                tvDistanceSingleMode.text = TimeFormatter.formatDistance(model.speed.toInt())
                (tvTime.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // A value of -1 equals ConstraintLayout.LayoutParams.UNSET, so tvTime is no
                    // longer constrained to the parent's right edge.
                    it.rightToRight = -1
                    it.leftMargin = 20.dpToPx().toInt()
                    it.topMargin = 16.dpToPx().toInt()
                    it.bottomMargin = 12.dpToPx().toInt()
                    tvTime.layoutParams = it
                }
            } else {
                tvDistanceSingleMode.setGone()
                tvDistance.setVisible()
                // A fresh copy is assigned each time so that later single-route binds, which edit
                // tvTime's params in place, never alter the saved defaults.
                defaultTimeParams?.let {
                    tvTime.layoutParams = ConstraintLayout.LayoutParams(it)
                }
            }
        }
    }
}

/*
 * Binds one search result row, showing the place summary and detail. Two special values are
 * replaced with fixed resource strings, and both texts are converted with ChineseConverter when
 * AppUtils reports an overseas user. Taps on the lighten control are forwarded to the callback
 * passed in.
 */
package com.alnenor.container.lightenhometown.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.LightenSearchItemBinding
import com.alnenor.entity.LocationResult
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.ResourceUtil
import converter.ChineseConverter
import tracking.ClickTracker
import java.io.IOException

/**
 * 搜索结果viewholder
 */
class LocationItemViewHolder(
    view: ConstraintLayout,
    private val itemClickListener: (LocationResult) -> Unit
) : ViewBinder<ConstraintLayout, LocationResult>(view) {


    override fun bind(model: LocationResult) {
        val binding: LightenSearchItemBinding = LightenSearchItemBinding.bind(view)
        // The listener is replaced on every bind, so a recycled row always reports the model it
        // currently shows.
        binding.tvLighten.setOnClickListener {
            ClickTracker.trackClick(it)
            itemClickListener(model)
        }
        val isOverSea = AppUtils.isOverseasChinese(view.context)
        var location = model.location
        // A location equal to this literal is shown as the earth_place string.
        if (location == "未知地域") {
            location = ResourceUtil.getString(R.string.earth_place)
        }

        val latLng =
            LatLng(model.latitude, model.longtitude)

        var detail = model.detail

        // This check runs before any conversion, so it compares against the unconverted detail
        // text.
        if (detail == ResourceUtil.getString(R.string.earth_place)) {
            detail = ResourceUtil.getString(R.string.honganjidi)
        }

        if (isOverSea){
            try {
                val converter = ChineseConverter.getInstance()
                detail = converter.convert(detail)
                location = converter.convert(location)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        binding.itemLocationSummary.text = location

        binding.itemLocationDetail.text = detail
    }

}

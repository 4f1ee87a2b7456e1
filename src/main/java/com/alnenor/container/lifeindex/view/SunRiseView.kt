/*
 * Shows one sunrise or sunset entry: an icon, a time label and an optional number badge, all in an
 * inflated layout binding. updateState rewrites every part of it on each call.
 */
package com.alnenor.container.lifeindex.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutIndexSunriseBinding
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.huawei.R

class SunRiseView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    // Inflated with this view as parent, so the layout's children are attached when the view is
    // constructed.
    val binding =
        LayoutIndexSunriseBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.tvTime.setFontWeight(500)
    }

    @SuppressLint("SetTextI18n")
    fun updateState(dimmed: Boolean, time: String, number: Int, isSunrise: Boolean) {
        // Dimmed entries get half icon opacity and the textAA time colour instead of text33.
        binding.imageView.alpha = if (dimmed) 0.5f else 1f
        binding.tvTime.text = time
        // A zero or negative number hides the badge; only positive counts are shown.
        if (number > 0) {
            binding.flNumber.setVisible()
            binding.number.text = number.toString()
        } else {
            binding.flNumber.setInvisible()
        }
        if (dimmed) {
            binding.tvTime.setTextColor(ResourceHelper.getColor(R.color.textAA))
        } else {
            binding.tvTime.setTextColor(ResourceHelper.getColor(R.color.text33))
        }
        if (isSunrise) {
            binding.imageView.setImageResource(R.drawable.icon_photo_sun_rise)
        } else {
            binding.imageView.setImageResource(R.drawable.icon_photo_sun_set)
        }
    }
}

/*
 * A toggle between AQI score and detailed score. Each click on the root flips an internal flag and
 * recolors the two buttons: the chosen one gets the highlight color and the other a dark- or
 * light-mode gray. The choice is then reported through a callback, true for AQI.
 */
package com.alnenor.container.air.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutAirTransBinding
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils

/**
 * 切换 AQI 评分与详细评分，回调参数为 true 表示 AQI 评分
 */
class AirTransForView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LayoutAirTransBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * 0 means detail score and 1 means AQI score; isAqiScore reads this.
     */
    private var type = 0

    /**
     * The init block calls setDetailType before any caller can call setClickCallBack, so that
     * first false goes to this empty default.
     */
    private var callBack: ((Boolean) -> Unit) = {}

    init {
        setDetailType()
        binding.root.setOnClickListener {
            if (type == 0) {
                setAqiType()
            } else {
                setDetailType()
            }
        }
    }

    private fun setAqiType() {
        // The gray is looked up on every switch, so the current dark-mode state is used each time.
        val textColor = if (AppUtils.isDarkMode(context)) {
            ResourceHelper.getColor(R.color.trans_view_color_dark)
        } else {
            ResourceHelper.getColor(R.color.textAA)
        }
        type = 1
        binding.btnApiScore.setTextColor(ResourceHelper.getColor(R.color.weekly_card_type))
        binding.btnApiScore.alpha = 1.0f
        binding.btnDetailScore.setTextColor(textColor)
        callBack.invoke(true)
    }

    private fun setDetailType() {
        type = 0

        val textColor = if (AppUtils.isDarkMode(context)) {
            ResourceHelper.getColor(R.color.trans_view_color_dark)
        } else {
            ResourceHelper.getColor(R.color.textAA)
        }
        binding.btnDetailScore.setTextColor(ResourceHelper.getColor(R.color.weekly_card_type))
        binding.btnDetailScore.alpha = 1.0f
        binding.btnApiScore.setTextColor(textColor)
        callBack.invoke(false)
    }

    fun isAqiScore(): Boolean {
        return type == 1
    }

    /**
     * Only later clicks reach the new callback; the current state is not reported again.
     */
    fun setClickCallBack(callBack: ((Boolean) -> Unit)) {
        this.callBack = callBack
    }
}

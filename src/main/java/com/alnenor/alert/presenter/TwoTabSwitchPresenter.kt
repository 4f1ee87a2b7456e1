/*
 * Drives a two-tab switch where a slide view moves under two labels and the chosen label is drawn
 * at weight 600. Taps and the initial selection go through selectTab, which posts to the root
 * view, animates the slider and, when the animation ends, restyles the labels and reports the
 * index and animated flag to tabListener. Label texts start from string resources and later show
 * counts. After updateFirstTitle stores a non-null list, updateTitles leaves the first label
 * alone. The class can also show a help bubble below an anchor view.
 */
package com.alnenor.alert.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutSwitchSettingTwoBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.dipToPx
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import tracking.ClickTracker

class TwoTabSwitchPresenter(
    val binding: LayoutSwitchSettingTwoBinding,
    val context: Context = binding.root.context,
    val tabListener: ((Int, Boolean) -> Unit)? = null,
) {

    // 当前选中的tab
    fun getCurrentTabIndex(): Int {
        // Reads the tab from the slider's position, not from stored state. For example, with
        // maxMove at 300px the threshold is 75px, and the second tab sits at 150px. Any
        // translationX below 75 therefore reports index 0.
        val maxMove = binding.modelContent.width - 2.dipToPx(context)
        val threshold = maxMove / 4f
        return if (binding.slideView.translationX < threshold) selectedIndex else secondIndex
    }

    private val secondIndex = 1
    private var selectedIndex = 0

    /**
     * Set only by updateFirstTitle. While it is non-null, updateTitles skips the first label.
     */
    private var alertList: List<WeatherAlertContent>? = null
    init {
        // The first tab is selected without animation, so tabListener receives (0, false) once the
        // posted slide ends.
        selectTab(0)
        binding.tvModelFirst.setOnClickListener {
            ClickTracker.trackViewClick(it)
            selectTab(selectedIndex, true)
        }
        binding.tvModelSecond.setOnClickListener {
            ClickTracker.trackViewClick(it)
            selectTab(secondIndex, true)
        }
        // Replaces the plain default titles. Count-based texts arrive later through updateTitles
        // or updateFirstTitle.
        setTitles(
            "${ResourceHelper.getString(R.string.alert_title_first)}",
            "${ResourceHelper.getString(R.string.alert_title_second)}"
        )
    }

    // 设置标题
    fun setTitles(firstText: String, secondText: String) {
        binding.tvModelFirst.text = firstText
        binding.tvModelSecond.text = secondText
    }

    fun updateTitles(v: WeatherAlertV2?) {
        if (alertList == null) {
            binding.tvModelFirst.text =
                String.format(
                    ResourceHelper.getString(R.string.alert_title_first_des),
                    v?.alerts?.size.intOrZero().toString()
                )
        }
        binding.tvModelSecond.text =
            String.format(
                ResourceHelper.getString(R.string.alert_title_second_des),
                v?.nearby?.size.intOrZero().toString()
            )
    }

    fun updateFirstTitle(list: List<WeatherAlertContent>?) {
        alertList = list
        binding.tvModelFirst.text =
            String.format(ResourceHelper.getString(R.string.alert_title_first_des), list?.size.intOrZero().toString())
    }

    // 选择tab
    fun selectTab(index: Int, animated: Boolean = false) {
        // Posting runs the slide after layout, so modelContent.width is measured when animateSlide
        // reads it.
        binding.root.post {
            animateSlide(index, animated)
        }
    }

    fun updateTextStyles(index: Int) {
        // 重置样式
        binding.tvModelFirst.setFontWeight(400)
        binding.tvModelSecond.setFontWeight(400)
        // 设置选中样式
        when (index) {
            // An index that matches neither branch leaves both labels at weight 400.
            selectedIndex -> binding.tvModelFirst.setFontWeight(600)
            secondIndex -> binding.tvModelSecond.setFontWeight(600)
        }
    }

    private fun animateSlide(index: Int, animated: Boolean) {
        val maxMove = binding.modelContent.width - 2.dipToPx(context)
        val targetX = when (index) {
            selectedIndex -> 0f
            // The second tab's position is half the track. For example, maxMove 300 gives a
            // targetX of 150.
            secondIndex -> maxMove / 2
            else -> 0f
        }
        // A new translationX animation cancels a running one, and withEndAction fires only on a
        // normal end. With quick repeated taps, only the last tap restyles the labels and notifies
        // the listener.
        binding.slideView.animate()
            .translationX(targetX)
            .setDuration(150) // 150ms 动画时长
            .withEndAction {
                onSlideEnd(index, animated)
            }
            .start()
    }

    private fun onSlideEnd(index: Int, animated: Boolean) {
        updateTextStyles(index)
        tabListener?.invoke(index, animated)

    }

    fun showHelpPopup(anchor: View) {
        // Any failure while inflating or showing the popup is printed and swallowed, so the caller
        // never sees it.
        try {
            // 1) 用 LayoutInflater加载气泡布局
            val bubbleView =
                LayoutInflater.from(context).inflate(R.layout.popup_history_help, null)
            // 2) 创建 PopupWindow
            val popup =
                PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // The focusable flag passed to the constructor, together with this setting, lets a
            // touch outside the bubble dismiss it.
            popup.isOutsideTouchable = true
            popup.elevation = 8f
            popup.animationStyle = R.style.popup_anim

            // 3) 测量气泡尺寸
            bubbleView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // 4) 计算气泡偏移
            val screenWidth = context.resources.displayMetrics.widthPixels
            // x 为正数表示向右偏移
            val offsetX = (16.dipToPx(context) - anchor.x).toInt()
            // y 为正数表示向下偏移
            val offsetY = anchor.height
            // 5) 显示 PopupWindow
            popup.showAsDropDown(anchor, offsetX, offsetY)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}

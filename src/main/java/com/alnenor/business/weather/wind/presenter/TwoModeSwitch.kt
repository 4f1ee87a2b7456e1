/*
 * A two-option toggle that slides a highlight view under one of two labels and sets the chosen
 * label to weight 600. Each selection is posted to the root view and animated there. The
 * animation's end action restyles the labels and then calls onSelectedChanged. No selected-index
 * field is kept: currentIndex reads the choice back from the slide view's translation. Taps log a
 * click and pass trigger=true, while a direct selectOption call defaults to false.
 */
package com.alnenor.business.weather.wind.presenter

import android.content.Context
import android.view.View
import tracking.ClickTracker
import com.alnenor.activity.databinding.LayoutSwitchSettingTwoShortBinding
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import app.resource.ResourceHelper

class TwoModeSwitch(
    val binding: LayoutSwitchSettingTwoShortBinding,
    val context: Context = binding.root.context,
    val onSelectedChanged: ((index: Int, animate: Boolean) -> Unit)? = null,
) {

    private val firstIndex = 0
    private val secondIndex = 1


    init {
        // The first selection goes through the same posted animation path, so the callback fires
        // once with (0, false) after layout.
        selectOption(firstIndex)

        binding.tvModelFirst.setOnClickListener {
            selectFirst(it)
        }
        binding.tvModelSecond.setOnClickListener {
            selectSecond(it)
        }
        setLabels(
            ResourceHelper.getString(R.string.hourly),
            ResourceHelper.getString(R.string.daily),
        )
    }

    private fun selectFirst(view: View) {
        ClickTracker.trackClick(view)
        selectOption(firstIndex, trigger = true)
    }

    private fun selectSecond(view: View) {
        ClickTracker.trackClick(view)
        selectOption(secondIndex, trigger = true)
    }

    private fun animateSlide(targetIndex: Int, animate: Boolean) {
        // The track width leaves out 2dp. For example, a 300px container at density 2 gives 296,
        // so the second option rests at x=148.
        val width = binding.modelContent.width - 2.dpToPx(context)
        val targetX = when (targetIndex) {
            firstIndex -> 0f
            secondIndex -> width / 2f
            else -> 0f
        }
        binding.slideView
            .animate()
            .translationX(targetX)
            .setDuration(150)
            .withEndAction {
                // The end action runs only if the 150ms animation ends normally, so styling and
                // the callback follow finished slides.
                finishSlide(targetIndex, animate)
            }
            .start()
    }

    private fun finishSlide(targetIndex: Int, animate: Boolean) {
        updateTextStyles(targetIndex)
        onSelectedChanged?.invoke(targetIndex, animate)
    }

    fun currentIndex(): Int {
        val width = binding.modelContent.width - 2.dpToPx(context)
        // A quarter of the track is halfway between the two resting points 0 and width/2. With 296
        // the split is 74, so a translation of 148 reads as index 1.
        val midPoint = width / 4f
        val currentX = binding.slideView.translationX
        return if (currentX < midPoint) firstIndex else secondIndex
    }

    fun setLabels(firstText: String, secondText: String) {
        binding.tvModelFirst.text = firstText
        binding.tvModelSecond.text = secondText
    }

    fun selectOption(index: Int, trigger: Boolean = false) {
        // Posting waits for pending layout, so the width is measured before the offset is
        // computed. The trigger value is passed on only as the callback's animate flag, and the
        // slide animates either way.
        binding.root.post {
            animateSlide(index, trigger)
        }
    }

    private fun updateTextStyles(selectedIndex: Int) {
        // Both labels are reset to 400 before the chosen one is set to 600. An index other than 0
        // or 1 leaves both at 400.
        binding.tvModelFirst.setFontWeight(400)
        binding.tvModelSecond.setFontWeight(400)
        when (selectedIndex) {
            firstIndex -> binding.tvModelFirst.setFontWeight(600)
            secondIndex -> binding.tvModelSecond.setFontWeight(600)
        }
    }

}

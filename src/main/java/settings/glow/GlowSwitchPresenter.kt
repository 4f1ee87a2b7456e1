/*
 * Runs a two-option switch in which slideView moves across modelContent to mark the chosen label.
 * selectIndex posts the move so that it runs after the current UI-thread work. It then animates
 * translationX and afterwards bolds the chosen label and passes the index and the anim flag to
 * onSelectedChanged. currentSelection works the choice back out from the slide view's translation.
 * The constructor selects the first option with anim false and sets the default labels.
 */
package settings.glow

import android.content.Context
import com.alnenor.activity.databinding.LayoutGlowSwitchSettingTwoBinding
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.dp
import com.alnenor.huawei.R
import app.resource.ResourceHelper

class GlowSwitchPresenter(
    val binding: LayoutGlowSwitchSettingTwoBinding,
    val context: Context = binding.root.context,
    val onSelectedChanged: ((Int, Boolean) -> Unit)? = null
) {
    private val firstIndex = 0
    private val secondIndex = 1

    init {
        selectIndex(firstIndex, false)
        binding.tvModelFirst.setOnClickListener {
            selectIndex(firstIndex, true)
        }
        binding.tvModelSecond.setOnClickListener {
            selectIndex(secondIndex, true)
        }
        setLabels(
            ResourceHelper.getString(R.string.glow_morning_probability),
            ResourceHelper.getString(R.string.glow_morning_quality)
        )
    }

    fun setLabels(firstText: String, secondText: String) {
        binding.tvModelFirst.text = firstText
        binding.tvModelSecond.text = secondText
    }

    fun selectIndex(index: Int, anim: Boolean = false) {
        // The width is read inside the posted block rather than immediately.
        binding.root.post {
            val maxWidth =
                binding.modelContent.width - 2.dp(context)
            val targetX = when {
                index == firstIndex -> {
                    0f
                }

                index == secondIndex -> {
                    maxWidth / 2f
                }

                else -> {
                    // Any other index moves the slide to the first position, but neither label is
                    // bolded.
                    0f
                }
            }
            binding.slideView.animate()
                .translationX(targetX)
                .setDuration(150)
                .withEndAction {
                    highlightSelected(index)
                    onSelectedChanged?.invoke(index, anim)
                }
                .start()
        }
    }

    private fun highlightSelected(index: Int) {
        binding.tvModelFirst.setFontWeight(400)
        binding.tvModelSecond.setFontWeight(400)

        when (index) {
            firstIndex -> binding.tvModelFirst.setFontWeight(600)

            secondIndex -> binding.tvModelSecond.setFontWeight(600)

            else -> {}
        }
    }

    fun currentSelection(): Int {
        // Before layout the width is zero, so the first index is reported.
        if (binding.modelContent.width == 0) {
            return firstIndex
        } else {
            // The threshold is a quarter of the usable width, halfway to the second option's
            // offset: with a usable width of 300, translations below 75 read as the first option.
            val halfWidth =
                (binding.modelContent.width - 2.dp(context)) / 4f

            val currentTranslationX = binding.slideView.translationX
            return if (currentTranslationX < halfWidth) {
                firstIndex
            } else {
                secondIndex
            }
        }
    }
}

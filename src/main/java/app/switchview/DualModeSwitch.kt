/*
 * Drives a two-option slider switch. A click or a call to select moves the slide view to the left
 * or right half after layout and sets the font weight and color of each label. The callback fires
 * only once the animation ends. getSelectedIndex reads the current position back from the slide's
 * translation.
 */
package app.switchview

import android.content.Context
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutSwitchSettingTwoBinding
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import tracking.ClickTracker

class DualModeSwitch(
    val binding: LayoutSwitchSettingTwoBinding,
    val context: Context = binding.root.context,
    val onSelected: ((index: Int, fromByUser: Boolean) -> Unit)? = null
) {
    // 左右选项的索引：firstIndex = 0 表示左侧, secondIndex = 1 表示右侧
    private val firstIndex = 0
    private val secondIndex = 1

    init {
        // 点击左右选项
        binding.tvModelFirst.setOnClickListener {
            ClickTracker.trackClick(it)
            select(firstIndex, true)
        }

        binding.tvModelSecond.setOnClickListener {
            ClickTracker.trackClick(it)
            select(secondIndex, true)
        }

        // 设置默认文本
        setTexts(ResourceHelper.getString(R.string.standard_map), ResourceHelper.getString(R.string.satellite_map))
    }

    // 计算当前 slide 位于哪个索引（根据 slide 的 translationX 与容器宽度估算）
    fun getSelectedIndex(): Int {
        // The 2dp are removed from the container width before it is split into halves, so this
        // must match the value used in select.
        val totalWidth = binding.modelContent.width - Density.dipToPxInt(2, context)
        val translationX = binding.slideView.translationX
        // The slide rests at 0 or at totalWidth / 2, so a quarter of the width is the midpoint
        // between them. For example, with totalWidth 200, a translation below 50 reads as the left
        // option.
        return if (translationX < totalWidth / 4f) firstIndex else secondIndex
    }

    fun setTexts(firstText: String, secondText: String) {
        binding.tvModelFirst.text = firstText
        binding.tvModelSecond.text = secondText
    }

    /**
     * @param index 0 或 1（左右）
     * @param fromByUser 是否来自用户点击（回调中可区分）
     */
    fun select(index: Int, fromByUser: Boolean = false) {
        // This is posted so that modelContent has been measured. Before layout its width is zero
        // and the target would come out as 0 or negative.
        binding.root.post {
            val totalWidth = binding.modelContent.width - Density.dipToPxInt(2, context)
            val targetTranslation = when (index) {
                firstIndex -> 0f
                secondIndex -> totalWidth / 2f
                else -> 0f
            }
            // 立即更新字体样式
            updateTextStyles(index)

            binding.slideView.animate()
                .translationX(targetTranslation)
                .setDuration(150)
                .withEndAction {
                    // 最终确保样式与布局一致
                    updateTextStyles(index)
                    // This fires after the 150 ms animation, not when the click happens.
                    onSelected?.invoke(index, fromByUser)
                }
                .start()
        }
    }

    fun updateTextStyles(index: Int) {
        // Both labels are reset to weight 400 first. For an index other than 0 or 1 they stay at
        // 400 and their colors are left unchanged, while select moves the slide to 0.
        setFontWeight(binding.tvModelFirst, 400)
        setFontWeight(binding.tvModelSecond, 400)
        when (index) {
            firstIndex -> {
                setFontWeight(binding.tvModelFirst, 600)
                binding.tvModelFirst.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
                binding.tvModelSecond.setTextColor(ResourceHelper.getColor(R.color.text_black))
            }
            secondIndex -> {
                setFontWeight(binding.tvModelSecond, 600)
                binding.tvModelFirst.setTextColor(ResourceHelper.getColor(R.color.text_black))
                binding.tvModelSecond.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            }
        }
    }
}

/*
 * Drives a three-option selector and a help popup. A tap animates slideView to that label's third
 * of modelContent. When the animation ends, that label turns weight 600 and callback gets the
 * index and report flag. slideView's translationX is the only selection state, and currentPosition
 * reads it back to skip repeat taps. showHelpPopup places a popup above or below its anchor, then
 * adds a transparent view to the root that closes the popup on an outside touch and passes that
 * touch on.
 */
package ui.modelsetting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import tracking.ClickTracker
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutModelSettingThreeBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AdState

class ModelSettingThreeView(
    val binding: LayoutModelSettingThreeBinding,
    val context: Context = binding.root.context,
    // 位置，是否需要埋点
    val callback: ((Int, Boolean) ->Unit)? = null
) {
    /**
     * Fixed slot indexes 0, 1 and 2; none is reassigned here, so the selection lives in
     * slideView's translationX.
     */
    private var currentIndex = 0
    private val middleIndex = 1
    private val lastIndex = 2

    init {
        setLabels(
            ResourceHelper.getString(R.string.history_rain_value_title),
            ResourceHelper.getString(R.string.history_rain_days),
            ResourceHelper.getString(R.string.temperature)
        )
        // If modelContent is not laid out yet (width 0), currentPosition sees a negative total and
        // returns lastIndex, so this call still animates to 0 and bolds the first label without
        // reporting.
        selectPosition(currentIndex, false)
        // 点击降水量:量值
        binding.tvModelFirst.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            selectPosition(currentIndex, true)
        }

        // 点击降水量:天数
        binding.tvModelSecond.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            selectPosition(middleIndex, true)
        }

        // 点击 温度
        binding.tvModelThird.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            selectPosition(lastIndex, true)
        }
    }

    /**
     * Rounds translationX to the nearest slot. Slots are total/3 wide and deviation is half a
     * slot, so the cuts fall at total/6 and total/2. With total 300, translationX 0 gives 0, 100
     * gives 1 and 200 gives 2.
     */
    private fun currentPosition(): Int {
        val total = (binding.modelContent.width - dipToPxInt(2, context)).toFloat()
        val translationX = binding.slideView.translationX
        val deviation = total / 6f
        if (translationX < deviation) {
            return currentIndex
        }
        if (translationX < total / 3 + deviation) {
            return middleIndex
        }
        return lastIndex
    }

    /**
     * Only ACTION_DOWN counts. The raw point is made relative to contentView, and a point outside
     * its bounds removes the interceptor, dismisses the popup and sends the same event to the
     * activity so the control below still gets it. Returning true consumes it.
     */
    private fun dispatchOutsideTouch(
        event: MotionEvent,
        contentView: View,
        window: PopupWindow,
        container: ViewGroup,
        interceptor: View
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val location = IntArray(2)
            contentView.getLocationOnScreen(location)
            val x = (event.rawX - location[0]).toInt()
            val y = (event.rawY - location[1]).toInt()

            // 如果在 popup 外面
            if (x < 0 || x > contentView.width || y < 0 || y > contentView.height) {
                container.removeView(interceptor)
                window.dismiss()

                // 转发事件到 Activity，保证能点到下面的控件
                interceptor.findFragmentActivity()?.let {
                    it.dispatchTouchEvent(event)
                }
                return true
            }
        }
        return false
    }



    /**
     * For example, an anchor with top 400 and height 100 has centre 450, below half of a 2000 px
     * safe height, so this returns true.
     */
    private fun isAnchorInUpperHalf(anchor: View): Boolean {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorCenterY = location[1] + anchor.height / 2
        val screenHeight = ScreenUtils.getSafeScreenHeight(AdState.appContext)
        return anchorCenterY < screenHeight / 2
    }

    private fun setLabels(left: String, center: String, right: String) {
        binding.tvModelFirst.text = left
        binding.tvModelSecond.text = center
        binding.tvModelThird.text = right
    }

    // 动画滑动到选中的位置
    fun selectPosition(index: Int, isNeedReport: Boolean = false) {
        // A tap on the slot already shown returns here with no highlight and no callback, so it is
        // not reported again.
        if (currentPosition() == index) return
        val availableWidth = (binding.modelContent.width - dipToPxInt(2, context)).toFloat()
        // Targets are 0, one third and two thirds of the width less 2 dp, e.g. 0, 100 and 200 for
        // 300; an unknown index slides to 0 but bolds no label.
        val position: Float = when (index) {
            currentIndex -> 0f
            middleIndex -> availableWidth / 3f
            lastIndex -> availableWidth / 3f * 2
            else -> 0f
        }

        // Highlight and callback wait for the 150 ms animation's end action, so they follow the
        // slide rather than the tap.
        binding.slideView.animate()
            .translationX(position)
            .setDuration(150)
            .withEndAction {
                highlightSelected(index)
                callback?.invoke(index, isNeedReport)
            }
            .start()
    }

    /**
     * Resetting all labels to 400 first leaves only the chosen one bold.
     */
    private fun highlightSelected(index: Int) {
        // 先统一还原成未选中样式
        binding.tvModelFirst.setFontWeight(400)
        binding.tvModelSecond.setFontWeight(400)
        binding.tvModelThird.setFontWeight(400)

        when (index) {
            currentIndex -> {
                binding.tvModelFirst.setFontWeight(600)
            }

            middleIndex -> {
                binding.tvModelSecond.setFontWeight(600)
            }

            lastIndex -> {
                binding.tvModelThird.setFontWeight(600)
            }
        }
    }

    // 在 popup 显示后调用一次
    @SuppressLint("ClickableViewAccessibility")
    private fun attachInterceptor(contentView: View, window: PopupWindow, anchor: View) {
        val rootView = anchor.rootView
        val container = rootView as? ViewGroup ?: return

        // 拦截层
        val interceptor = View(anchor.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            isClickable = true
            this.isFocusable =  false
            elevation = window.elevation - 1

            setOnTouchListener { _, event ->
               dispatchOutsideTouch(event, contentView, window, container, this)
            }
        }

        container.addView(interceptor, 0)

        // 当 popup 关闭时移除拦截层
        window.setOnDismissListener {
            // Covers dismissals other than an outside tap; after an outside tap,
            // dispatchOutsideTouch has already removed the interceptor.
            try {
                container.removeView(interceptor)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun showHelpPopup(anchor: View) {
        try {
            val contentView = LayoutInflater.from(context).inflate(R.layout.popup_history_help, null)

            val popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            // The constructor's focusable true is undone here and the window ignores outside
            // touches, so closing on an outside tap relies on the interceptor.
            popupWindow.isOutsideTouchable = false
            popupWindow.isFocusable = false
            popupWindow.elevation = 8f
            popupWindow.isTouchable = true
            popupWindow.animationStyle = R.style.popup_anim

            // 先测量
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // 左右位置：左边 16dp
            val xOffset = dipToPxInt(16, context) - anchor.x
            // With xOffset, the popup's left edge lands 16 dp from the parent's left, since
            // showAsDropDown offsets from the anchor's left and anchor.x is its position in the
            // parent. Upward, with anchorHeight 100, measuredHeight 300 and 48 dp as 144 px, yoff
            // is -344, ending the popup 44 px above the anchor's bottom.
            val anchorHeight = anchor.height

            // 上下位置：根据 anchor 位置决定向上还是向下
            if (isAnchorInUpperHalf(anchor)) {
                // anchor 上半屏，弹窗显示在下方
                popupWindow.showAsDropDown(
                    anchor,
                    xOffset.toInt(),
                    anchorHeight
                )
            } else {
                // anchor 下半屏，弹窗显示在上方
                popupWindow.showAsDropDown(
                    anchor,
                    xOffset.toInt(),
                    anchorHeight - contentView.measuredHeight -  dipToPxInt(48, contentView.context).toInt()
                )
            }

            attachInterceptor(contentView, popupWindow, anchor)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}

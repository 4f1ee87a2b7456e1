/*
 * Shows a small popup, anchored to a view, that offers edit and delete actions for an address
 * item. show inflates the layout, wraps it in a PopupWindow and shows it below the anchor. Each
 * action's listener reports the click to ClickTracker, then runs the caller's callback, then
 * dismisses the window, so the callback runs while the popup is still on screen.
 */
package app.address

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import tracking.ClickTracker
import com.alnenor.activity.databinding.LayoutAddressEditBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.huawei.R

object AddressEditPopup {

    private fun onEditClick(editCallBack: () -> Unit, window: PopupWindow, view: View) {
        ClickTracker.trackClick(view)
        editCallBack()
        window.dismiss()
    }

    private fun onDeleteClick(delCallBack: () -> Unit, window: PopupWindow, view: View) {
        ClickTracker.trackClick(view)
        delCallBack()
        window.dismiss()
    }

    /**
     * 编辑，删除弹窗
     */
    fun show(
        view: View,
        isVisible: Boolean = false,
        editCallBack: () -> Unit,
        delCallBack: () -> Unit,
    ) {
        val popBinding = LayoutAddressEditBinding.inflate(LayoutInflater.from(view.context))
        // The edit row, its icon and the divider all follow isVisible, which defaults to false, so
        // callers must pass true to offer editing; the delete row's visibility is not changed
        // here.
        popBinding.iv1.applyVisibility(isVisible, isVisible)
        popBinding.tvEdit.applyVisibility(isVisible, isVisible)
        popBinding.viewDivider.applyVisibility(isVisible, isVisible)
        val window =
            PopupWindow(popBinding.root, WRAP_CONTENT, WRAP_CONTENT, false)
        // 占位背景色
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 动画
        window.animationStyle = R.style.popup_anim
        // 外部可点击
        window.isOutsideTouchable = true
        // A non-null transparent background, together with outside-touchable and focusable, lets a
        // tap outside the popup dismiss it.
        window.isFocusable = true
        window.isTouchable = true
        // 显示位置
        val xOffset: Int = view.width / 2
        val yOffset: Int = -(0.6f * view.height).toInt()
        // The popup starts at the anchor's horizontal middle and is raised by 60% of the anchor's
        // height, so a 200×100 anchor gives offsets (100, -60) and overlaps its lower part.
        window.showAsDropDown(view, xOffset, yOffset)
        // 编辑
        popBinding.tvEdit.setOnClickListener {
            onEditClick(editCallBack, window, it)
        }
        // 删除
        popBinding.tvDelete.setOnClickListener {
            onDeleteClick(delCallBack, window, it)
        }
    }
}

/*
 * Builds a small popup above a dialogue item and shows it straight away. The popup offers copy and
 * delete, and also like, step-on and report when the item is eligible for feedback. All the work
 * happens in construction: inflate, wire the clicks, measure, then show. The caller keeps the
 * instance only so it can dismiss the popup. Each click is passed to ActionListener and then
 * closes the popup, and feedback choices arrive as codes 1, 2 and 3.
 */
package com.alnenor.popwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnenor.entity.DialogueItem
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class AssistantItemActionWindow(context: Context?, item: DialogueItem, anchor: View, listener: ActionListener?) : View.OnClickListener {
    private var context: Context? = context
    private var contentView: View? = null
    var popupWindow: PopupWindow? = null
    private var listener: ActionListener? = listener

    /**
     * Callbacks for the menu entries; onActionSelected receives 1 for like, 2 for step-on and 3
     * for report.
     */
    interface ActionListener {
        fun onDelete()
        fun onActionSelected(action: Int)
        fun onCopy()
    }


    /**
     * Only views given this listener in init reach here, so feedback ids arrive only when the
     * feedback entries were enabled; every branch notifies the listener first and then dismisses,
     * and a null listener still dismisses.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.tv_copy -> {
                listener?.onCopy()
                popupWindow?.dismiss()
            }

            R.id.tv_delete -> {
                listener?.onDelete()
                popupWindow?.dismiss()
            }

            R.id.tv_report, R.id.tv_give_like, R.id.tv_step_on,
            R.id.iv_give_like, R.id.iv_step_on -> {
                // The shared branch checks the id again to pick the code, so the icon and the text
                // for like (or step-on) both send the same code.
                if (v?.id == R.id.iv_give_like || v?.id == R.id.tv_give_like) {
                    listener?.onActionSelected(1)
                    popupWindow?.dismiss()
                } else if (v?.id == R.id.iv_step_on || v?.id == R.id.tv_step_on) {
                    //点踩
                    listener?.onActionSelected(2)
                    popupWindow?.dismiss()
                } else if (v?.id == R.id.tv_report) {
                    //举报
                    listener?.onActionSelected(3)
                    popupWindow?.dismiss()
                }
            }


        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        contentView = layoutInflater.inflate(R.layout.assistant_item_pop_window, null)
        // Focusable is false, so the popup does not take key focus from the screen behind it.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow?.animationStyle = R.style.popup_anim
        popupWindow?.isOutsideTouchable = true
        contentView?.findViewById<View?>(R.id.tv_copy)?.setOnClickListener(this@AssistantItemActionWindow)
        contentView?.findViewById<View?>(R.id.tv_delete)?.setOnClickListener(this@AssistantItemActionWindow)
        AppLog.logDebug("AssistantItemActionWindow", "item. feedback_type=${item.feedback_type}")
        // 尚未反馈过时才显示反馈入口
        if (item.type == 2 && item.feedback_type != 1
            && item.feedback_type != 2
            && item.feedback_type != 3) {
            contentView?.findViewById<View?>(R.id.iv_give_like)?.setOnClickListener(this@AssistantItemActionWindow)
            contentView?.findViewById<View?>(R.id.tv_give_like)?.setOnClickListener(this@AssistantItemActionWindow)
            contentView?.findViewById<View?>(R.id.iv_step_on)?.setOnClickListener(this@AssistantItemActionWindow)
            contentView?.findViewById<View?>(R.id.tv_step_on)?.setOnClickListener(this@AssistantItemActionWindow)
            contentView?.findViewById<View?>(R.id.tv_report)?.setOnClickListener(this@AssistantItemActionWindow)
            contentView?.findViewById<View?>(R.id.gp_feedback)?.visibility = View.VISIBLE
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Passing 0 for both specs means UNSPECIFIED, so the measured size is the content's
        // natural wrap-content size, known before the popup is laid out.
        contentView?.measure(0, 0)
        val height = contentView?.measuredHeight ?: 0
        val width = contentView?.measuredWidth ?: 0
        var y = location[1] - height
        if (y < height) {
            y = height
        }
        val screenWidth = ScreenUtils.getSafeScreenWidth(context)
        AppLog.logDebug("AssistantItemActionWindow", "AssistantItemActionWindow y=$y")
        AppLog.logDebug("AssistantItemActionWindow", "AssistantItemActionWindow x=${location[0]}")
        AppLog.logDebug("AssistantItemActionWindow", "AssistantItemActionWindow screenWidth=$screenWidth")
        val x = anchor.width / 2 - width / 2
        // 显示在锚点上方并水平居中
        val offsetY = -(anchor.height + height)
        popupWindow?.showAsDropDown(anchor, anchor.width / 2 - width / 2, offsetY)

    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}

/*
 * Shows the home page resident float window for an item and closes it once page processing reports
 * that the user has left the home page. show2 creates a FloatActivityManager on the current
 * activity and records the item as shown. After that the listener decides the next step: a click
 * passes true to handleNext, a timeout passes false, and the show event forwards to the caller's
 * onShow. onConfigProcessed works only with the dialog field set by show2, which onDestroy clears.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import androidx.fragment.app.FragmentActivity
import com.alnenor.container.globalConfigDialogManager.FloatActivityManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogUtil
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem

// 负责首页常驻弹窗
class HomePageDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager), ConfigProcessCallback {
    private var dialog: FloatActivityManager? = null

    // 页面管理onConfigProcessed回调
    override fun onConfigProcessed(page: String) {
        // Only the "home_activity" notification is acted on; the window closes when
        // manager.currentPage is anything other than "home" and the window is showing.
        if (page == "home_activity") {
            // 如果当前不在首页，关闭弹窗
            if (manager.currentPage != "home") {
                if (dialog?.isShowing == true) {
                    dialog?.closeNative()
                }
            }
        }
    }

    /**
     * Because showed is a constant true, isShowed always reports true for this processor, whatever
     * show2 did.
     */
    private val showed = true
    override val isShowed: Boolean
        get() = showed

    override fun show2(
        onShow: () -> Unit,
        handleNext: (intercept: Boolean) -> Unit,
        interceptAll: (intercept: Boolean)-> Unit
    ) {
        // 展示常驻窗
        if (activity != null) {
            dialog = FloatActivityManager(activity as FragmentActivity, item.type)
            GlobalDialogUtil.recordShown(item)

            val shown = dialog?.show(item, object : FloatActivityManager.AdEventListener {
                override fun onClick() {
                    handleNext(true)
                }

                override fun onTimeout() {
                    handleNext(false)
                }

                override fun onShow() {
                    onShow.invoke()
                }
            })
            // A non-null result returns and leaves handleNext to the listener; with no activity or
            // a null result, the item is skipped with handleNext(false).
            if (shown != null) {
                return
            }
        }
        handleNext(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference means a later onConfigProcessed call finds no window to close.
        dialog = null
    }
}

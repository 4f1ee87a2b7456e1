/*
 * Shows an ActivityEntranceWindow built from the current activity and the GlobalDialogItem, then
 * calls onShow as soon as the window exists. The queue advances only through the window's close
 * listener, which passes true to handleNext. The window is kept in a field so onDestroy can drop
 * the reference.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogUtil
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.popwindow.ActivityEntranceWindow

class ActivityEntranceProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    private var activityWindow: ActivityEntranceWindow? = null

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        GlobalDialogUtil.toAdInfo(item)
        activityWindow = ActivityEntranceWindow(activity, item)
        onShow()
        // The close listener is attached after onShow, so a close can only advance the queue once
        // this line has run.
        activityWindow?.setCloseListener(ActivityEntranceListener(handleNext))
    }

    override fun onDestroy() {
        super.onDestroy()
        activityWindow = null
    }

    /**
     * A nested class rather than an inner one, so it holds only the callback and not the
     * processor.
     */
    private class ActivityEntranceListener(val handleNext: (isShowed: Boolean) -> Unit) :
        ActivityEntranceWindow.CloseListener {
        override fun onClose() {
            handleNext.invoke(true)
        }
    }
}

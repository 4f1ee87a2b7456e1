/*
 * Runs the one-day card check as a global dialog step, using the OneDayCardDialogManager obtained
 * for the current activity. The step reports itself shown as soon as the check starts, and it
 * moves the chain on as handled once the manager calls onFinished. The manager reference is
 * dropped on destroy.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.firstInstallGuideToPay.OneDayCardDialogManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem

class OneDayCardDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {
    private var dialogManager: OneDayCardDialogManager? = null
    override fun show2(
        onShow: () -> Unit,
        handleNext: (Boolean) -> Unit,
        interceptAll: (Boolean) -> Unit
    ) {
        val topActivity = activity ?: run {
            handleNext(false)
            return
        }
        dialogManager =
            OneDayCardDialogManager.getInstance(topActivity).apply {
                checkShowSvipOneCardPassDialog(
                    true,
                    object : OneDayCardDialogManager.Callback2 {
                        override fun onFinished() {
                            super.onFinished()
                            handleNext(true)
                        }
                    })
            }
        // onShow runs right after the check starts, not when a dialog appears. If onFinished fired
        // synchronously first, handleNext(true) alone would still count the step as shown.
        onShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogManager = null
    }
}

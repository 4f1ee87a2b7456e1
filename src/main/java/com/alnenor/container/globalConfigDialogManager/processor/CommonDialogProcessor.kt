/*
 * Shows the new-feature guide dialog that AppNewFeatureGuideDialog.createDialog builds for the
 * item. With no activity, handleNext(false) is called before anything is built. Otherwise the
 * dialog is shown, onShow is called, and a cancel advances the queue with true. When the manager
 * skips this item, onSkipped records a frequency_limit error tagged w07 after the base handling.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.PopupTracker
import androidx.fragment.app.FragmentActivity
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.dialog.AppNewFeatureGuideDialog
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.GlobalDialogItem

class CommonDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    private var commonDialog: CommonDialog? = null
    override fun onSkipped() {
        super.onSkipped()
        // Runs after super.onSkipped, so the base skip handling completes before the event is
        // recorded.
        PopupTracker.trackPopupError("w07", "frequency_limit")
    }

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        val context = activity
        // The activity is copied to a local first, so the null check and the later cast read the
        // same value.
        if (context == null) {
            handleNext.invoke(false)
            return
        }
        commonDialog = AppNewFeatureGuideDialog.createDialog(
            context as FragmentActivity,
            item,
            CommonDialogCancelListener(handleNext)
        )
        commonDialog?.showDialog()
        onShow()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds only the callback. A cancel counts as shown and passes true.
     */
    private class CommonDialogCancelListener(
        private val handleNext: (isShowed: Boolean) -> Unit
    ) :
        AppNewFeatureGuideDialog.CancelListener {
        override fun onCancel() {
            handleNext.invoke(true)
        }
    }
}

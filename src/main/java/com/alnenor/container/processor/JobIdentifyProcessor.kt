/*
 * Shows the job identify dialog at most once while the stored flag is set, and the flag is saved
 * as soon as the dialog is shown. processCallback fires when the dialog's listener runs, or right
 * away when the flag is already set or there is no activity.
 */
package com.alnenor.container.processor

import android.app.Activity
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import app.processor.Processor

class JobIdentifyProcessor(val activity: Activity?, override val tag: String) : Processor {
    override fun process(
        processResult: Array<Processor.ProcessResult?>,
        processCallback: (Processor.ProcessResult) -> Unit
    ) {
        val hasShow =
            PreferenceStore.getInstance().get("key_show_job_identify", false)!!
        if (hasShow) {
            AppLog.logDebug("and_identity_page", "已经展示过")
            processCallback(Processor.ProcessResult(null, false, tag, false))
            return
        }
        activity?.let { currentActivity ->
            if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                JobIdentifyDialog(
                    currentActivity
                ) {
                    processCallback(Processor.ProcessResult(null, true, tag, false))
                }.show()
                AppLog.logDebug("and_identity_page", "开始展示")
                // The flag is saved on show, not on close, so a dialog closed in any way still
                // counts as shown.
                PreferenceStore.getInstance().put("key_show_job_identify", true)
            }
        } ?: run {
            AppLog.logDebug("and_identity_page", "上下文问题未展示")
            processCallback(Processor.ProcessResult(null, false, tag, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

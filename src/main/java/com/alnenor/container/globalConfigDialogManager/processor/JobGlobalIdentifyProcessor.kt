/*
 * Shows the job identify dialog once per install, using a stored flag in the global dialog chain.
 * If it is skipped (flag set, activity finishing or destroyed, or no activity), handleNext gets
 * false at once; when shown, onShow fires and handleNext gets true from the dialog's callback.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.container.processor.JobIdentifyDialog
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog

class JobGlobalIdentifyProcessor(
    item: GlobalDialogItem,
    manager: GlobalDialogManager
) : BaseGlobalDialogProcessor(item, manager) {
    override fun show2(
        onShow: Function0<Unit>,
        handleNext: Function1<Boolean, Unit>,
        interceptAll: Function1<Boolean, Unit>
    ) {
        val alreadyShowJobIdentify =
            PreferenceStore.getInstance().get("key_show_job_identify", false)!!
        if (alreadyShowJobIdentify) {
            AppLog.logDebug("and_identity_page", "已经展示过")
            handleNext.invoke(false)
            return
        }
        // The return inside the inline run leaves show2 itself, so the null check below only sees
        // a missing activity.
        val show = manager.activity?.run {
            if (isFinishing || isDestroyed) {
                handleNext.invoke(false)
                return
            }
            JobIdentifyDialog(this) {
                handleNext.invoke(true)
            }.show()
            onShow.invoke()
            AppLog.logDebug("and_identity_page", "开始展示")
            // The flag is set as soon as the dialog is shown, not on dismissal.
            PreferenceStore.getInstance().put("key_show_job_identify", true)
        }

        // No activity available to host the dialog
        if (show == null) {
            AppLog.logDebug("and_identity_page", "上下文问题未展示")
            handleNext.invoke(false)
        }
    }

}

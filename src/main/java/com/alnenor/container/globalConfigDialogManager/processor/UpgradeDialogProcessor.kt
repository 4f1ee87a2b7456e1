/*
 * Shows an UpgradeDialog filled with the upgrade info that GlobalDialogUtil.toUpgradeInfo derives
 * from the item. With no activity it passes false to handleNext. Otherwise dismissing the dialog
 * passes true. The dialog is a local value, so the processor keeps no reference for onDestroy to
 * clear.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogUtil
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.huawei.R
import com.alnenor.popwindow.UpgradeDialog

class UpgradeDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {

    override fun show2(
        onShow: () -> Unit,
        handleNext: (isShowed: Boolean) -> Unit,
        interceptAll: (isIntercepted: Boolean) -> Unit
    ) {
        val activity = activity
        if (activity != null) {
            val dialog = UpgradeDialog(activity, R.style.NormalDialog)
            // The dismiss listener is registered before the info is set and before onShow, so any
            // dismissal of this dialog advances the queue with true.
            dialog.setOnDismissListener {
                handleNext.invoke(true)
            }
            val upgradeInfo = GlobalDialogUtil.toUpgradeInfo(item)
            dialog.setUpdateInfo(upgradeInfo)
            onShow()
        } else {
            handleNext.invoke(false)
        }

    }
}

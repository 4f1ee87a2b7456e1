/*
 * Hands the item to GlobalDialogBus, then within show2 itself reports it as shown and calls
 * handleNext with intercept true. It never waits for a user action or a network result.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import app.common.GlobalDialogBus

class ImmediateDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {
    override fun show2(
        onShow: () -> Unit,
        handleNext: (intercept: Boolean) -> Unit,
        interceptAll: (intercept: Boolean) -> Unit
    ) {
        GlobalDialogBus.instance.dispatch(item)
        onShow()
        handleNext(true)
    }
}

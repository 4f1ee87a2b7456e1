/*
 * Fallback processor for an item whose type the log reports as unknown: show2 logs a warning
 * naming the item's type and calls handleNext(false) at once, so nothing is shown and the next
 * item is handled.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.utils.AppLog

class EmptyDialogProcessor(item: GlobalDialogItem, manager: GlobalDialogManager) :
    BaseGlobalDialogProcessor(item, manager) {
    override fun show2(
        onShow: () -> Unit,
        handleNext: (intercept: Boolean) -> Unit,
        interceptAll: (intercept: Boolean) -> Unit
    ) {
        AppLog.logWarn("ProcessorFactory", "EmptyDialogProcessor: Unknown dialog type: " + item.type + ", skip")
        handleNext(false)
    }
}

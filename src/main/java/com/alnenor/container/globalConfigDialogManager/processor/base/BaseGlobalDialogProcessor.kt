/*
 * Wraps one configured dialog item as a Processor and turns its show2 outcome into a ProcessResult
 * for the chain. process first asks the manager whether the page fits, then calls onPrepare, then
 * calls show2, either through GlobalDialogUtil.execute for closeable items or directly for the
 * rest. Subclasses report through three callbacks: onShow when the dialog is visible, handleNext
 * to move on, and interceptAll to set the stop flag directly.
 */
package com.alnenor.container.globalConfigDialogManager.processor.base

import android.app.Activity
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.GlobalDialogUtil
import com.alnenor.entity.GlobalDialogItem
import app.processor.Processor

abstract class BaseGlobalDialogProcessor(
    val item: GlobalDialogItem,
    val manager: GlobalDialogManager
) : Processor {
    private var shown = false
    open val isShowed: Boolean get() = shown
    override val tag: String = item.type

    val activity: Activity?
        get() = manager.activity

    override fun process(
        processResult: Array<Processor.ProcessResult?>,
        processCallback: (Processor.ProcessResult) -> Unit
    ) {
        // A page the manager rejects yields a result that is neither shown nor intercepting, so
        // the chain simply continues.
        if (manager.judgeShowPage(item).not()) {
            processCallback(Processor.ProcessResult(item, false, tag, false))
            return
        }
        onPrepare()
        // Closeable items go through GlobalDialogUtil.execute, whose skip branch reports the step
        // as not shown; only this path records the display with recordShown.
        if (item.closeable == true) { //可关闭配置。
            GlobalDialogUtil.execute(item, manager.currentPage, {
                // showed belongs to this attempt and only onShow sets it, so onShow must run
                // before handleNext for the step to count as shown. For example, onShow then
                // handleNext(false) gives shown true, while handleNext(false) alone gives shown
                // false with the stop flag taken from is_final.
                var showed = false
                show2({
                    onShown()
                    showed = true
                    GlobalDialogUtil.recordShown(item)
                    manager.setCurrentDialogItem(item)
                }, { handle ->
                    processCallback(
                        Processor.ProcessResult(
                            item,
                            showed || handle,
                            tag,
                            if (isShowed && (showed || handle)) true else item.is_final == true
                        )
                    )
                }, { needIntercept ->
                    processCallback(
                        Processor.ProcessResult(
                            item,
                            showed,
                            tag,
                            needIntercept
                        )
                    )
                })
            }, {
                onSkipped()
                processCallback(Processor.ProcessResult(item, false, tag, false))
            })
        } else {
            // Here the stop flag is true whenever the dialog was shown or handled, and otherwise
            // it follows is_final, so any non-closeable step that is shown or handled stops the
            // chain.
            var showed = false
            show2({
                showed = true
                onShown()
                manager.setCurrentDialogItem(item)
            }, { handle: Boolean ->
                processCallback(
                    Processor.ProcessResult(
                        item,
                        showed || handle,
                        tag,
                        isShowed && (showed || handle) || showed || handle || (item.is_final == true)
                    )
                )
            }, { needIntercept ->
                processCallback(
                    Processor.ProcessResult(
                        item,
                        showed,
                        tag,
                        needIntercept
                    )
                )
            })
        }
    }

    abstract fun show2(
        onShow: () -> Unit, handleNext: (Boolean) -> Unit, interceptAll: (Boolean) -> Unit
    )

    open fun onPrepare() {}

    open fun onSkipped() {}

    open fun onShown() {}
}

/*
 * Runs a list of processors one after another, creating a new chain object for each next index
 * while all of them share one results array. Each processor's result is stored at its index. A
 * result with needIntercept ends the run early, and the final callback receives the array either
 * way. destroy and dispatchPage pass their call on to every processor.
 */
package com.alnenor.container.globalConfigDialogManager.processor.base

import com.alnenor.container.globalConfigDialogManager.processor.ConfigProcessCallback
import app.processor.Processor

class GlobalDialogChain(
    private val processors: List<Processor>,
    private val index: Int,
    val results: Array<Processor.ProcessResult?>,
    private val callback: ((Array<Processor.ProcessResult?>) -> Unit)? = null
) : Processor.Callback {

    override fun onComplete() {
        // The results array must be at least as long as the processor list. Slots after an
        // intercepting step stay null; for example, with three processors and the second one
        // intercepting, results[2] remains null.
        if (index >= processors.size) {
            //结束
            callback?.invoke(results)
        } else {
            processors[index].process(results) {
                results[index] = it
                if (it.needIntercept) {
                    //拦截
                    callback?.invoke(results)
                } else {
                    val nextIndex = index + 1
                    if (nextIndex < processors.size) {
                        //未结束，继续执行下一个
                        with(
                            GlobalDialogChain(
                                processors,
                                index + 1,
                                results,
                                callback
                            )
                        ) {
                            onComplete()
                        }
                    } else {
                        //结束。
                        callback?.invoke(results)
                    }
                }
            }
        }
    }

    fun destroy() {
        processors.forEach {
            it.onDestroy()
        }
    }

    fun dispatchPage(page: String) {
        processors.forEach {
            if (it is ConfigProcessCallback) {
                it.onConfigProcessed(page)
            }
        }
    }
}

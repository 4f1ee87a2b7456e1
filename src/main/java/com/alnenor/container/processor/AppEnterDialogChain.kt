/*
 * Runs the processors in list order, each one starting when the one before it reports back. Each
 * result is stored in the shared array at that processor's index.
 */
package com.alnenor.container.processor

import app.processor.Processor

class AppEnterDialogChain(
    private val dialogProcessorList: List<Processor>,
    private val index: Int,
    private val processResult: Array<Processor.ProcessResult?>,
) : Processor.Callback {
    companion object {
        const val LOGIN_STEP = "login"
        const val END_STEP = "end"

        const val JOB_STEP = "job"
    }

    override fun onComplete() {
        dialogProcessorList[index].process(processResult) {
            processResult[index] = it
            // A result with popUp set ends the chain, so no later processor runs.
            if (it.popUp) return@process
            if (index + 1 < dialogProcessorList.size) AppEnterDialogChain(dialogProcessorList, index + 1, processResult).onComplete()
        }
    }
}

/*
 * Declares a processing step that receives an array of earlier results and reports its own
 * ProcessResult through a callback, with an optional onDestroy hook. ProcessResult carries an
 * optional dialog item, whether to pop up, the producing tag and two flow flags.
 */
package app.processor

import com.alnenor.entity.GlobalDialogItem

interface Processor {
    val tag: String

    fun process(
        processResult: Array<ProcessResult?>,
        processCallback: (ProcessResult) -> Unit
    )

    fun onDestroy() {}

    interface Callback {
        fun onComplete()
    }

    class ProcessResult(
        val dialogItem: GlobalDialogItem?,
        val popUp: Boolean,
        val processorTag: String = "",
        val needIntercept: Boolean = false,
        val shouldSkipAfterLogic: Boolean = false,
    ) {
        /**
         * The string leaves out dialogItem.
         */
        override fun toString(): String {
            return "ProcessResult: popUp${this.popUp} " +
                    "processorTag${this.processorTag} " +
                    "needIntercept${this.needIntercept} " +
                    "shouldSkipAfterLogic${this.shouldSkipAfterLogic}"
        }
    }
}

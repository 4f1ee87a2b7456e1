/*
 * Tag-only Processor whose process never invokes the callback.
 */
package app.processor

class TagProcessor(override val tag: String) : Processor {
    override fun process(processResult: Array<Processor.ProcessResult?>, processCallback: (Processor.ProcessResult) -> Unit) {
    }
}

package util.closeable

/**
 * Runs [block] on this resource and closes it afterwards; an exception thrown while closing
 * after [block] failed is added to the original exception as suppressed.
 */
@SinceKotlin("1.2")
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    // Holds the block's failure so the finally step can tell a failed block from a normal return.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        // Also runs after a normal return; a close error then propagates only when the block
        // succeeded.
        this.closeWithCause(exception)
    }
}

/**
 * Closes this resource if it is not null; when [cause] is set, a failure while closing is
 * added to [cause] as suppressed instead of being thrown.
 */
@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeWithCause(cause: Throwable?) {
    if (this != null) {
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

package app.coroutines.test

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The test coroutine context runBlockingTest runs its body in: coroutines started with it hand
 * their unhandled exceptions here, and uncaughtExceptions() lists them in the order they arrived.
 */
class TestCoroutineContext : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    private val exceptions = mutableListOf<Throwable>()

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        synchronized(exceptions) { exceptions += exception }
    }

    fun uncaughtExceptions(): List<Throwable> = synchronized(exceptions) { exceptions.toList() }
}

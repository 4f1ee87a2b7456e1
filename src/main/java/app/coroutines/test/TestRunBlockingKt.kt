/*
 * Runs a test body against a TestCoroutineContext, then throws an AssertionError if the context
 * recorded any uncaught exception that is not a cancellation.
 */
package app.coroutines.test

import java.util.concurrent.CancellationException
import kotlin.DeprecationLevel
import app.coroutines.test.TestCoroutineContext

@Deprecated(
    message = "This API has been deprecated to integrate with Structured Concurrency.",
    replaceWith = ReplaceWith("testContext.runBlockingTest(testBody)", "kotlin.coroutines.test"),
    level = DeprecationLevel.ERROR
)
public fun runBlockingTest(
    testContext: TestCoroutineContext = TestCoroutineContext(),
    testBody: TestCoroutineContext.() -> Unit
) {
    testContext.testBody()
    val exceptions = testContext.uncaughtExceptions()
    // Cancellations alone pass; a single IOException among them makes any() true and the assertion
    // is thrown.
    if (exceptions.any { it !is CancellationException })
        throw AssertionError(
            "Coroutine encountered unhandled exceptions:\n${testContext.uncaughtExceptions()}"
        )
}

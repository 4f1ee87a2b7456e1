/*
 * Continuation wrapper that passes successful results straight through and turns a failure into a
 * success carrying the error converter's value, so the caller's coroutine resumes normally instead
 * of throwing.
 */
package com.alnenor.network.retrofit

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ThrowableResolvingContinuation<T>(
    private val original: Continuation<T>,
    private val throwableResolver: ErrorConverter<T>
) : Continuation<T> {
    override val context: CoroutineContext = original.context
    override fun resumeWith(result: Result<T>) {
        if (result.isSuccess) {
            original.resumeWith(result)
        }
        result.exceptionOrNull()?.let { throwable ->
            original.resumeWith(Result.success(throwableResolver.convertError(throwable)))
        }
    }
}

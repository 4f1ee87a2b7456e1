/*
 * Extension helpers let callers handle an ApiResponse by chaining. onSuccess and onFailure run a
 * side-effect block and return the same response, mapFailure turns an error into another response
 * type, and fold gives both payload and error to one block. An error is passed on only when it is
 * non-null and hasError() holds.
 */
package com.alnenor.network.retrofit

inline fun <T : Any, F : ApiResponse.ApiError, R : ApiResponse<T, F>> R.onFailure(
    crossinline failureBlock: (F) -> Unit
): R {
    (this.error)?.takeIf { this.hasError() }
        ?.let(failureBlock)
    return this
}

inline fun <
        IT : Any,
        IF : ApiResponse.ApiError,
        IR : ApiResponse<IT, IF>,

        OT : Any,
        OF : ApiResponse.ApiError,
        OR : ApiResponse<OT, OF>
        > IR.mapFailure(
    crossinline failureBlock: (IF) -> OR
): OR? {
    // Returns null when there is no error or hasError() is false, so callers read null as "not a
    // failure".
    return (this.error)?.takeIf { this.hasError() }
        ?.let(failureBlock)
}

inline fun <T : Any, F : ApiResponse.ApiError, R : ApiResponse<T, F>> R.onSuccess(
    crossinline successBlock: (T) -> Unit
): R {
    // The block runs on success even when the payload is absent.
    if (this.isSuccess) {
        @Suppress("UNCHECKED_CAST")
        successBlock(this.data as T)
    }
    return this
}

/**
 * Unlike the other helpers, fold checks neither isSuccess nor hasError, and the block gets data
 * and error as they are, either of which may be null.
 */
fun <
        IT : Any,
        IF : ApiResponse.ApiError,
        IR : ApiResponse<IT, IF>,

        OT : Any,
        OF : ApiResponse.ApiError,
        OR : ApiResponse<OT, OF>
        > IR.fold(
    thenBlock: (payload: IT?, error: IF?) -> OR
): OR = thenBlock.invoke(this.data, this.error)

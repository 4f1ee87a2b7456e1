package com.alnenor.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts service methods whose result is HttpResult<T> (also inside Response<…>): the body is
 * read as T and wrapped by NetworkResponseAdapter.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != HttpResult::class.java || callType !is ParameterizedType) return null
        return NetworkResponseAdapter<Any, Any>(getParameterUpperBound(0, callType))
    }
}

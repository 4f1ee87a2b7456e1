/*
 * Supplies an error converter only when the type is a parameterized BaseAPIResult, and returns
 * null for any other type. The converter turns a throwable into a BaseAPIResult with no data.
 */
package com.alnenor.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BaseAPIThrowableResolverFactory : ErrorConverter.ErrorConverterFactory<BaseAPIResult<*>> {
    override fun createConverter(type: Type): ErrorConverter<BaseAPIResult<*>>? {
        return if (type !is ParameterizedType
            || type.rawType != BaseAPIResult::class.java
        ) null else BaseApiErrorResolver()
    }


    inner class BaseApiErrorResolver : ErrorConverter<BaseAPIResult<*>> {
        override fun convertError(throwable: Throwable): BaseAPIResult<*> {
            // Code -1 is non-zero, so isSuccess reads false. The message is null when the
            // throwable carries none.
            return BaseAPIResult<Any>(
                code = -1,
                data = null,
                message = throwable.message
            )
        }
    }
}

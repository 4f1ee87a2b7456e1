/*
 * Supplies an error converter only when the type is a parameterized AloneAPIResult, and returns
 * null for any other type. The converter turns a throwable into an AloneAPIResult with no data.
 */
package com.alnenor.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class AloneAPIThrowableResolverFactory : ErrorConverter.ErrorConverterFactory<AloneAPIResult<*>> {
    override fun createConverter(type: Type): ErrorConverter<AloneAPIResult<*>>? {
        return if (type !is ParameterizedType
            || type.rawType != AloneAPIResult::class.java
        ) null else AloneApiErrorResolver()
    }


    inner class AloneApiErrorResolver : ErrorConverter<AloneAPIResult<*>> {
        override fun convertError(throwable: Throwable): AloneAPIResult<*> {
            // Code -1 is non-zero, so isSuccess reads false. The message is null when the
            // throwable carries none.
            return AloneAPIResult<Any?>(
                data = null,
                code = -1,
                message = throwable.message
            )
        }
    }
}

/*
 * A Retrofit converter factory that returns the raw response body text when the declared type is
 * String and defers every other type to the base factory.
 */
package net.synovel

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

class StringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (String::class.java == type) {
            return Converter<ResponseBody, String> { value ->
                try {
                    value.string()
                } catch (e: IOException) {
                    // A failed body read surfaces as a RuntimeException that carries the
                    // IOException as its cause.
                    throw RuntimeException(e)
                }
            }
        }
        return super.responseBodyConverter(type, annotations, retrofit)
    }
}

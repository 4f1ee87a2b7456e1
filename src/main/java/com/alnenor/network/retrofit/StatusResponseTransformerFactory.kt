/*
 * Supplies a StreamConverter for parameterized BaseAPIResult types that re-serializes the response
 * body through ApiResponse, normalizing alternate JSON field names to a single set. The converter
 * reads the stream as UTF-8 JSON with the shared RetrofitManager.gson, then writes the result back
 * out as a new byte stream.
 */
package com.alnenor.network.retrofit

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class StatusResponseTransformerFactory : StreamConverter.StreamConverterFactory {
    override fun createConverter(type: Type): StreamConverter? {
        // A raw BaseAPIResult class is not a ParameterizedType, so only generic uses such as
        // BaseAPIResult<Foo> receive a converter.
        val rawType = (type as? ParameterizedType)?.rawType
        if (rawType == BaseAPIResult::class.java) return StatusBodyTransformer()
        return null
    }

    class StatusBodyTransformer : StreamConverter {
        override fun convert(original: InputStream): InputStream {
            val gson = RetrofitManager.gson
            val apiResponse = gson.fromJson<ApiResponse<JsonElement>>(InputStreamReader(original, Charsets.UTF_8),ApiResponseTypeToken().type)
            return ByteArrayInputStream(
                RetrofitManager.gson.toJson(apiResponse).toByteArray()
            )
        }

        class ApiResponseTypeToken : TypeToken<ApiResponse<JsonElement>>()
    }

    class ApiResponse<T>{
        /**
         * Either data or result in the input is read into this field and written back as data; in
         * the same way, error becomes message and rc becomes code.
         */
        @SerializedName(value = "data",alternate = ["result"])
        private var data: T? = null

        @SerializedName(value = "message",alternate = ["error"])
        private var message: String? = null

        @SerializedName(value = "status")
        private var status: String = ""
        fun setStatus(status: String) {
            this.status = status
            this.code = if ("ok".equals(status,true)) 0 else if (code != -1) code else -1
        }
        @SerializedName(value = "code", alternate = ["rc"])
        private var code: Int = -1
    }

}

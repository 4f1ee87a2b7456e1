/*
 * For parameterized AloneAPIResult types, supplies a stream converter that reads the UTF-8 body
 * with the shared Gson, keeps only its data field, and writes the result back as new UTF-8 bytes.
 * Any other type gets null. The whole body is read into memory first.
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

class AloneResponseTransformerFactory : StreamConverter.StreamConverterFactory {

    override fun createConverter(type: Type): StreamConverter? {
        return if (type !is ParameterizedType
            || type.rawType != AloneAPIResult::class.java
        ) null else AloneResponseTransformer()
    }


    // Keeps only the "data" (or "messages") part of the response body.
    inner class AloneResponseTransformer : StreamConverter {
        override fun convert(original: InputStream): InputStream {
            val jsonObject = RetrofitManager.gson.fromJson<DataWrapper<JsonElement>>(
                InputStreamReader(original, Charsets.UTF_8),
                object : TypeToken<DataWrapper<JsonElement>>() {}.type
            )
            // For example, {"code":0,"data":[1],"message":"ok"} becomes {"data":[1]}, and
            // {"messages":[1]} also becomes {"data":[1]}. Code and message are dropped, and
            // default Gson omits a null data, so a body with neither key becomes {}.
            val json = RetrofitManager.gson.toJson(jsonObject)
            val newText = json
                .toByteArray()
            return ByteArrayInputStream(newText)
        }
    }

    inner class DataWrapper<T> {
        @SerializedName("data", alternate = ["messages"])
        private var data: T? = null
    }
}

/*
 * Parses JSON into a given class with one shared Gson instance, which has a custom deserializer
 * registered for MapDataEntity. Any failure, including malformed JSON, yields null.
 */
package com.alnenor.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.network.gson.deserializer.ImageEntityDeserializer

object GsonUtils2 {
    /**
     * Only MapDataEntity uses ImageEntityDeserializer; other types use default Gson mapping.
     */
    private val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                MapDataEntity::class.java,
                ImageEntityDeserializer()
            )
            .create()

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (_: Throwable) {
            null
        }
    }
}

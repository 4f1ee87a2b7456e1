/*
 * A Gson deserializer that turns a map-data JSON object into a MapDataEntity. It reads the flag
 * and text fields, converts the images and forecast_images arrays into MapImageEntity lists, and
 * converts the data array into MapWindEntity lists. The opt helpers each read one key and fall
 * back to a default when the key is absent or its value can't be read as that type; they print the
 * stack trace instead of throwing. The element parsers return null for a malformed entry, and the
 * loops drop it, so one bad entry does not fail the whole object.
 */
package com.alnenor.network.gson.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.extension.orZero
import java.lang.reflect.Type

class ImageEntityDeserializer : JsonDeserializer<MapDataEntity?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MapDataEntity? {
        val mapDataEntity = MapDataEntity()
        // Anything other than a JSON object, such as JsonNull or an array, yields null rather than
        // an empty entity.
        if (json == null || json.isJsonObject.not()) {
            return null
        }
        val jsonObject = json as? JsonObject ?: return null
        // svip is set only when the key exists, so an absent key keeps MapDataEntity's own value.
        // A present but unreadable value, such as JsonNull, becomes true.
        if (jsonObject.has("svip")) {
            mapDataEntity.svip = optBoolean(jsonObject, "svip", true)
        }
        mapDataEntity.status = optString(jsonObject, "status")
        mapDataEntity.cncast = optBoolean(jsonObject, "cncast")
        mapDataEntity.category = optString(jsonObject, "category")
        val imagesArray = optJsonArray(jsonObject, "images")
        // A missing or non-array images key leaves images unset, while an empty array sets an
        // empty list.
        if (imagesArray != null) {
            val images = ArrayList<MapImageEntity>()
            for (imgElement in imagesArray) {
                val mapEntity = parseImageEntity(imgElement)
                if (mapEntity != null) {
                    images.add(mapEntity)
                }
            }
            mapDataEntity.images = images
        }
        // Forecast entries use the same positional format as images, so parseImageEntity is
        // reused.
        val forecastImagesArray = optJsonArray(jsonObject, "forecast_images")
        if (forecastImagesArray != null) {
            val images = ArrayList<MapImageEntity>()
            for (imgElement in forecastImagesArray) {
                val mapEntity = parseImageEntity(imgElement)
                if (mapEntity != null) {
                    images.add(mapEntity)
                }
            }
            mapDataEntity.forecastImages = images
        }

        // 风力数据
        val dataArray = optJsonArray(jsonObject, "data")
        // Each data entry is a keyed object, unlike the positional image arrays, so it goes
        // through parseWindEntity.
        if (dataArray != null) {
            val windDatas = ArrayList<MapWindEntity>()
            for (windElement in dataArray) {
                val mapEntity = parseWindEntity(windElement)
                if (mapEntity != null) {
                    windDatas.add(mapEntity)
                }
            }
            mapDataEntity.windData = windDatas
        }
        return mapDataEntity
    }

    /**
     * Gson's asBoolean parses strings, so "true" gives true and any other text gives false.
     * JsonNull or an object throws and falls back to defaultValue.
     */
    fun optBoolean(
        jsonObject: JsonObject?, key: String,
        defaultValue: Boolean = false
    ): Boolean {
        return try {
            val element = jsonObject?.get(key)
            element?.asBoolean ?: defaultValue
        } catch (e: Throwable) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * Returns 0.0 both for a real zero and for a missing, null or non-numeric value.
     */
    fun optDouble(jsonObject: JsonObject?, key: String): Double {
        try {
            val element = jsonObject?.get(key)
            return element?.asDouble ?: 0.0
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0.0
    }

    fun optJsonArray(jsonObject: JsonObject?, key: String): JsonArray? {
        return try {
            val element = jsonObject?.get(key)
            element?.asJsonArray
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same fallback rule as optDouble, with 0L.
     */
    fun optLong(jsonObject: JsonObject?, key: String): Long {
        try {
            val element = jsonObject?.get(key)
            return element?.asLong ?: 0L
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0L
    }

    /**
     * Numbers and booleans come back as text, for example 5 becomes "5". JsonNull throws and
     * yields null, just like a missing key.
     */
    fun optString(jsonObject: JsonObject?, key: String): String? {
        return try {
            val element = jsonObject?.get(key)
            if (element != null) element.asString else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each image is a positional array of [url, timestamp, coordinates], for example ["u", 123,
     * [1.0, 2.0]]. A non-array entry, or one shorter than two items, throws and returns null.
     */
    fun parseImageEntity(element: JsonElement?): MapImageEntity? {
        val mapEntity = MapImageEntity()
        try {
            mapEntity.url = element?.asJsonArray?.get(0)?.asString
            mapEntity.timestamp = element?.asJsonArray?.get(1)?.asLong.orZero()

            // 坐标
            val coordinates = java.util.ArrayList<Double>()
            // One non-numeric coordinate throws and drops the whole image, not just that
            // coordinate.
            val coordinateArray = element?.asJsonArray?.get(2)?.asJsonArray
            if (coordinateArray != null) {
                for (coordinateElement in coordinateArray) {
                    coordinates.add(coordinateElement.asDouble)
                }
            }
            mapEntity.coordinates = coordinates
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        return mapEntity
    }

    /**
     * Wind entries are read by key through the opt helpers, so a missing field gets its default
     * and the entry is kept. Only a non-object entry or an unreadable vminmax value throws and
     * returns null.
     */
    fun parseWindEntity(element: JsonElement?): MapWindEntity? {
        val mapEntity = MapWindEntity()
        try {
            if (element != null) {
                val jsonObject = element.asJsonObject
                if (jsonObject != null) {
                    mapEntity.url = optString(jsonObject, "url")
                    mapEntity.timestamp = optLong(jsonObject, "timestamp")
                    mapEntity.modmax = optDouble(jsonObject, "modmax")

                    // 最大和最小数值
                    val vminmaxArrays = optJsonArray(jsonObject, "vminmax")
                    // For an object entry, vminmax is always assigned, and it is empty when the
                    // key is absent.
                    val vminmax = java.util.ArrayList<Float>()
                    if (vminmaxArrays != null) {
                        for (vminmaxElement in vminmaxArrays) {
                            vminmax.add(vminmaxElement.asFloat)
                        }
                    }
                    mapEntity.vminmax = vminmax
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        return mapEntity
    }
}

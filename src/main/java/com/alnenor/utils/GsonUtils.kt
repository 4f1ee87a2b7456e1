/*
 * A single shared Gson instance turns objects into JSON strings or org.json objects and parses
 * JSON back. The safe variants return null instead of throwing, and the reified helpers build
 * generic types from an anonymous TypeToken subclass.
 */
package com.alnenor.utils

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

object GsonUtils {
    val gson=Gson()
    fun toJson(any:Any?)=gson.toJson(any)
    /**
     * Serialises with Gson and then parses again with JSONObject; on a parse failure it prints the
     * stack trace and returns null.
     */
    fun toJsonObject(any:Any?) :JSONObject?{
        return try{
            JSONObject(gson.toJson(any))
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }
    fun <T> fromJson(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)


    fun <T> fromJsonType(json:String,type: Type): T? = gson.fromJson(json, type)

    /**
     * Catches any Throwable, so malformed input gives null rather than a crash.
     */
    fun <T : Any> fromJsonSafe(json:String, clazz:Class<T>) = try{gson.fromJson(json,clazz)}catch (t:Throwable){null}
    fun <T : Any?> fromJsonSafeType(json:String?,type:Type?): T? = try{gson.fromJson<T>(json,type)}catch (t:Throwable){null}


    /**
     * Builds a new Gson for each call instead of using the shared gson.
     */
    inline fun <reified T : Any?> fromJsonArray(json:String)= Gson().fromJson<T>(json,
            object : TypeToken<T>() {}.type)





    inline fun <reified T : Any?> fromJsonGeneric(string: String): T? {
        val typeT = object : TypeToken<T>() {}.type
        return fromJsonType(string, typeT)
    }

}

/*
 * Wraps the default SharedPreferences in one lazily built singleton. Values are written through a
 * type dispatch in write() and read back by the type of the caller's default. Each write goes
 * through an editor committed with apply(). Each read checks contains() first and falls back to
 * the default on a missing key or a type mismatch.
 */
package com.alnenor.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.AppInitializer

/**
 * Key/value store over the app's default SharedPreferences. Values are read by the type of the
 * default passed in; a missing key, or one stored with another type, gives the default.
 */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {

    fun put(key: String, value: Any?) = prefs.edit().also { write(it, key, value) }.apply()
    fun putString(key: String, value: String?) = put(key, value)
    fun putInt(key: String, value: Int) = put(key, value)
    fun putLong(key: String, value: Long) = put(key, value)

    /**
     * All entries share one editor and one apply(), so they land as a single batch; a null value
     * removes its key.
     */
    fun putAll(values: Map<String, Any?>) {
        val editor = prefs.edit()
        values.forEach { (k, v) -> write(editor, k, v) }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        if (!prefs.contains(key)) return default
        return try {
            // The default's runtime type picks the getter. A Double is read back as a string
            // because write() stores it via toString(): 2.5 is stored as "2.5" and parsed back,
            // and an unparsable string gives the default. A null default matches no branch, so the
            // raw stored value is returned.
            when (default) {
                is Boolean -> prefs.getBoolean(key, default)
                is Int -> prefs.getInt(key, default)
                is Long -> prefs.getLong(key, default)
                is Float -> prefs.getFloat(key, default)
                is Double -> prefs.getString(key, null)?.toDoubleOrNull() ?: default
                is String -> prefs.getString(key, default)
                else -> prefs.all[key] ?: default
            } as T
        } catch (e: ClassCastException) {
            // A value stored with another type, such as a String read with an Int default, throws
            // ClassCastException in the typed getter and yields the default.
            default
        }
    }

    fun <T> getValue(key: String, default: T): T = get(key, default)
    fun <T> read(key: String, default: T): T = get(key, default)
    fun getString(key: String, default: String?): String? = get(key, default)
    fun getBoolean(key: String, default: Boolean): Boolean = get(key, default)
    fun getLong(key: String, default: Long): Long = get(key, default)
    fun getInt(key: String, default: Int): Int = get(key, default)

    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun contains(key: String): Boolean = prefs.contains(key)
    /**
     * Reads the default preferences of the passed context, not through the prefs field of this
     * instance.
     */
    fun getAll(context: Context): Map<String, *> = PreferenceManager.getDefaultSharedPreferences(context).all

    private fun write(editor: SharedPreferences.Editor, key: String, value: Any?) {
        // Null removes the key. A Double falls to the toString branch. Set elements are stored by
        // their toString.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
    }

    companion object {
        /**
         * Java sees this getter as sharedInstance(). The store is built on first access from
         * AppInitializer's context.
         */
        @get:JvmName("sharedInstance")
        val instance: PreferenceStore by lazy {
            PreferenceStore(PreferenceManager.getDefaultSharedPreferences(AppInitializer.getContext()))
        }

        @JvmStatic fun getInstance(): PreferenceStore = instance
        @JvmStatic fun get(): PreferenceStore = instance
    }
}

/*
 * Base class for key-value stores backed by MMKV, where each subclass supplies the store id.
 * initialize must run before reads or writes, because mmkv stays null until then and every call
 * here uses safe calls on it. It sets MMKV up for the process if needed, opens the single-process
 * store and, when a subclass opts in, copies an older SharedPreferences file into an empty store.
 * clearData wipes both the MMKV store and that SharedPreferences file. fromJson turns stored JSON
 * into typed values with Gson.
 */
package com.alnenor.provider

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.CallSuper
import com.google.gson.reflect.TypeToken
import com.alnenor.utils.GsonUtils
import com.tencent.mmkv.MMKV

abstract class AbstractMMKVDataProvider(protected val context: Context) {
    var mmkv: MMKV? = null

    abstract fun getMmkvId(): String

    /**
     * 获取旧的 SharedPreferences 名称，用于数据迁移
     */
    open fun getSharedPreferencesName(): String = getMmkvId()

    /**
     * 是否需要从 SharedPreferences 迁移数据到 MMKV（默认：false）
     */
    open fun shouldMigrate(): Boolean = false

    @CallSuper
    open fun initialize() {
        // Makes repeated calls cheap; because of this, the initialize call at the end of clearData
        // returns at once.
        if (mmkv != null) return

        val rootDir = MMKV.getRootDir()
        // A null or empty root directory is taken to mean MMKV has not been set up in this process
        // yet.
        if (rootDir == null || rootDir.isEmpty()) {
            MMKV.initialize(context)
        }

        mmkv = MMKV.mmkvWithID(getMmkvId(), MMKV.SINGLE_PROCESS_MODE)

        // 如果 MMKV 为空且需要迁移，从旧 SharedPreferences 迁移
        val keys = mmkv?.allKeys()
        // Migration only runs into an empty store, so keys already in MMKV are never overwritten
        // by old preference values.
        if ((keys == null || keys.isEmpty()) && shouldMigrate()) {
            migrateFromSharedPreferences()
        }
    }

    fun migrateFromSharedPreferences() {
        val oldPrefs: SharedPreferences = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
        @Suppress("DEPRECATION")
        mmkv?.importFromSharedPreferences(oldPrefs)
        // 迁移完成后清空旧 SharedPreferences（仅当 name 与 id 不同时）
        if (getSharedPreferencesName() != getMmkvId()) {
            oldPrefs.edit().clear().apply()
        }
    }

    open fun clearData() {
        mmkv?.clearAll()
        // 同时清除旧 SharedPreferences
        context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)
            .edit().clear().apply()
        initialize()
    }

    fun checkContentChanged() {
        mmkv?.checkContentChangedByOuterProcess()
    }

    open fun onReset() {
        // no-op by default
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> fromJson(json: String?, default: T? = null): T? {
        return try {
            GsonUtils.fromJsonType(json ?: "", object : TypeToken<T>() {}.type) as T? ?: default
        } catch (e: Exception) {
            default
        }
    }
}

package com.alnenor.provider

import android.content.Context
import com.alnenor.application.AlnenorApplication
import com.alnenor.utils.ThreadPoolUtils
import com.tencent.mmkv.MMKV

object DataProvider {
    /**
     * LazyThreadSafetyMode.NONE adds no locking around construction.
     */
    val weatherCacheProvider by lazy(LazyThreadSafetyMode.NONE) {
        WeatherCacheProvider(AlnenorApplication.getAppContext())
    }

    private fun initializeCache(context: Context) {
        // MMKV must be initialized before the provider is first touched.
        MMKV.initialize(context)
        val provider = weatherCacheProvider
        // Forces the provider to be built and read on the pool thread.
        provider.isTempUnitSetting()
    }

    fun initAsync(context: Context) {
        ThreadPoolUtils.execute { initializeCache(context) }
    }
}

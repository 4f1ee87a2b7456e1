package com.alnenor.util

import android.content.Context
import android.content.SharedPreferences
import app.AppInitializer

class CloudSpHolder {

    companion object {
        /**
         * Opened once on first access; every caller shares the same private "alnenor" file.
         */
        val instance: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppInitializer.context.getSharedPreferences("alnenor", Context.MODE_PRIVATE)
        }
    }
}

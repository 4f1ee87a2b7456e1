package com.alnenor.util

import android.hardware.display.DisplayManager
import android.view.Display
import app.AppInitializer

/** Capabilities of the device that screens adapt to. */
object DeviceFeatureFlags {

    /** Whether the default display offers a mode faster than 60 Hz. */
    @JvmStatic
    fun isHighRefreshRateSupported(): Boolean {
        val manager = AppInitializer.getContext().getSystemService(DisplayManager::class.java) ?: return false
        val display = manager.getDisplay(Display.DEFAULT_DISPLAY) ?: return false
        return display.supportedModes.any { it.refreshRate > 61f }
    }
}

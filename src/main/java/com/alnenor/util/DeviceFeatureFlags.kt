package com.alnenor.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import app.AppInitializer

/** Display capabilities of this device. */
object DeviceFeatureFlags {
    /** True when the default display offers a mode faster than 60 Hz. */
    fun isHighRefreshRateSupported(): Boolean {
        val dm = AppInitializer.getContext().getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        val display = dm?.getDisplay(Display.DEFAULT_DISPLAY) ?: return false
        return display.supportedModes.any { it.refreshRate > 60.5f }
    }
}

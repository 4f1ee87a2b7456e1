/*
 * Receives layer load progress and only logs the progress value under the LayerMarkerView tag;
 * layerDisplay is not used.
 */
package com.alnenor.view

import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.utils.AppLog

class LayerProgressListener : MapDataService.LayerLoadProgressListener {
    override fun changeLayerLoadProgress(progress: Int, layerDisplay: Boolean) {
        AppLog.logDebug("LayerMarkerView", "current progress $progress")
    }
}

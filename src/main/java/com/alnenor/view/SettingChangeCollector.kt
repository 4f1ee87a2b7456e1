/*
 * Collects setting-change keys for a MainMapView. A collection change refreshes the collection
 * markers, a vision or gesture change runs handleMapLoaded again, and any other key is ignored.
 */
package com.alnenor.view

import kotlinx.coroutines.flow.FlowCollector

class SettingChangeCollector<T>(
    private val view: MainMapView
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is cast to String, so a flow that emits anything else throws
        // ClassCastException here.
        this.handleSettingKey(value as String)
    }


    suspend fun handleSettingKey(key: String) {
        when (key) {
            "KEY_SETTING_COLLECTION_CHANGE" -> {
                this.view?.mapMarkerPresenter?.refreshCollectionMarkers()
            }
            "KEY_SETTING_VISION_CHANGE", "KEY_SETTING_GESTURE_CHANGE" -> {
                this.view?.handleMapLoaded()
            }
        }
    }
}

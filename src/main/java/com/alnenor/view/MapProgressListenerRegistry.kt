package com.alnenor.view

import com.alnenor.view.mapprogress.MapProgressListener

/** Keeps the map progress listener that a card built later (the V3 card) is to get as well. */
class MapProgressListenerRegistry {
    private var listener: MapProgressListener? = null

    fun register(listener: MapProgressListener) {
        this.listener = listener
    }

    fun registeredListener(): MapProgressListener? = listener
}

package com.alnenor.cache

import com.amap.api.maps.model.Marker
import kotlinx.coroutines.Job

/**
 * Markers put on the home map, kept per group ("lightning", "feedback") so that a layer can move,
 * clear or remove its own markers. markers, add and markerJob belong to the feedback group.
 */
class MarkerCache private constructor() {
    companion object {
        private const val FEEDBACK = "feedback"
        private val singleInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MarkerCache() }

        @JvmStatic
        fun getInstance(): MarkerCache = singleInstance
    }

    private val groups = HashMap<String, MutableList<Marker>>()

    /**
     * The job adding feedback markers; a new load cancels the previous one.
     */
    var markerJob: Job? = null

    val markers: List<Marker>?
        get() = groups[FEEDBACK]

    fun add(marker: Marker) {
        getMarkers(FEEDBACK).add(marker)
    }

    fun getMarkers(key: String): MutableList<Marker> = groups.getOrPut(key) { mutableListOf() }

    /**
     * Takes the group's markers off the map; the group stays registered, empty.
     */
    fun clear(key: String) {
        groups[key]?.let { list ->
            list.forEach { it.remove() }
            list.clear()
        }
    }

    fun remove(key: String) {
        clear(key)
        groups.remove(key)
    }
}

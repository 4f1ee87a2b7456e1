/*
 * Keeps one BusLiveData per key. Each one is created on first request under the instance lock and
 * served through one shared bus. BusLiveData counts setValue calls, and each observer is wrapped
 * with the count at subscribe time. The wrapper map lets removeObserver find the wrapper that
 * LiveData actually holds. The typed accessors return the same channel through an unchecked cast,
 * so each key must carry one value type.
 */
package com.alnenor.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Process-wide event bus: one LiveData channel per key. observe/observeForever deliver only values
 * set after subscribing; observeSticky also delivers the last value set before.
 */
class LiveEventBus private constructor() {

    private val channels = HashMap<String, BusLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T> channelOf(key: String): BusLiveData<T> =
        channels.getOrPut(key) { BusLiveData() } as BusLiveData<T>

    fun with(key: String): BusLiveData<Any> = channelOf(key)
    @JvmName("withTyped") fun <T> with(key: String): BusLiveData<T> = channelOf(key)
    fun <T> with(key: String, type: Class<T>?): BusLiveData<T> = channelOf(key)
    fun <T> withType(key: String, type: Class<T>?): BusLiveData<T> = channelOf(key)
    fun <T> withEvent(key: String, type: Class<T>?): BusLiveData<T> = channelOf(key)
    fun <T> typedChannel(key: String, type: Class<T>?): BusLiveData<T> = channelOf(key)
    fun <T> getLiveEventBus(key: String): BusLiveData<T> = channelOf(key)
    fun channel(key: String): BusLiveData<Any> = channelOf(key)
    fun getChannel(key: String): BusLiveData<Any> = channelOf(key)

    class BusLiveData<T> : MutableLiveData<T>() {
        // postValue reaches setValue on the main thread, so posted values are counted too.
        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        private fun wrap(observer: Observer<in T>, sticky: Boolean): Observer<T> {
            // Example: after two setValue calls, version is 2. A plain observer captures start 2,
            // so it ignores the value LiveData replays on subscribe and receives version 3
            // onwards. A sticky observer uses -1, so every delivered version passes.
            val start = if (sticky) -1 else version
            return Observer<T> { if (version > start) observer.onChanged(it) }.also { wrappers[observer] = it }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
            super.observe(owner, wrap(observer, false))

        override fun observeForever(observer: Observer<in T>) = super.observeForever(wrap(observer, false))

        fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) =
            super.observe(owner, wrap(observer, true))

        fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observeSticky(owner, observer)

        // Accepts either the caller's observer or its wrapper. A caller's observer is looked up to
        // find its wrapper. A wrapper is removed from the map by identity. In both cases the
        // wrapper is what gets removed from LiveData.
        override fun removeObserver(observer: Observer<in T>) {
            val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
            wrappers.values.removeAll { it === observer }
            super.removeObserver(wrapper)
        }
    }

    companion object {
        private val bus = LiveEventBus()
        @JvmStatic fun get(): LiveEventBus = bus
        @JvmStatic fun getInstance(): LiveEventBus = bus
        @JvmStatic fun bus(): LiveEventBus = bus
        @JvmStatic fun channel(): LiveEventBus = bus
    }
}

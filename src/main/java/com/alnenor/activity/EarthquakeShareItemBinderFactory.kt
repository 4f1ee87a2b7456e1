/*
 * Creates a new item binder, built with true, on each call.
 */
package com.alnenor.activity

import com.alnenor.adapter.EarthquakeItemBinder

object EarthquakeShareItemBinderFactory : () -> EarthquakeItemBinder {
    override fun invoke() = EarthquakeItemBinder(true)
}

/*
 * Takes a share index and ignores it, so the call has no effect.
 */
package com.alnenor.activity

object EarthquakeShareIndexListener : (Int) -> Unit {
    override fun invoke(shareIndex: Int) {
    }
}

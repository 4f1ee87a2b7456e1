/*
 * Sets up a MainTitleView once at construction and then pushes location and cache-status changes
 * into it.
 */
package com.alnenor.container.home.presenter

import android.content.Context
import com.alnenor.entity.CLocation
import com.alnenor.view.MainTitleView

class TitleBarPresenter(val titleBar: MainTitleView,
                        context: Context = titleBar.context,
                        private val titleBarEventListener: MainTitleView.OnEventClickListener) {

    init {
        titleBar.setHomeType(2)
        titleBar.setMapLocationSign()
        titleBar.setOnEventClickListener(titleBarEventListener)
        titleBar.setMode(true)
    }

    fun updateTitle(location: CLocation?) {
        location?.apply {
            // The cache status resets to 0 only for cached locations that are not address-only
            // updates.
            if (isCacheLocation && !onlyUpdateAddress) {
                titleBar.setCacheStatus(0)
            }
            // The label is labelAlias unless it is null or empty, in which case it is city; for
            // example, a null alias with city "A" shows "A".
            titleBar.setAddress(address, (labelAlias ?: "").ifEmpty { city }, isAutoLocation, 0)
        }
    }

    /**
     * A weatherTimeMs of -1 is the value passed when the caller supplies no time.
     */
    fun updateCacheStatus(status: Int, weatherTimeMs: Long = -1L) {
        titleBar.setCacheStatus(status, weatherTimeMs)
    }
}

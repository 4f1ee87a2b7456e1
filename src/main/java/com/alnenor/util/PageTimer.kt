/*
 * Times a page visit and reports its start and its length for tracking.
 */
package com.alnenor.util

class PageTimer(private val pageName: String) {
    private var startTime: Long = 0
    
    fun onPageStart() {
        startTime = System.currentTimeMillis()
        TrackEventHelper.trackSecondaryPageEnter(pageName)
    }
    
    fun onPageEnd() {
        // Whole seconds, truncated, so 2999 ms reports 2.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        TrackEventHelper.trackSecondaryPageLeave(pageName, duration)
    }
    
    fun getPageName(): String = pageName
}

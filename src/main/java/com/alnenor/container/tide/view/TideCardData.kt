/*
 * Holds a selected calendar, an optional port tide entity and a callback, read through plain
 * aliases.
 */
package com.alnenor.container.tide.view

import com.alnenor.bean.tide.PortWithTideInfoEntity
import java.util.Calendar

data class TideCardData(
    val selectCalendar: Calendar,
    val entity: PortWithTideInfoEntity?,
    val callback: () -> Unit = {}
) {
    val portEntity: PortWithTideInfoEntity? get() = entity
    val calendar: Calendar get() = selectCalendar
    // Runs the stored callback, which does nothing unless one was given.
    fun callbackAction() = callback()
}

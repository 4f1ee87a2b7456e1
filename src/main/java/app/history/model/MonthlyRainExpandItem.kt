/*
 * Pairs a monthly temperature-rain entity with an expanded flag fixed at construction.
 */
package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity

class MonthlyRainExpandItem(
    var entity: HistoryMonthlyTempRainEntity?,
    val isExpanded: Boolean = false
) : ListItemModel()

/*
 * Pairs a nullable monthly temperature-rain entity with a mutable highlight flag, off by default.
 */
package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity

class MonthlyRainHighlightItem(
    var entity: HistoryMonthlyTempRainEntity?,
    var isHighlighted: Boolean = false
) : ListItemModel()

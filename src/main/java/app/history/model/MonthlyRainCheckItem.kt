/*
 * Pairs a nullable monthly temperature-rain entity with a mutable checked flag.
 */
package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity

class MonthlyRainCheckItem(
    var entity: HistoryMonthlyTempRainEntity?,
    var isChecked: Boolean = false
) : ListItemModel()

/*
 * Temperature history list item; both fields are nullable and can be reassigned.
 */
package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryTempEntity

class TempHistoryItem(
    var entity: HistoryTempEntity? = null,
    var lonlatString: String? = ""
) : ListItemModel()

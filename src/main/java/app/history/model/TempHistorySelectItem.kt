/*
 * Temperature history entity with a mutable selection flag, unselected by default.
 */
package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryTempEntity

class TempHistorySelectItem(var entity: HistoryTempEntity?, var isSelected: Boolean = false) : ListItemModel()

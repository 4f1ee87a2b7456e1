package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryTempDetailEntity

/**
 * 历史温度详情实体
 */
class TempDetailItem(
    var isSelected: Boolean = false,
    var entity: HistoryTempDetailEntity? = null,
    var index : Int,
    var total : Int,
    var isVisible : Boolean = false,
    var isChecked : Boolean = false


) : ListItemModel()

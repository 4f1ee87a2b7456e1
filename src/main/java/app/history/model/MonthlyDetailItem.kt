package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryMonthlyDetailEntity

/**
 * 历史月份详情
 */
class MonthlyDetailItem(
    var entity: HistoryMonthlyDetailEntity? = null,
    var position: Int,
) : ListItemModel()

package app.history.model

import base.AlertStateBase
import com.alnenor.entity.history.HistoryMonthlyDetailEntity

/**
 * 历史月份详情
 */
class MonthlyDetailItem(
    var entity: HistoryMonthlyDetailEntity? = null,
    var position: Int,
) : AlertStateBase()

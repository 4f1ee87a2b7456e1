package app.history.model

import base.ListItemModel
import com.alnenor.entity.history.HistoryMonthlyEntity

/** Precipitation of the month over the past years. */
class YearsPrecipitationDayItem(var monthly: HistoryMonthlyEntity? = null) : ListItemModel()

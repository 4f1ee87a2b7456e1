package app.typhoon

import base.ListItemModel
import com.alnenor.bean.Typhoon
import com.alnenor.entity.typhoon.HisTyphoonDetailEntity

/**
 * One row of the typhoon history list: a past typhoon ([history]) or a live one, its year, number and
 * start date, whether it is shown on the map, and the grouping flags the list draws headers from.
 */
class TyphoonHistoryItem(var historyDetail: HisTyphoonDetailEntity? = null) : ListItemModel() {
    var typhoon: Typhoon? = null
    var history: Boolean = false
    var selected: Boolean = false
    var year: String? = null
    var number: Int = -1
    var month: Int = 0
    var day: Int = 0
    var yearChanged: Boolean = false
    var showHeader: Boolean = false
    var showBottomDivider: Boolean = false

    val typhoonId: String?
        get() = historyDetail?.id ?: typhoon?.id

    val historyId: String?
        get() = historyDetail?.id

    /** The typhoon's number within its year; -1 when the id carries none. */
    val count: Int
        get() = number

    val isSelected: Boolean
        get() = selected

    /** A live typhoon, not one from the history list. */
    val isActive: Boolean
        get() = !history

    /** True for history typhoons: they have no forecast models, so the model buttons are hidden. */
    val isModelVisible: Boolean
        get() = history

    val isFirstOfYear: Boolean
        get() = yearChanged

    /** The row opens a new date group and shows the date and its dot. */
    val hasDate: Boolean
        get() = showHeader

    val isGreenDot: Boolean
        get() = !history

    /** The timeline connector to the row above; a new year starts without one. */
    val hasLine: Boolean
        get() = !yearChanged

    val name: String
        get() {
            val name = historyDetail?.name ?: typhoon?.name ?: ""
            return if (name.isEmpty() || name == "-" || name == "_") historyDetail?.enName ?: typhoon?.enName ?: name else name
        }
}

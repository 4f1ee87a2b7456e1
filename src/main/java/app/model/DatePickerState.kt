/*
 * Mutable list-item state for picking a date: current date, past/future allowance flags, header
 * texts and an optional Date callback.
 */
package app.model

import base.ListItemModel
import java.util.Date

class DatePickerState(
    var date: Date? = null,
    var allowPast: Boolean = false,
    var allowFuture: Boolean = false,
    var title: String? = "",
    var subtitle: String? = "",
    var showHeader: Boolean = false,
    var maxCount: Int = 0,
    var onDateChanged: ((Date) -> Unit)? = null,
    var showToday: Boolean = false
) : ListItemModel() {

}

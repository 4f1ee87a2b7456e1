/*
 * Mutable list-item notification settings: date, title, message, repeat count, and enabled,
 * vibrate and silent flags.
 */
package app.model

import base.ListItemModel
import java.util.Date

class NotificationConfig(
    var date: Date? = null,
    var isEnabled: Boolean = false,
    var title: String? = "",
    var isVibrate: Boolean = false,
    var message: String? = "",
    var repeatCount: Int = 0,
    var isSilent: Boolean = false
) : ListItemModel() {

}

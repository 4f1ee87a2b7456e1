/*
 * List-item model holding a date string with its offset, size and visibility.
 */
package app.model

import base.ListItemModel

class ForecastRange(
    var dateString: String = "",
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var width: Float = 0f, var height: Float = 0f,
    var visible:Boolean=true,
) : ListItemModel()

package drive.weather

import base.ListItemModel

/**
 * List item model with a read-only weather code, temperature text and date-time text.
 */
class WeatherDescription(
    val code: Int,
    val tempDes: String,
    val dateTimeDes: String
) : ListItemModel()

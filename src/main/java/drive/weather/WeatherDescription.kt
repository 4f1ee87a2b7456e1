package drive.weather

import base.AlertStateBase

/**
 * Holds a weather code with preformatted temperature and date-time text.
 */
class WeatherDescription(
    val code: Int,
    val tempDes: String,
    val dateTimeDes: String
) : AlertStateBase()

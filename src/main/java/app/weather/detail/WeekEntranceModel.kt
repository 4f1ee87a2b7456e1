package app.weather.detail

import base.AlertStateBase

/** Row of the weekly card that leads to the 40-day forecast. */
class WeekEntranceModel : AlertStateBase()

package app.weather.detail

import base.ListItemModel

/** Row of the weekly card that leads to the 40-day forecast. */
class WeekEntranceModel : ListItemModel()

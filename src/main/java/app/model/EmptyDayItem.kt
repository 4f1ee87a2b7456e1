package app.model

import base.ListItemModel

/** Blank cell that pads the tide calendar grid before the first day of a month. */
class EmptyDayItem : ListItemModel()

package weather.lifeindex

import base.ListItemModel

/** Photo footer card of the day at [dayIndex] (0 = today). */
class ShareFooterItem(val dayIndex: Int) : ListItemModel()

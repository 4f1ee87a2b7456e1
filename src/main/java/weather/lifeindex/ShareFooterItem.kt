package weather.lifeindex

import base.AlertStateBase

/** Photo footer card of the day at [dayIndex] (0 = today). */
class ShareFooterItem(val dayIndex: Int) : AlertStateBase()

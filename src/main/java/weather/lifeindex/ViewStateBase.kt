package weather.lifeindex

import base.ListItemModel

/** A life-index list row that carries the view type it is drawn with. */
open class ViewStateBase(val viewType: Int) : ListItemModel()

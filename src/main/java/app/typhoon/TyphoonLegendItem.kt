package app.typhoon

import base.ListItemModel

/** A row of the typhoon legend: its marker icon and its text. */
class TyphoonLegendItem(val iconRes: Int, val title: String) : ListItemModel()

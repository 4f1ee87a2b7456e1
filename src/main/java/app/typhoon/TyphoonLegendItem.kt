package app.typhoon

import base.AlertStateBase

/** A row of the typhoon legend: its marker icon and its text. */
class TyphoonLegendItem(val iconRes: Int, val title: String) : AlertStateBase()

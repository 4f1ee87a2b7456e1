package app.model

import base.ListItemModel

/** Title row of the tide lists. */
class TideTitleItem : ListItemModel()

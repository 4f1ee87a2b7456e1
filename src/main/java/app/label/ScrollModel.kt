package app.label

import base.ListItemModel

/** A row model of the address list, bound by its holder. */
class ScrollModel : ListItemModel()

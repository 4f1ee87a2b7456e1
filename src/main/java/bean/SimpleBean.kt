package bean

import base.ListItemModel

/** A list item that is just one drawable. */
class SimpleBean(val imageRes: Int) : ListItemModel()

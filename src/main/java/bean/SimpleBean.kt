package bean

import base.AlertStateBase

/** A list item that is just one drawable. */
class SimpleBean(val imageRes: Int) : AlertStateBase()

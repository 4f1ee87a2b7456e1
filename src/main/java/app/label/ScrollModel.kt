package app.label

import base.AlertStateBase

/** A row model of the address list, bound by its holder. */
class ScrollModel : AlertStateBase()

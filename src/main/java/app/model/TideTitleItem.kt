package app.model

import base.AlertStateBase

/** Title row of the tide lists. */
class TideTitleItem : AlertStateBase()

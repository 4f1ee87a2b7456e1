package app.history.model

import base.AlertStateBase

/** Title and description block of the history page. */
class TitleDesItem : AlertStateBase()

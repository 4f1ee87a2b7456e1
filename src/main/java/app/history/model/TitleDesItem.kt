package app.history.model

import base.ListItemModel

/** Title and description block of the history page. */
class TitleDesItem : ListItemModel()

/*
 * List-item model pairing an integer index with a nullable label.
 */
package app.model

import base.ListItemModel

class IndexedLabel(
    var index: Int = 0,
    var label: String? = "",
) : ListItemModel() {

}

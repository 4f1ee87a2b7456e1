/*
 * Open list-item model carrying one mutable integer that defaults to 1.
 */
package app.model

import base.ListItemModel

open class IndexHolder(
    var value: Int = 1
) : ListItemModel() {

}

package app.model

import base.AlertStateBase

/**
 * Open so that subclasses can seed value, which defaults to 1.
 */
open class IndexHolder(
    var value: Int = 1
) : AlertStateBase() {

}

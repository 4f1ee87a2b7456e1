/*
 * A text item that carries start and end indices and keeps text and enabled in its own fields
 * behind the overridden properties.
 */
package app.text

class RangedTextItem : TextItem {
    val startIndex: Int
    val endIndex: Int
    private var detailText: String = ""
    private var detailEnabled: Boolean = false

    /**
     * Both indices are stored as given, with no check on range or order.
     */
    constructor(text: String, enable: Boolean, startIndex: Int, endIndex: Int) : super(text, enable) {
        this.startIndex = startIndex
        this.endIndex = endIndex
        this.detailText = text
        this.detailEnabled = enable
    }

    override var enabled: Boolean
        get() = detailEnabled
        set(value) {
            detailEnabled = value
        }

    override var text: String
        get() = detailText
        set(value) {
            detailText = value
        }
}

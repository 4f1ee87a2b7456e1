/*
 * Abstract base item whose isEnabled reads the open enabled property.
 */
package app.text

abstract class TextItem(public open var text: String, public open var enabled: Boolean) {
    val isEnabled: Boolean
        get() = enabled
}

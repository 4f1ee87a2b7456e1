package app.util.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Value is held per delegate instance; thisRef is ignored.
 */
abstract class ValueDelegate<V>(private var value: V) : ReadWriteProperty<Any?, V> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        // Captured before assignment so afterChange receives the previous value, not the new one.
        val oldValue = value
        // A false result keeps the old value and skips afterChange entirely.
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        value = newValue

        afterChange(property, oldValue, newValue)
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property has not been changed yet.
     * If the callback returns `true` the value of the property will be set to the new value,
     * and if it returns `false` the new value will be discarded and the property value will remain the same.
     * By default it always returns `true`.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property has changed at this point.
     * By default no operation is performed.
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    override fun toString(): String = "ObservableProperty(value=$value)"
}

package app.util.maps

/**
 * The unchecked cast removes the out projection so the key can be passed. The map is only read, so
 * no value of the wrong type is stored.
 */
@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V =
    @Suppress("UNCHECKED_CAST") (this as Map<K, V>).getOrDefault(key, defaultValue)

/**
 * Removes the entry for the specified key only if it is mapped to the specified value and
 * returns a value indicating whether the entry was removed.
 */
@SinceKotlin("1.2")
public inline fun <K, V> MutableMap<out K, V>.removeEntry(key: K, value: V): Boolean =
    @Suppress("UNCHECKED_CAST") (this as MutableMap<K, V>).remove(key, value)

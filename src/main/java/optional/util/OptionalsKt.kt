/*
 * Kotlin extensions that turn a java.util.Optional into a collection entry, a sequence, a list, a
 * set, a nullable value or a fallback. Each one checks isPresent and returns either the value or
 * an empty or default result.
 */
package optional.util

import java.util.Optional

fun <T : Any, C : MutableCollection<in T>> Optional<T>.addTo(destination: C): C {
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

fun <T : Any> Optional<out T>.toSequence(): Sequence<T> =
    if (isPresent) sequenceOf(get()) else emptySequence()

fun <T> Optional<out T>.orElseValue(defaultValue: T): T = if (isPresent) get() else defaultValue

/**
 * The lambda runs only when the Optional is empty.
 */
fun <T> Optional<out T>.orElseGet(defaultValue: () -> T): T =
    if (isPresent) get() else defaultValue()

fun <T : Any> Optional<T>.getOrNull(): T? = orElse(null)

fun <T : Any> Optional<out T>.toList(): List<T> = if (isPresent) listOf(get()) else emptyList()

fun <T : Any> Optional<out T>.toSet(): Set<T> = if (isPresent) setOf(get()) else emptySet()

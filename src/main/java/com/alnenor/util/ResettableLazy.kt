package com.alnenor.util

/**
 * Whenever the [reset] method is called the next call
 * to the [get] method will reevaluate the lambda [creator]
 * allowing the client to create a new value of the property.
 *
 * @param creator is a lambda used to create the value of the property.
 */
open class ResettableLazy<out T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var cachedValue: T? = null

    /**
     * Once a value is cached, the volatile read skips the lock. arg is used only on the creating
     * call, and later args are ignored until reset.
     */
    fun get(arg: A): T {
        val value1 = cachedValue
        if (value1 != null) {
            return value1
        }

        synchronized(this) {
            val value2 = cachedValue
            return if (value2 != null) {
                value2
            } else {
                // A null result is not cached, so creator runs again on the next call.
                val newValue = creator!!(arg)
                cachedValue = newValue
                newValue
            }
        }
    }

    fun reset() {
        cachedValue = null
    }
}

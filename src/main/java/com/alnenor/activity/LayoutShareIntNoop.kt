/*
 * Integer callback that discards its argument, for places where an (Int) -> Unit must do nothing.
 */
package com.alnenor.activity

internal object LayoutShareIntNoop : (Int) -> Unit {
    override fun invoke(value: Int) {}
}

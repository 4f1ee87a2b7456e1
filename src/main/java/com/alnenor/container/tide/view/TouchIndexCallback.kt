/*
 * A private callback taking a Float and two Ints that ignores them.
 */
package com.alnenor.container.tide.view

private object TouchIndexCallback : (Float, Int, Int) -> Unit {
    override fun invoke(
        p1: Float,
        p2: Int,
        p3: Int,
    ) {}
}

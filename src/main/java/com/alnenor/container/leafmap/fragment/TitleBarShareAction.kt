/*
 * Wraps the fragment's share call as a zero-argument title-bar callback.
 */
package com.alnenor.container.leafmap.fragment

internal class TitleBarShareAction(private val fragment: LeafMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.share()
    }
}

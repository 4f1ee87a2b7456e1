/*
 * Turns ViewPager2 pages around their vertical axis by up to 90 degrees, with each page hinged on
 * the edge nearest the centre page.
 */
package com.alnenor.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class Switch3DTransformer : ViewPager2.PageTransformer {

    private val mMaxRotation = 90.0f

    override fun transformPage(view: View, position: Float) {
        // Pages at or left of centre hinge on their right edge, so -0.5 gives -45°. Pages in (0,1]
        // hinge on their left edge, and pages beyond 1 are left untouched.
        when {
            position <= 0.0f -> {
                handleLeftPage(view, position)
            }
            position <= 1.0f -> {
                handleRightPage(view, position)
            }
        }
    }

    private fun handleLeftPage(view: View, position: Float) {
        view.pivotX = view.width.toFloat()
        view.pivotY = view.height * 0.5f
        view.rotationY = mMaxRotation * position
    }

    private fun handleRightPage(view: View, position: Float) {
        view.pivotX = 0f
        view.pivotY = view.height * 0.5f
        view.rotationY = mMaxRotation * position
    }
}

/*
 * Bottom-sheet callback that sets a shared flag once the sheet enters the dragging state, so the
 * owning dialog can tell a drag-driven cancel apart; it never clears the flag itself.
 */
package com.alnenor.container.typhoon.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class DraggingStateCallback(private val isDraggingToDismiss: Ref.BooleanRef) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            isDraggingToDismiss.element = true
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

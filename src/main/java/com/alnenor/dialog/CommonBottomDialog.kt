/*
 * Wraps a Material bottom sheet in the DialogController contract. showDialog calls show()
 * directly, so the stored fragment manager and tag take no part in displaying it, and the priority
 * is kept in dialogLevel.
 */
package com.alnenor.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommonBottomDialog(context: Context) : BottomSheetDialog(context), DialogController {

    override var innerFragmentManager: FragmentManager? = null

    override var innerTag: String? = null

    override var dialogLevel: Int? = 0

    override var dismissListener: DialogInterface.OnDismissListener? = null

    override fun showDialog() {
        return show()
    }

    override fun attachFragmentManager(manager: FragmentManager?) {
        return super.attachFragmentManager(manager)
    }

    override fun attachTag(tag: String?) {
        return super.attachTag(tag)
    }

    override fun configurePriority(priority: Int) {
        dialogLevel = priority
    }

    /**
     * The listener goes to the dialog itself, not into the dismissListener property.
     */
    override fun setDisMissListener(dismissListener: DialogInterface.OnDismissListener) {
        return setOnDismissListener(dismissListener)
    }
}

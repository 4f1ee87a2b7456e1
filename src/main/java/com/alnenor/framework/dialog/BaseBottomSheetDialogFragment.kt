/*
 * A bottom-sheet dialog fragment whose show() uses reflection to set DialogFragment's private
 * dismissed and shown-by-me flags, then adds itself in a transaction committed with
 * commitAllowingStateLoss, so a show after state is saved does not throw. If either field cannot
 * be found, the standard show runs instead.
 */
package com.alnenor.framework.dialog

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.Field

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * 反射其父类中的变量
     */
    private fun getFiled(firstName: String, secondName: String): Field? {
        var filed: Field? = null
        // Only the class four superclass steps above the runtime class is searched; at any other
        // depth getDeclaredField fails and null is returned.
        val superclass = javaClass.superclass.superclass
        try {
            filed = superclass?.superclass?.superclass?.getDeclaredField(firstName)
        } catch (e: NoSuchFieldException) {
            try {
                filed = superclass?.superclass?.superclass?.getDeclaredField(secondName)
            } catch (e: NoSuchFieldException) {
            }
        }
        return filed
    }


    /**
     * 显示dialog
     * 反射设置 mDismissed/mShownByMe 后用 commitAllowingStateLoss 提交；取不到字段时走默认实现
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val mDismissField = getFiled("mDismissed", "dismissed")
        val mShownByMeField = getFiled("mShownByMe", "shownByMe")
        // Both fields must resolve; otherwise super.show handles the whole call.
        if (mDismissField != null && mShownByMeField != null) {
            mDismissField.isAccessible = true
            mShownByMeField.isAccessible = true
            mDismissField.set(this, false)
            mShownByMeField.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }
    }
}

/*
 * Owns one history dialog, built from the binding's root context when the presenter is
 * constructed, and shows or dismisses it according to the flag passed to setDialogVisible.
 */
package com.alnenor.container.typhoon.presenter

import android.content.Context
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.container.typhoon.dialog.TyphoonHisDialog

class TyphoonHisDialogPresenter(
    val binding: FragmentTyphoonDetailBinding
    ) {
    val context: Context = binding.root.context

    val dialog = TyphoonHisDialog(context)


    fun setDialogVisible(visible: Boolean) {
        if (visible) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}

/*
 * Full-screen loading dialog whose companion tries to keep a single visible instance. show
 * dismisses any dialog still showing, then builds and shows a new one only for an Activity that is
 * not finishing. Both a strong field and a weak reference point at the current dialog, and dismiss
 * hides the dialog found through the weak reference and clears the strong field.
 */
package com.alnenor.framework.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnenor.commonui.R
import java.lang.ref.WeakReference

class LoadingDialog(context: Context) :
    Dialog(context, R.style.LoadingDialog) {

  init {
    val v = LayoutInflater.from(context).inflate(R.layout.ui_dialog_loading, null)
    val params = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Touches outside the content do not close the dialog, so it stays up until dismiss is called.
    setCanceledOnTouchOutside(false)
    addContentView(v, params)
  }


  companion object LoadingDialogManager {

    @Volatile
    private var instance: LoadingDialog? = null

    private var instanceRef: WeakReference<LoadingDialog>? = null


    fun show(context: Context) {
      // Dismissing can throw when the old dialog's Activity window is already gone, so the error
      // is only printed and show continues.
      try {
        if (instanceRef?.get()?.isShowing == true) {
          instanceRef?.get()?.dismiss()
        }
      } catch (thr: Throwable) {
        thr.printStackTrace()
      }
      // A dialog needs an Activity window, so other contexts only dismiss the old dialog and
      // drop the reference to it.
      if (context !is Activity) {
        instance = null
        return
      }
      instance = LoadingDialog(context)
      try {
        // The isFinishing check skips showing on an Activity that is closing, where adding the
        // dialog window would fail.
        if (instance?.isShowing == false
            && !(context.isFinishing)) {
          instance?.show()
        }
      } catch (thr: Throwable) {
        thr.printStackTrace()
      }
      instanceRef = WeakReference(instance)
    }

    fun dismiss() {
      try {
        instanceRef?.get()?.let {
          if (it.isShowing) {
            it.dismiss()
          }
          // Clearing the strong field leaves only the weak reference, so the dialog and its
          // Activity can be garbage collected.
          instance = null
        }
      } catch (thr: Throwable) {
        thr.printStackTrace()
      }

    }

  }

}

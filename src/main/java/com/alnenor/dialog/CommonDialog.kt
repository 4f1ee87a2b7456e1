/*
 * Shows a caller-supplied view in a DialogFragment whose window options come only from create().
 * When shown, onCreateView sets the title, outside-touch, background and dim on the dialog window
 * and returns the view, and onViewCreated runs the show callback. onActivityCreated then sizes and
 * places the window and may start the scale animation. showDialog needs both attachFragmentManager
 * and attachTag first, and adds the fragment in a transaction that tolerates state loss.
 */
package com.alnenor.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alnenor.huawei.R
import com.alnenor.utils.SpringAnimationUtils

class CommonDialog : DialogFragment(), DialogController {

    /**
     * Set only by create(); it stays null when the system rebuilds the fragment, which
     * onCreateView relies on.
     */
    private var customView: View? = null

    private var backgroundColor: Int? = null
    private var isCanceledOnTouchOutside: Boolean? = false

    override var innerFragmentManager: FragmentManager? = null

    override var innerTag: String? = null

    private var isShowAnimation : Boolean? = false

    private var isOwnBackground : Boolean? = false

    private var layoutParams: ViewGroup.LayoutParams? = null
    private var gravity:Int? = null
    /**
     * Written to the window's y offset, which Android measures from the edge chosen by gravity;
     * for example, 40 with Gravity.BOTTOM lifts the window 40 px.
     */
    private var marginBottom: Int? = null
    private var dimBackground: Boolean = true
    private var dialogShowCallBack: (() -> Unit)? = null

    override var dialogLevel: Int? = 0

    override var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isShowAnimation == true) {
            customView?.rootView?.let { SpringAnimationUtils.showWithScale(it) }
        }
        // Unset options fall back to WRAP_CONTENT for width and height and to Gravity.CENTER.
        val params = dialog?.window?.attributes
        params?.width = layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = gravity ?: Gravity.CENTER
        marginBottom?.let {
            params?.y = it
        }
        // Assigning the edited attributes back is what makes the window apply them.
        dialog?.window?.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before the dialog gets its content, which DialogFragment adds only after
        // onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside ?: false)
        if (isOwnBackground == true) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            // Only whether backgroundColor is zero matters, not its value. Null or Color.WHITE
            // (the non-zero create() default) gives the drawable resource, while 0, which equals
            // Color.TRANSPARENT, gives a clear, undimmed window.
            if (null == backgroundColor || backgroundColor != 0) {
                dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_backgroud)
            } else {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.setDimAmount(0f)
            }
        }
        // Applies after any background branch, so a drawable background can still sit over an
        // undimmed screen.
        if (!dimBackground) {
            dialog?.window?.setDimAmount(0f)
        }
        // Rebuilt by the system (rotation, a recreated host) through the no-argument constructor,
        // without the view and options create() gave: removed rather than shown empty.
        if (customView == null) dismissAllowingStateLoss()
        return customView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogShowCallBack?.invoke()
    }

    override fun showDialog() {
        // Does nothing if either the manager or the tag is missing.
        innerFragmentManager?.let {
            innerTag?.let { tag ->
                showSafe(it, tag)
            }
        }
    }

    fun showSafe(manager: FragmentManager, tag: String) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Lets the add go through even after the host has saved its state.
        ft.commitAllowingStateLoss()
    }

    fun getContentView(): View? {
        return customView
    }

    override fun attachFragmentManager(manager: FragmentManager?) {
        innerFragmentManager = manager
    }

    override fun attachTag(tag: String?) {
        innerTag = tag
    }

    override fun configurePriority(priority: Int) {
        dialogLevel = priority
    }

    override fun setDisMissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    /**
     * Read in onViewCreated, so it only fires if set before the view is created, and then once per
     * view creation.
     */
    fun setDialogShowCallback(dialogShowCallBack: (() -> Unit)? = null) {
        this.dialogShowCallBack = dialogShowCallBack
    }

    companion object {
        fun create(view: View, backgroundColor: Int? = Color.WHITE, isCanceledOnTouchOutside: Boolean? = false, cancelable:Boolean =true,isShowAnimation: Boolean? = false, isOwnBackground : Boolean? = false, layoutParams:ViewGroup.LayoutParams? = null, gravity: Int? = null, marginBottom: Int? = null, dimBackground: Boolean = true): CommonDialog {
            val commonDialog = CommonDialog()
            commonDialog.customView = view
            commonDialog.backgroundColor = backgroundColor
            commonDialog.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            // DialogFragment's own flag, so back-press cancelling is governed separately from the
            // outside-touch option.
            commonDialog.isCancelable = cancelable
            commonDialog.isShowAnimation = isShowAnimation
            commonDialog.isOwnBackground = isOwnBackground
            commonDialog.layoutParams = layoutParams
            commonDialog.gravity = gravity
            commonDialog.marginBottom = marginBottom
            commonDialog.dimBackground = dimBackground
            return commonDialog
        }
    }
}

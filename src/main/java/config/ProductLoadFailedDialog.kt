/*
 * Builds the dialog shown when the product list fails to load, and returns it without showing it.
 * The dialog cannot be cancelled, so only its two buttons close it. Each button records the click,
 * dismisses the dialog and then calls the matching callback. The fragment manager and the tag are
 * attached for whoever shows it later.
 */
package config

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutRequestSkuFiledDialogBinding
import com.alnenor.dialog.CommonDialog
import tracking.ClickTracker

/** The dialog shown when the product list could not be loaded: try again (onSuccess) or give up (onCancel). */
object ProductLoadFailedDialog {

    interface DialogCallback {
        fun onSuccess()
        fun onCancel()
    }

    fun createDialog(activity: FragmentActivity, callback: DialogCallback): CommonDialog {
        val binding = LayoutRequestSkuFiledDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = CommonDialog.create(binding.root, cancelable = false)
        binding.tvSave.setOnClickListener {
            ClickTracker.trackClick(it)
            // Dismissing with state loss allowed lets the buttons work even after the activity has
            // saved its state. The callback runs after the dialog is gone.
            dialog.dismissAllowingStateLoss()
            callback.onSuccess()
        }
        binding.tvSaveExitGiveUp.setOnClickListener {
            ClickTracker.trackClick(it)
            dialog.dismissAllowingStateLoss()
            callback.onCancel()
        }
        dialog.attachFragmentManager(activity.supportFragmentManager)
        dialog.attachTag("request_sku_failed")
        return dialog
    }
}

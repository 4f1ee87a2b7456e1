/*
 * Asks the buyer of a product sent by post to enter a delivery address now or later. create
 * inflates a dialog that cannot be cancelled and shows the product name as its title when one is
 * given. Each button records the click, dismisses the dialog and calls the listener. showDialog
 * shows it through showSafe under a fixed tag.
 */
package dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutBuySkuInKindDialogBinding
import com.alnenor.dialog.CommonDialog
import tracking.ClickTracker

/** After buying a product that is sent by post: asks for the delivery address now or later. */
class SkuDialog private constructor(private val activity: FragmentActivity, private val dialog: CommonDialog) {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    fun showDialog() = dialog.showSafe(activity.supportFragmentManager, TAG)

    companion object {
        private const val TAG = "SkuDialog"

        fun create(productName: String?, activity: FragmentActivity, listener: Listener): SkuDialog {
            val binding = LayoutBuySkuInKindDialogBinding.inflate(LayoutInflater.from(activity))
            val dialog = CommonDialog.create(binding.root, cancelable = false)
            // A null or empty name keeps the title text from the layout.
            if (!productName.isNullOrEmpty()) binding.tvTitle.text = productName
            binding.tvGoEditPlace.setOnClickListener {
                ClickTracker.trackClick(it)
                dialog.dismissAllowingStateLoss()
                listener.onConfirm()
            }
            binding.tvAfter.setOnClickListener {
                ClickTracker.trackClick(it)
                dialog.dismissAllowingStateLoss()
                listener.onCancel()
            }
            return SkuDialog(activity, dialog)
        }
    }
}

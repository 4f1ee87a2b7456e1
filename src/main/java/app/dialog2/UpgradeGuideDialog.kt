/*
 * Builds a centered upgrade prompt whose agree button sends the user to the app store and whose
 * reject button only closes it. Both paths track the view click and an upgrade-popup event before
 * dismissing. The store route falls back to the web site when no market app can open the link.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import analytics.PopupTracker
import app.common.UrlConfig
import com.alnenor.activity.databinding.DialogNewFeatureCheckUpdateBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.util.CRouter
import tracking.ClickTracker

object UpgradeGuideDialog {

    /**
     * 创建升级引导弹窗
     */
    fun createDialog(activity: FragmentActivity?): CommonDialog {
        val binding = DialogNewFeatureCheckUpdateBinding.inflate(LayoutInflater.from(activity))
        val dialog = CommonDialog.create(
            binding.root,
            cancelable = false,
            isCanceledOnTouchOutside = true,
            dimBackground = true,
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ),
            gravity = Gravity.CENTER,
        )
        dialog.attachFragmentManager(activity?.supportFragmentManager)
        dialog.attachTag("AppNewFeatureGuideDialog")
        // Listeners are set after the dialog exists, so they capture it directly without a
        // nullable holder.
        binding.tvAgree.setOnClickListener {
            onUpgradeClicked(activity, dialog, it)
        }
        binding.tvReject.setOnClickListener {
            onSkipClicked(dialog, it)
        }
        return dialog
    }

    private fun onSkipClicked(dialog: CommonDialog, v: View) {
        ClickTracker.trackViewClick(v)
        PopupTracker.trackUpgradePopupClick("skip")
        dialog.dismissAllowingStateLoss()
    }

    /**
     * With a null activity the store is not opened, but the dialog is still dismissed and the
     * upgrade click is still logged.
     */
    private fun onUpgradeClicked(activity: FragmentActivity?, dialog: CommonDialog, v: View) {
        ClickTracker.trackViewClick(v)
        PopupTracker.trackUpgradePopupClick("upgrade")
        activity?.let { openAppStore(it) }
        dialog.dismissAllowingStateLoss()
    }

    /**
     * Targets the market details page for this app's own package; if resolveActivity finds no
     * handler, CRouter opens UrlConfig.appSite in a browser instead.
     */
    fun openAppStore(context: Context) {
        val view = Intent(Intent.ACTION_VIEW)
        val packageName: String = context.packageName
        view.data = Uri.parse("market://details?id=${packageName}")
        val resolvedActivity = view.resolveActivity(context.packageManager)
        if (resolvedActivity != null)
            context.startActivity(view)
        else
            CRouter.openInBrowser(context, UrlConfig.appSite)
    }

    interface CancelListener {
        fun onCancel()
    }
}

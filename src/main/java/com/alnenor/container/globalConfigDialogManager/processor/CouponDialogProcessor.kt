/*
 * Shows a coupon dialog as one step of the global dialog chain, and logs a coupon-qualified event
 * in onPrepare before the base class decides whether to display it. show2 builds the dialog on the
 * manager's current activity and maps the listener callbacks onto the chain: success marks the
 * step shown, close moves on as handled, and failure moves on as not handled.
 */
package com.alnenor.container.globalConfigDialogManager.processor

import analytics.CouponTracker
import androidx.fragment.app.FragmentActivity
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.globalConfigDialogManager.dialog.CouponDialog
import com.alnenor.container.globalConfigDialogManager.processor.base.BaseGlobalDialogProcessor
import com.alnenor.entity.GlobalDialogItem

class CouponDialogProcessor(
    item: GlobalDialogItem, manager: GlobalDialogManager
) : BaseGlobalDialogProcessor(item, manager) {
    private var dialog: CouponDialog? = null
    override fun onPrepare() {
        super.onPrepare()
        CouponTracker.onCouponQualified()
    }

    override fun show2(
        onShow: () -> Unit, handleNext: (Boolean) -> Unit, interceptAll: (Boolean) -> Unit
    ) {
        // Without an activity nothing can be shown, so the step reports not handled and the chain
        // moves on.
        val topActivity = activity ?: run {
            handleNext(false)
            return
        }
        dialog = CouponDialog(topActivity as FragmentActivity, object : CouponDialog.Listener {
            override fun onClose() {
                handleNext(true)
            }

            override fun onFailure() {
                handleNext(false)
            }

            override fun onSuccess() {
                onShow()
            }

        }, item.closeable == true).apply {
            requestCouponData(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog = null
    }
}

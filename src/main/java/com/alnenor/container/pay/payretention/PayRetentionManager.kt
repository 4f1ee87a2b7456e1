/*
 * Decides whether a retention dialog should be shown for a product and passes the result to a
 * RetentionListener. requestPayRetentionDialog fetches the product through ProductsViewModel, and
 * showPayRetentionDialog checks a cached flag, the user's auto-renewal state and the product type
 * before it creates or reuses the dialog. When the dialog is not shown, or the fetch fails,
 * onFail() is reported with isCancel false. Giving up or letting the countdown expire reports
 * onFail(true), and paying reports onPurchase. mContext must be both a ViewModelStoreOwner and a
 * FragmentActivity.
 */
package com.alnenor.container.pay.payretention

import analytics.PaymentTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alnenor.entity.Product
import com.alnenor.entity.isTypeSix
import com.alnenor.provider.DataProvider
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils
import com.alnenor.viewmodel.ProductsViewModel

class PayRetentionManager(var mContext: Context, var listener: RetentionListener?) {
    interface RetentionListener {
        fun onPurchase(product: Product)
        fun onFail(isCancel:Boolean = false)
    }

    private var dialog: PayRetentionDialog? = null
    private var viewModel: ProductsViewModel? = null

    init {
        // If mContext is not a ViewModelStoreOwner, the cast throws and is caught, viewModel stays
        // null, and requestPayRetentionDialog then does nothing and never calls the listener.
        try {
            viewModel =
                ViewModelProvider(mContext as ViewModelStoreOwner).get(
                    ProductsViewModel::class.java
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After release, dialog callbacks and requests no longer reach any listener, because every
     * call goes through a nullable reference.
     */
    fun release() {
        if (viewModel != null) {
            viewModel = null
        }
        if (dialog != null) {
            dialog = null
        }
        if (listener != null) {
            listener = null
        }
    }


    private fun showPayRetentionDialog(context: Context, product: Product): Boolean {
        //条件都满足且商品符合时显示挽留弹框
        if (!DataProvider.weatherCacheProvider.showPayRetention) {
            return false
        }

        val user = UserManager.getInstance().userInfo
        if (user?.isAutoRenewal == true) {
            return false
        }
        if (!product.isTypeSix()) {
            return false
        }
        LogUtils.logDebug("PayRetentionManager", "showRealPayRetentionDialog")
        // The show event is tracked before the visibility check, so it is also logged when an
        // already visible dialog is kept.
        PaymentTracker.showCancelPopup()

        // A dialog that is still visible is kept and counts as shown, so a second one is not
        // stacked on top; a hidden one is replaced.
        dialog?.let {
            if (it.dialog?.isVisible == true) {
                return true
            }
        }
        dialog = PayRetentionDialog(context as FragmentActivity, product, object : PayRetentionDialog.PurchaseListener {
            override fun onPay(product: Product) {
                listener?.onPurchase(product)
                PaymentTracker.clickCancelPopupPay()
                LogUtils.logDebug("PayRetentionManager", "goPay()")
            }

            override fun onCancel() {
                LogUtils.logDebug("PayRetentionManager", "onCancel()")
                listener?.onFail(true)
            }

        })
        dialog?.show()
        return true
    }

    fun requestPayRetentionDialog() {
        viewModel?.getProductListForPayRetentionDialog(mContext, {
            // The fetched product is asserted non-null, and a false result from the checks is
            // turned into onFail() with isCancel false.
            val showState = showPayRetentionDialog(mContext, it!!)
            if (!showState) {
                listener?.onFail()
            }
        }, {
            listener?.onFail()
        })

    }
}

/*
 * Dialog that shows a promotional image from a GlobalDialogItem and, when the image is tapped,
 * leads the user to a purchase popup, logging in first if needed. The login callback either
 * dismisses at once for an svip user or fetches a product list and opens the PayPopWindow with its
 * first product. The two flags cooperate in dismiss: isPaySuccess, set just before dismissing,
 * suppresses the dismissListener, and isDismissing stops re-entry. The binding exists only after
 * onCreate, so the popup path depends on the dialog having been created.
 */
package com.alnenor.container.globalConfigDialogManager.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.alnenor.activity.databinding.DialogAdGuideBinding
import com.alnenor.common.extensions.findActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.toBooleanValue
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.ToastUtils2
import com.alnenor.view.PayPopWindow
import analytics.PaymentTracker
import analytics.PopupTrack
import app.AppInitializer
import app.resource.ResourceHelper
import tracking.ClickTracker

/**
 * product is mutable because the login flow can replace it with a fetched one.
 */
class AdGuideDialog(context: Context, var product: Product?,
    val item: GlobalDialogItem?, val dismissListener: () -> Unit,
) : AlertDialog(context, R.style.NormalDialog) {

    private var _binding: DialogAdGuideBinding? = null

    /**
     * Throws a NullPointerException if read before onCreate inflates the layout.
     */
    private val binding: DialogAdGuideBinding get() = _binding!!


    /**
     * Built on first use, which also hands PayDispatcher the activity found from the dialog's
     * context.
     */
    private val payPopWindow: PayPopWindow by lazy {
        PayDispatcher.getInstance().setActivity(context.findActivity())
        val payPopWindow = PayPopWindow(
            context, "svip"
        )
        payPopWindow.setPageName("adtips_popup")
        payPopWindow
    }


    private var isDismissing: Boolean = false
    /**
     * True only between a paid or svip outcome and the dismiss that consumes and resets it.
     */
    private var isPaySuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DialogAdGuideBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val src = item?.attributes?.image?.src

        // Outside taps do nothing, and the close icon shows only when closeable is exactly true,
        // so null hides it.
        setCanceledOnTouchOutside(false)
        if (item?.closeable == true) {
            binding.ivClose.setVisible()
        } else {
            binding.ivClose.setGone()
        }

        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            PopupTrack.trackPopupClick("close", null, "adtips_popup")
            dismiss()
        }

        // Errors thrown while starting the Glide load are printed and the dialog stays up without
        // the image.
        try {
            Glide.with(context).load(src).into(binding.imageView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.imageView.setOnClickListener {
            ClickTracker.trackClick(it)
            PopupTrack.trackPopupClick("image", null, "adtips_popup")
            checkPayPopWindow()
            // Tracked after the popup or login flow has started, whichever path was taken.
            PaymentTracker.trackPaymentClick("adtips_popup", product, true)
        }
    }

    private fun checkPayPopWindow() {
        // A logged-in user goes straight to the popup with the current product, which may still be
        // the constructor's null.
        if (UserManager.instance.isLoggedIn) {
            showPayPopWindow()
        } else {
            val activity = context.findActivity()
            // Login needs a FragmentActivity, and without one the dialog dismisses and the
            // dismissListener fires.
            if (activity is FragmentActivity) {
                LoginManager.login(
                    activity,
                    LoginConfig().withOnKeyLoginConfig(AuthScene(1))
                        .withOriginLoginConfig(LoginMode(1)).withPageName("adtips_popup")
                        .withLoginCallBack(object : LoginSuccessHandler() {
                            override fun onLoginResult(isSuccess: Boolean) {
                                // The svip check runs whatever isSuccess reports, and for an svip
                                // user the flag makes dismiss skip the dismissListener.
                                if (UserManager.instance.isSvip) {
                                    isPaySuccess = true
                                    dismiss()
                                    ToastUtils2.showToast(
                                        ResourceHelper.getString(
                                            R.string.svip_already_tips
                                        )
                                    )
                                    return
                                } else {
                                    UserCenterService.instance.getProductList(AdState.getAppContext(),
                                        1011,
                                        object : UserCenterService.ProductListener {
                                            override fun onSuccess(productList: ArrayList<Product>) {
                                                // Only the first product of the list is used, and it
                                                // replaces the dialog's product.
                                                val product = productList.firstOrNull()
                                                if (product != null) {
                                                    this@AdGuideDialog.product = product
                                                    // The popup opens only if the dialog is still on
                                                    // screen when the list arrives.
                                                    if (isShowing) {
                                                        showPayPopWindow()
                                                    }
                                                } else {
                                                    // An empty list shows a toast and dismisses with the
                                                    // dismissListener called.
                                                    ToastUtils2.showToast(R.string.svip_already_by_type6)
                                                    dismiss()
                                                }
                                            }

                                            // On failure only a toast appears and the dialog stays
                                            // open.
                                            override fun onFail() {
                                                ToastUtils2.showToast(R.string.net_error)
                                            }
                                        })
                                }
                            }
                        }))
            } else {
                dismiss()
            }
        }
    }

    internal fun showPayPopWindow() {
        // The popup is anchored to the close icon view.
        payPopWindow.show(binding.ivClose,
            UserManager.instance.uuid,
            product,
            toBooleanValue(product?.isAutoRenewal),
            true,
            "native",
            object : PayResultListener {
                override fun onPayFailure(result: PayResultInfo?) {
                    HandlerUtils.postToMain { payPopWindow.dismissOnUi() }
                    paySuccess(result)
                }

                override fun onPaySuccess(result: PayResultInfo?) {
                    // The result goes to PayResultHandler on the main thread, and the dialog is
                    // not dismissed here.
                    HandlerUtils.postToMain { PayResultHandler.handleResult(result) }
                }
            })
    }

    override fun dismiss() {
        // dismiss can be reached again while super.dismiss or the listener runs, so nested calls
        // return early.
        if (isDismissing) return
        isDismissing = true
        super.dismiss()
        // For example, after an svip login isPaySuccess is true, the listener is skipped and the
        // flag reset to false, so a later close-icon dismiss would call the listener.
        if (!isPaySuccess) {
            this.dismissListener.invoke()
        } else {
            isPaySuccess = false
        }
        isDismissing = false
    }

    private fun paySuccess(result: PayResultInfo?) {
        // Refreshes user info, shows the recharge toast and sets the flag before dismissing, all
        // on the main thread.
        HandlerUtils.postToMain {
            // The loading delay runs only when the hosting activity implements LoadingView.
            LoadingDelayHelper.startOnHost(context)
            UserCenterService.instance.refreshUserInfo(true)
            ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_success)
            isPaySuccess = true
            dismiss()
        }
    }
}

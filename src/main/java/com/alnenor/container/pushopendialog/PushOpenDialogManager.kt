/*
 * Turns a push link into a promotional dialog that can lead to a purchase. handlePushKey reads id
 * and page_id from the link and asks the view model for the popup config by id. queryTargetSku
 * then fetches a product by page_id, and only when both have arrived is the dialog posted to the
 * main thread. Clicking the dialog's entrance opens the pay popup if the user is logged in;
 * otherwise it starts login and marks waitingForLogin so that onUserLogin can open the popup
 * afterwards. Each failed lookup, and each close the dialog allows, ends in CallBack.onCancel.
 */
package com.alnenor.container.pushopendialog

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import analytics.PaymentTracker
import analytics.PopupTrack
import analytics.PopupTracker
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.toTrackValue
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow

/**
 * context is cast to ViewModelStoreOwner, Activity and FragmentActivity further down, so it must
 * be an activity that satisfies all three.
 */
class PushOpenDialogManager(var context: Context, var callBack: CallBack) {

    private var commonDialog: CommonDialog? = null
    /**
     * Saved by queryTargetSku so that onUserLogin can still open the pay popup once login
     * finishes.
     */
    private var product: Product? = null
    private var entranceView: View? = null
    /**
     * Set when the entrance is clicked while logged out; onUserLogin reads it and then clears it.
     */
    var waitingForLogin = false

    /**
     * Lazy, so the cast and the lookup happen on first use; the view model is scoped to the
     * context's ViewModelStore.
     */
    private val viewModel: PushOpenDialogViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(PushOpenDialogViewModel::class.java)
    }

    /**
     * First access also sets PayDispatcher's activity as a side effect, so that activity is set
     * before any popup is built.
     */
    private val payPopWindow: PayPopWindow by lazy {
        //初始化Activity
        PayDispatcher.getInstance().activity = context as Activity
        PayPopWindow(context, "svip").apply {
            this.pageName = "push_payment_popup"
        }
    }

    fun handlePushKey(pushOpenDialogKey: String) {
        val dataPair = parseDataPair(pushOpenDialogKey)
        LogUtils.logDebug(TAG, "dataPair=$dataPair")
        if (dataPair != null) {
            // A non-null popup goes on to the SKU lookup and returns early; a null response or a
            // null popup falls through to onCancel.
            viewModel.getTargetDialogInfoById(dataPair.first, onSuccess = {
                it?.popup?.run {
                    queryTargetSku(dataPair, this)
                    return@getTargetDialogInfoById
                }
                callBack.onCancel()
            }, onError = {
                callBack.onCancel()
            })

        } else {
            callBack.onCancel()
        }

    }

    /**
     * 从push地址中获取id和page_id
     * @return id和page_id，任一为空或解析失败时返回null
     *
     */
    private fun parseDataPair(pushOpenDialogKey: String): Pair<String, String>? {
        try {
            val uri = Uri.parse(pushOpenDialogKey)
            val id = uri.getQueryParameter("id")
            val pageId = uri.getQueryParameter("page_id")
            if (id != null && id.isNotEmpty() && pageId != null && pageId.isNotEmpty()) {
                return Pair(id, pageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logDebug(TAG, "Exception=${e.printStackTrace()}")
        }
        return null
    }

    /**
     * commonDialog is null until a dialog has been built, so before that only the pay popup and
     * the loading dialog are dismissed.
     */
    fun dismiss() {
        payPopWindow.dismissOnUi()
        commonDialog?.dismissAllowingStateLoss()
        LoadingDialog.dismiss()
    }

    fun onUserLogin() {
        LogUtils.logDebug(TAG, "onUserLogin()=$waitingForLogin")
        // The anchor here is the activity's decor view, not the entranceView saved at click time;
        // the flag is cleared in every case so a later login does not reopen the popup.
        if (waitingForLogin) {
            showPayPopWindow(
                (context as Activity).window.decorView,
                product,
                callBack,
                context
            )
        }
        waitingForLogin = false
    }

    /**
     * Shows loading while it requests a user info refresh, then toasts, closes the pay popup and
     * reports onSuccess.
     */
    private fun handlePaySuccess(info: PayResultInfo, callBack: CallBack) {
        LogUtils.logDebug(TAG, "paySuccess")
        LoadingDialog.show(context)
        //刷新用户信息，true：刷新会员特权
        UserCenterService.getInstance().getUserInfo(true)
        ToastUtils.showToast(context, R.string.recharge_success)
        payPopWindow.dismissOnUi()
        LoadingDialog.dismiss()
        callBack.onSuccess()
    }

    private fun showPayPopWindow(
        entranceView: View?,
        product: Product?,
        callBack: CallBack,
        context: Context
    ) {
        // Without an anchor view or a product, nothing is shown and the flow ends as cancelled.
        if (entranceView == null || product == null) {
            callBack.onCancel()
            return
        }
        payPopWindow.showPopup(
            entranceView,
            UserManager.getInstance().uuid,
            product,
            product.isAutoRenewal,
            true,
            "native",
            object : PayResultListener {
                override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                    (context as Activity).runOnUiThread { PayResultHandler.handleResult(payResultInfo) }
                }

                override fun onPayFailure(payResultInfo: PayResultInfo?) {
                    callBack.onCancel()
                }
            })
    }

    private fun showPushActivitiesDialog(product: Product, item: GlobalDialogItem, index: Int) {
        LogUtils.logDebug(TAG, "showPushActivitiesDialog")
        // Dialog creation is posted to the main thread through HandlerUtils.
        HandlerUtils.postToMain {
            showPushDialog(item, index, product)
        }
    }

    private fun showPushDialog(item: GlobalDialogItem, index: Int, product: Product) {
        // Kept in commonDialog so that dismiss() can close it later.
        commonDialog = PushActivitiesDialogFactory.createDialog(
            context as FragmentActivity,
            item,
            object : PushActivitiesDialogFactory.EntranceListener {
                override fun onEntranceClicked(entranceView: View) {
                    if (UserManager.getInstance().isLoggedIn) {
                        this@PushOpenDialogManager.entranceView = entranceView
                        showPayPopWindow(
                            entranceView,
                            product,
                            callBack,
                            context
                        )
                    } else {
                        // The flag is set before login starts; if findActivity gives no
                        // FragmentActivity, login is not started but the flag stays true.
                        waitingForLogin = true
                        (ActivityUtils.findActivity(context) as? FragmentActivity)?.run {
                            LoginManager.login(
                                this,
                                LoginConfig().withOnKeyLoginConfig(
                                    AuthScene(5)
                                )
                            )
                        }
                    }
                    // Popup click tracking runs only for type "w10", while the payment click below
                    // is tracked for every type.
                    if (item.type == "w10") {
                        PopupTrack.trackPopupClick("image", "null", "push_payment_popup")
                        PopupTracker.trackPushPaymentClick(
                            item.name,
                            index.toTrackValue().toString(),
                            product.id
                        )
                    }
                    PaymentTracker.trackPaymentClick("push_payment_popup", product, true)
                }

                override fun onCancel() {
                    //仅在弹窗允许关闭时回调取消

                    if (item.closeable == true) {
                        callBack.onCancel()
                        if (item.type == "w10") {
                            PopupTrack.trackPopupClick("close", "null", "push_payment_popup")
                        }
                    }

                }

            })
        // The show is tracked before the dialog is displayed, and only for type "w10".
        if (item.type == "w10") {
            PopupTrack.trackPopupShow("null", "push_payment_popup")
            PopupTracker.trackPushPaymentShow(
                item.name ?: "",
                index.toTrackValue().toString(),
                product.id
            )
        }
        commonDialog?.showDialog()

    }

    private fun queryTargetSku(dataPair: Pair<String, String>, globalDialogItem: GlobalDialogItem) {
        // page_id is converted to an Int that serves both as the SKU query argument and as the
        // tracking index; page_id "3" queries 3 and tracks index 3.
        viewModel.getTargetSku(context, dataPair.second.toInt(), { product: Product? ->
            if (product != null) {
                this.product = product
                showPushActivitiesDialog(
                    product = product,
                    item = globalDialogItem,
                    index = dataPair.second.toInt()
                )
            } else {
                // A null product is handled like a failed query: both report "no_sku" and cancel.
                PopupTracker.trackPopupError("w10", "no_sku")
                callBack.onCancel()
            }
        }, {
            PopupTracker.trackPopupError("w10", "no_sku")
            callBack.onCancel()
        })
    }


    /**
     * onCancel ends every path that shows nothing, as well as allowed closes and payment failures;
     * onSuccess is called from handlePaySuccess.
     */
    interface CallBack {
        fun onCancel()
        fun onSuccess()
    }

    companion object {
        const val TAG = "PushOpenDialogManager"
    }
}

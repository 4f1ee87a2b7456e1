/*
 * Shows a bottom sheet of products, lets the user pick one and pay for it, and reports the outcome
 * through payResultCallback. Products arrive asynchronously through the ProductListener callbacks
 * and are filtered and sorted into dataList. The adapter renders them with a tap handler that
 * routes back into onSkuClick. A first tap selects a product, and a second tap on it or the
 * opening button starts buyVip. When the user is not logged in, buyVip opens login and remembers
 * the product in loginSkuId; a local broadcast receiver registered in show() then resumes the
 * purchase, and dismiss() unregisters it.
 */
package com.alnenor.container.ride.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventReporter
import app.abtest.LoadingView
import com.alnenor.util.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutRideVipDialogBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.ride.RideVipItemDecoration
import com.alnenor.container.ride.adapter.RideVipAdapter
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.isSvipSpecialType
import com.alnenor.view.PayPopWindow
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject
import tracking.ClickTracker
import java.util.Collections

class RideVipDialog(
    private val context: Context,
    val title: String = "",
    val subTitle: String = "",
    val topResource: Int = -1,
    val loginPageName: String = "other",
    val payPageName: String,
    // 发起支付前回调
    val clickPay: (product: Product) -> Unit,
    // 支付结果回调
    val payResultCallback: (isSuccess: Boolean) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialog), UserCenterService.ProductListener, LoadingView {
    private val tag = "RideVipDialog"

    /**
     * -1 means no purchase is waiting; the receiver puts it back to -1 after resuming, so a later
     * login broadcast does not buy again.
     */
    private var loginSkuId = -1 // 由于登录之后会返回当前页面，此处标识登录时购买的商品

    private val binding = LayoutRideVipDialogBinding.inflate(layoutInflater)
    /**
     * The click lambda closes over this dialog, so every item tap reaches onSkuClick with the
     * tapped Product.
     */
    private val adapter = RideVipAdapter(context, onclick = { onSkuClick(it) })

    /**
     * Holds the filtered, sorted products the adapter shows; the selection is found here by id,
     * not by position.
     */
    private val dataList = mutableListOf<Product>()
    /**
     * Built only on the first purchase attempt, so a dialog that never reaches payment never
     * creates the popup.
     */
    private val payPopWindow by lazy {
        PayPopWindow(context, "svip").apply {
            this.setPageName(payPageName)
        }
    }

    /**
     * Resolved once at construction and used by onSuccess, whereas buyVip and onSkuClick resolve
     * the activity again at call time.
     */
    private val activity = binding.root.findFragmentActivity()

    private var eventJson: JSONObject = JSONObject()

    private fun buyVip(product: Product) {
        // Reset on each attempt so no key from an earlier purchase goes into the click event; only
        // order_type is put below.
        eventJson = JSONObject()
        val activity = binding.root.findFragmentActivity() ?: return
        // The dispatcher gets the activity before the login check, so it is set even when this
        // call only leads to login.
        PayDispatcher.getInstance().activity = activity
        // 判断如果未登录，先去登录再支付
        if (!UserManager.getInstance().isLoggedIn) {
            // 跳转到登陆页
            (ActivityUtils.findActivity(context) as? FragmentActivity)?.let {
                LoginManager.login(
                    it,
                    LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                        .withPageName(loginPageName)
                )
            }
            // Stored after login starts; UserLoginReceiver looks up this id to buy the same
            // product once the login broadcast arrives.
            loginSkuId = product.id
            return
        }
        MobclickAgent.onEvent(context, "clickBuy")
        try {
            eventJson.put("order_type", product.skuCode)
            EventReporter.reportEvent("RechargeVIP_Click", eventJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only auto-renewing products get the agreement flag, copied from the checkbox state at
        // the moment of purchase.
        if (product.isAutoRenewal) {
            product.isAgreeServiceAgreement = binding.checkbox.isChecked
        }

        // The caller is notified before the payment popup opens, so clickPay runs whatever the
        // payment result turns out to be.
        clickPay.invoke(product)

        payPopWindow.showPopup(
            binding.openingVip,
            UserManager.getInstance().uuid,
            product,
            product.isAutoRenewal,
            true,
            "native",
            object : PayResultListener {
                // Failure passes the result to PayResultHandler, closes the popup and reports
                // false, while the dialog itself stays open.
                override fun onPayFailure(info: PayResultInfo?) {
                    // Posted to the main thread because the handler touches views, the popup and
                    // the caller's callback.
                    HandlerUtils.postToMain {
                        PayResultHandler.handleResult(info)
                        payPopWindow.dismissOnUi()
                        payResultCallback.invoke(false)
                    }
                }

                override fun onPaySuccess(info: PayResultInfo?) {
                    HandlerUtils.postToMain {
                        paySuccess(product, info)
                    }
                }
            }
        )
    }

    private fun initAdapter() {
        // Products are laid out in one horizontal row.
        binding.openingVipList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.openingVipList.addItemDecoration(RideVipItemDecoration())
        binding.openingVipList.adapter = adapter
    }

    /**
     * Id of the selected product; -1 means none, so the opening button only shows the
     * choose-product tip until an item is tapped.
     */
    private var lastClickSkuId = -1
    private fun onSkuClick(product: Product) {
        try {
            // Example: with product 3 selected, tapping product 5 deselects 3 and selects 5
            // without paying; tapping 5 again goes to buyVip.
            if (lastClickSkuId != product.id) {
                val lastProduct = dataList.find { it.id == lastClickSkuId }
                lastProduct?.selected = false
                product.selected = true
            } else {
                buyVip(product)
            }
            // The agreement text and checkbox are rebound to the tapped product on every tap,
            // including the one that starts payment.
            binding.root.findFragmentActivity()?.let {
                VipCenterHelper.bindProtocolViews(
                    it,
                    product,
                    binding.vipAgreement,
                    binding.checkbox
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set after the try block, so an exception while selecting or buying still records the
        // tapped product as selected.
        lastClickSkuId = product.id
        // Every item is rebound rather than only the two that changed, so both the old and the new
        // selection state redraw.
        adapter.notifyItemRangeChanged(0, dataList.size)
    }

    /**
     * Shows a toast, closes the popup, reports true and closes this dialog, which also unregisters
     * the login receiver.
     */
    private fun paySuccess(productInfo: Product, info: PayResultInfo?) {
        ToastUtils.showToast(context, R.string.recharge_success)
        payPopWindow.dismissOnUi()
        payResultCallback.invoke(true)
        dismiss()
    }

    /**
     * Overridden so every close path, the close button and payment success included, unregisters
     * the receiver created in show().
     */
    override fun dismiss() {
        super.dismiss()
        userLoginReceiver?.let {
            // 取消注册广播
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
    }
    /**
     * Replaced on each show() call and null until the first one, in which case dismiss() has
     * nothing to unregister.
     */
    private var userLoginReceiver: UserLoginReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initAdapter()
        // The first product request is made here; show() repeats it only while dataList is still
        // empty, for example after onFail.
        UserCenterService.getInstance().getProductList(context, 1008, this)

        // Empty strings and -1 are the defaults meaning the layout keeps what it already shows.
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        }
        if (subTitle.isNotEmpty()) {
            binding.subTitle.text = subTitle
        }
        if (topResource != -1) {
            binding.ivVipMap.setImageResource(topResource)
        }

        binding.openingVip.setOnClickListener {
            ClickTracker.trackClick(it)
            // Buys the currently selected product; with nothing selected (lastClickSkuId -1) it
            // only shows the choose-product tip.
            dataList.find { it.id == lastClickSkuId }?.let {
                buyVip(it)
            } ?: ToastUtils.showToast(context, R.string.choose_product_tip)
        }

        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }
    }

    override fun onSuccess(productList: ArrayList<Product>) {
        // Cleared first so a repeated fetch replaces the list instead of appending duplicates.
        dataList.clear()
        // 过滤
        productList.forEach {
            // Products for which isSvipSpecialType() returns true are left out.
            if (it.isSvipSpecialType()) {
                return@forEach
            }
            dataList.add(it)
        }
        if (dataList.size > 0) {
            Collections.sort(dataList, Product.WeightComparator())
        }
        adapter.setData(dataList)
        // Agreement views start out bound to the first product after sorting, or to null when the
        // filtered list is empty.
        activity?.let {
            VipCenterHelper.bindProtocolViews(
                it,
                dataList.firstOrNull(),
                binding.vipAgreement,
                binding.checkbox
            )
        }
    }

    /**
     * Failure is only logged; the list stays as it was, and show() requests it again if it is
     * still empty.
     */
    override fun onFail() {
        AppLog.logDebug(tag, "get product fail")
    }

    override fun show() {
        super.show()
        if (dataList.isEmpty()) {
            UserCenterService.getInstance().getProductList(context, 1008, this)
        }
        // A fresh receiver listens for local broadcasts whose action is
        // AppConstants.userLoginActivityName.
        userLoginReceiver = UserLoginReceiver()
        val filter = IntentFilter()
        filter.addAction(AppConstants.userLoginActivityName)
        // 注册广播
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(it, filter)
        }
    }

    inner class UserLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The purchase resumes only if the user is now logged in and loginSkuId matches a
            // product in dataList; otherwise loginSkuId is left unchanged.
            if (UserManager.getInstance().isLoggedIn) {
                dataList.find { it.id == loginSkuId }?.let {
                    buyVip(it)
                    // Cleared after buyVip so a later broadcast does not start a second purchase
                    // of the same product.
                    loginSkuId = -1
                }
            }
        }
    }

    /**
     * These LoadingView methods delegate to the shared LoadingDialog shown over this context.
     */
    override fun showLoading() {
        LoadingDialog.show(context)
    }

    override fun dismissLoading() {
        LoadingDialog.dismiss()
    }
}

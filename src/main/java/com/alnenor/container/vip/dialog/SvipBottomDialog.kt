/*
 * Shows a bottom sheet that sells svip products: a fixed horizontal banner built from six
 * drawables, and a horizontal product list reduced to items whose vip_type is "svip". The caller
 * uses create() for the source page, the preselected sku id and the result callback, then sets
 * productList and hostActivity before show(). show() prepares the loading dialog and posts the
 * real show; onCreateDialog then inflates the layout and runs initView, which filters the
 * products, wires the listeners and preselects one item. lastClickSkuId links selection, the buy
 * button and refreshSku: tapping a selected product again, or pressing the button, goes to buyVip.
 * If the user is logged out, buyVip starts login first, and after login refreshSku reselects the
 * remembered sku, which resumes the purchase.
 */
package com.alnenor.container.vip.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.MembershipAnalytics
import analytics.PaymentTracker
import tracking.ClickTracker
import bean.SimpleBean
import app.abtest.LoadingView
import app.api.AppLog
import com.alnenor.activity.databinding.LayoutBottomSheetSvipBinding
import com.alnenor.application.AlnenorApplication
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.ride.RideVipItemDecoration
import com.alnenor.container.vip.adapter.BottomVipAdapter
import com.alnenor.container.vip.adapter.SvipBottomBannerAdapter
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.safeSize
import com.alnenor.framework.dialog.BaseBottomSheetDialogFragment
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class SvipBottomDialog : BaseBottomSheetDialogFragment(), LoadingView {
    val clickPay: (Product) -> Unit = { }

    private var _binding: LayoutBottomSheetSvipBinding? = null
    /**
     * Id of the product currently marked selected; it starts at 0, so the buy button shows a toast
     * until a product is chosen, unless some product has id 0.
     */
    private var lastClickSkuId = 0
    private var loadingDialog: LoadingDialog? = null
    private var fromPage = "other"
    /**
     * Set only by create(); -1 means no preference, and initView then selects the first product.
     */
    private var selectSkuId = -1
    private var payResultCallback: PayResultListener? = null

    private val payPageName = "generic_payment_popup"

    /**
     * Lazy because requireContext() needs the fragment attached; it is first built when a purchase
     * starts or the popup is dismissed.
     */
    private val payPopWindow by lazy {
        PayPopWindow(requireContext(), "svip").apply {
            pageName = payPageName
        }
    }

    /**
     * Fallback context for layout managers, toasts, login and the loading dialog when the
     * fragment's own activity is unavailable.
     */
    var hostActivity: FragmentActivity? = null

    private var adapter: SvipBottomBannerAdapter? = null
    private var skuAdapter: BottomVipAdapter? = null
    /**
     * Must be assigned before the dialog is created; dealWithProduct replaces it with the
     * svip-only copy, and refreshSku replaces it with fetched data.
     */
    var productList: ArrayList<Product>? = null
    private var isInitSelect = true
    private val ids = listOf(
        R.drawable.icon_bottom_svip_1, R.drawable.icon_bottom_svip_2,
        R.drawable.icon_bottom_svip_3, R.drawable.icon_bottom_svip_4, R.drawable.icon_bottom_svip_5,
        R.drawable.icon_bottom_svip_6
    )
    private var eventJson = JSONObject()

    // 是否已经滑动Banner
    private var trackBannerScroll = false

    // 是否已经滑动商品列表
    private var trackSkuScroll = false

    // 是否点了back键
    private var backPressed = false

    // 未登录时点击的商品id
    private var loginSkuId = -1

    /**
     * Throws if read before onCreateDialog inflates _binding.
     */
    private val binding: LayoutBottomSheetSvipBinding
        get() = _binding!!

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(bind: LayoutBottomSheetSvipBinding) {
        adapter = SvipBottomBannerAdapter(bind.root.context)
        // Every tap in the product list goes through selectProduct, so tapping an already selected
        // product acts as a buy.
        skuAdapter = BottomVipAdapter(
            bind.root.context, R.drawable.bg_bottom_svip_sku_tag,
            {
                isInitSelect = false
                selectProduct(it)
            },
        )
        bind.recyclerBanner.adapter = adapter
        bind.rvProduct.addItemDecoration(RideVipItemDecoration())
        bind.recyclerBanner.addItemDecoration(RideVipItemDecoration())
        bind.recyclerBanner.layoutManager = LinearLayoutManager(
            hostActivity, LinearLayoutManager.HORIZONTAL, false
        )
        bind.rvProduct.layoutManager = LinearLayoutManager(
            hostActivity, LinearLayoutManager.HORIZONTAL, false
        )
        bind.rvProduct.adapter = skuAdapter
        adapter?.setData(getBannerList())
        // Filtering runs before preselection so the lookup below can only pick an svip product.
        dealWithProduct()
        bind.tvDetail.setOnClickListener {
            ClickTracker.onClick(it)
            VipCenterHelper.openVipCenter(bind.root.context, "popup_generic_payment_info")
        }
        // Example: selectSkuId 42 with 42 in the list selects 42; a missing id or -1 selects the
        // first product. Because lastClickSkuId is still 0, selectProduct only marks the item and
        // records its id.
        run {
            if (selectSkuId != -1) {
                val findSku = productList?.firstOrNull { it.id == selectSkuId }
                if (findSku != null) {
                    selectProduct(findSku)
                } else {
                    productList?.firstOrNull()?.let {
                        selectProduct(it)
                    }
                }
            } else {
                productList?.firstOrNull()?.let {
                    selectProduct(it)
                }
            }
        }
        bind.openVip.setOnClickListener {
            ClickTracker.onClick(it)
            // Buys whatever lastClickSkuId points at; an empty or unselected list gets the
            // choose-product toast instead.
            val firstOrNull = productList?.firstOrNull { it.id == lastClickSkuId }
            if (firstOrNull != null) {
                buyVip(firstOrNull)
            } else {
                ToastUtils.showToast(hostActivity, R.string.choose_product_tip)
            }
        }
        // Both scroll listeners flip their flag on the first horizontal movement (dx != 0) and
        // never reset it.
        bind.recyclerBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!trackBannerScroll) {
                    if (dx != 0) {
                        trackBannerScroll = true
                    }
                }
            }
        })
        bind.rvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!trackSkuScroll) {
                    if (dx != 0) {
                        trackSkuScroll = true
                    }
                }
            }
        })
    }

    /**
     * Wraps each drawable id in a SimpleBean, keeping the order of ids.
     */
    private fun getBannerList(): List<SimpleBean> {
        val imageList = mutableListOf<SimpleBean>()
        ids.forEach {
            imageList.add(SimpleBean(it))
        }
        return imageList
    }

    /**
     * Keeps only products whose vip_type is "svip", in their original order; a null productList
     * becomes a non-null empty list.
     */
    private fun dealWithProduct() {
        val tempList = ArrayList<Product>()
        productList?.forEach {
            if ("svip" == it.vip_type) {
                tempList.add(it)
            }
        }
        productList = tempList
        skuAdapter?.setData(tempList)
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Does nothing while logged out, so a failed or abandoned login leaves the sheet as it was.
     */
    private fun refreshSku() {
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        showLoading()
        UserCenterService.getInstance().getProductList(
            AlnenorApplication.getInstance(), 1012,
            object : UserCenterService.ProductListener {
                override fun onSuccess(productList: ArrayList<Product>) {
                    // The fetched list is kept whole and then filtered.
                    dismissLoading()
                    this@SvipBottomDialog.productList = productList
                    dealWithProduct()
                    // productList here is the callback parameter, the fetched list before
                    // filtering. Because the found id equals lastClickSkuId, selectProduct takes
                    // its repeat-tap branch and starts buyVip, which continues the purchase
                    // interrupted by login.
                    val findSku = productList.firstOrNull { it.id == lastClickSkuId }
                    if (findSku != null) {
                        selectProduct(findSku)
                    }
                }

                override fun onFail() {
                    // A failed fetch closes the sheet and shows a network error toast.
                    dismissLoading()
                    dismiss()
                    ToastUtils.showToast(hostActivity, R.string.net_error)
                }
            }
        )
    }

    /**
     * Each click starts a fresh event payload; nothing happens if no FragmentActivity can be
     * reached from the root view.
     */
    private fun bugVipReal(product: Product) {
        eventJson = JSONObject()
        val fragmentActivity = binding.root.findFragmentActivity() ?: return
        PayDispatcher.getInstance().setActivity(fragmentActivity)
        MobclickAgent.onEvent(hostActivity, "clickBuy")
        PaymentTracker.trackPaymentClick(payPageName, product, true)
        try {
            eventJson.put("order_type", product.skuCode)
            AppLog.logEvent("RechargeVIP_Click", eventJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For auto-renewal products, the agreement checkbox state is recorded on the product
        // before payment.
        if (product.isAutoRenewal) {
            product.setAgreeServiceAgreement(binding.checkbox.isChecked)
        }
        clickPay.invoke(product)
        // The popup is anchored to the buy button, and both results are posted to the main thread
        // before touching UI.
        payPopWindow.apply {
            showPopup(
                binding.openVip, UserManager.getInstance().uuid, product, product.isAutoRenewal,
                false, "native", object : PayResultListener {
                    override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                        HandlerUtils.postToMain {
                            PayResultHandler.handleResult(payResultInfo)
                            payPopWindow.dismissOnUi()
                        }
                    }

                    override fun onPayFailure(payResultInfo: PayResultInfo?) {
                        HandlerUtils.postToMain {
                            paySuccess()
                        }
                    }
                }
            )
        }
    }

    /**
     * Closes the loading dialog, toasts, and dismisses the popup and the sheet right away. The
     * user info refresh runs in the background, and payResultCallback is invoked only once that
     * sync reports back.
     */
    private fun paySuccess() {
        dismissLoading()
        UserCenterService.getInstance().getUserInfo(
            true,
            object : UserCenterService.SyncUserInfoListener {
                override fun onUserInfoSynced(result: Boolean) {
                    payResultCallback?.onPayFailure(null)
                }

                override fun onFail() = Unit
            }
        )
        ToastUtils.showToast(hostActivity, R.string.recharge_success)
        payPopWindow.dismissOnUi()
        dismiss()
    }

    /**
     * When logged out, the login callback calls refreshSku whatever isSuccess is; refreshSku
     * itself stops if the user is still logged out.
     */
    private fun buyVip(product: Product) {
        if (UserManager.getInstance().isLoggedIn) {
            bugVipReal(product)
        } else {
            val activity = binding.root.findFragmentActivity() ?: return
            LoginManager.login(
                activity, LoginConfig()
                    .withOriginLoginConfig(LoginMode(2))
                    .withLoginCallBack(object : LoginSuccessHandler() {
                        override fun onLoginResult(isSuccess: Boolean) {
                            refreshSku()
                        }
                    })
                    .withOnKeyLoginConfig(AuthScene(5))
                    .withPageName(payPageName)
            )
        }
    }

    /**
     * Two-tap selection. Example: products 7 and 9 with 7 selected; tapping 9 unmarks 7, marks 9
     * and sets lastClickSkuId to 9; tapping 9 again marks it and calls buyVip. If the user is
     * logged out, a repeat tap starts login instead.
     */
    private fun selectProduct(product: Product) {
        try {
            if (lastClickSkuId == product.id) {
                if (!UserManager.getInstance().isLoggedIn) {
                    val activity = ActivityUtils.findActivity(hostActivity) as? FragmentActivity
                    activity?.let {
                        LoginManager.login(
                            it, LoginConfig()
                                .withOriginLoginConfig(LoginMode(2))
                                .withLoginCallBack(object : LoginSuccessHandler() {
                                    override fun onLoginResult(isSuccess: Boolean) {
                                        refreshSku()
                                    }
                                })
                                .withOnKeyLoginConfig(AuthScene(5))
                                .withPageName(payPageName)
                        )
                    }
                    loginSkuId = product.id
                    // Returning here skips the protocol rebinding and the list refresh below.
                    return
                }
                product.isSelected = true
                skuAdapter?.notifyItemRangeChanged(
                    0, productList?.size.safeSize
                )
                buyVip(product)
            } else {
                productList?.firstOrNull { it.id == lastClickSkuId }?.isSelected = false
                product.isSelected = true
            }
            // Agreement text and checkbox are rebound for the newly chosen product on every
            // selection.
            binding.root.findFragmentActivity()?.let {
                VipCenterHelper.bindProtocolViews(
                    it, product, binding.vipAgreement, binding.checkbox, onProtocalClick = {},
                )
            }
        } catch (e: Exception) {
            // Errors are only printed; the id below is still recorded, so the selection state
            // moves on.
            e.printStackTrace()
        }
        lastClickSkuId = product.id
        // Rebinds the whole list so the previous and new selection both redraw.
        skuAdapter?.notifyItemRangeChanged(0, productList?.size.safeSize)
    }

    /**
     * Any Throwable from super.dismiss() is printed rather than thrown, so asynchronous callbacks
     * can call dismiss without crashing.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    companion object {
        /**
         * Sets only the source page, the preselected sku and the callback; productList and
         * hostActivity are assigned separately by the caller.
         */
        fun create(
            fromPage: String,
            selectSkuId: Int = -1,
            callback: PayResultListener? = null
        ): SvipBottomDialog {
            return SvipBottomDialog().apply {
                this.fromPage = fromPage
                this.selectSkuId = selectSkuId
                this.payResultCallback = callback
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The binding must exist before initView reads it and before it becomes the dialog
        // content.
        _binding = LayoutBottomSheetSvipBinding.inflate(layoutInflater)
        initView(binding)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // Back is handled on key release only; it records backPressed and dismisses, and returning
        // false still lets the default handling run.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                backPressed = true
                dialog.dismiss()
            }
            false
        }
        return dialog
    }

    override fun showLoading() {
        // loadingDialog exists only if show() found an activity (the fragment's, else
        // hostActivity). It is shown only while the fragment's activity is attached and neither
        // finishing nor destroyed.
        loadingDialog?.apply {
            if (!isShowing && activity != null && !(activity?.isDestroyed ?: true) && !(activity?.isFinishing
                    ?: true)) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Skips showing when state is already saved or the activity is finishing or destroyed. The
     * loading dialog uses the fragment's activity, or hostActivity if that is null. The real show
     * is posted, and isStateSaved is checked again because state may be saved before the post
     * runs; the page-show event is logged only after a successful show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (manager.isStateSaved) return
            if (activity?.isFinishing == true || activity?.isDestroyed == true) return
            (activity ?: hostActivity)?.let {
                loadingDialog = LoadingDialog(it)
            }
            HandlerUtils.postToMain {
                if (manager.isStateSaved) return@postToMain
                super.show(manager, tag)
                MembershipAnalytics.logMembershipPageShow(fromPage, payPageName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}

/*
 * A ConstraintLayout panel that asks map users to pay for, or unlock, a map layer. It inflates its
 * own layout in a coroutine in the lifecycle scope. Once inflation finishes, it wires up the
 * buttons and observes the shared ProductsViewModel. A product from that LiveData goes through
 * displayProduct, which updates the button and tips text and then slides the panel in with
 * showFromBottom; the close button or hideToBottom takes it away again. All UI work waits for the
 * inflation job through waitForJobAndExecute. The companion flags isClosed, currentSku and
 * isShowing are shared by every instance and by the two animator listeners.
 */
package com.alnenor.business.home.map.permissonview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alnenor.activity.databinding.LayoutMaskPayDialogBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.PayProtocolDialog
import com.alnenor.service.MapImageService
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainMapView
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import analytics.MemberPayTrack
import analytics.PaymentTracker
import app.AppInitializer
import app.abtest.LoadingView
import app.resource.ResourceHelper
import tracking.ClickTracker
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The host context must be both a LifecycleOwner and a ViewModelStoreOwner, because the class
 * casts it to each of these types.
 */
class MapPayTipsView : ConstraintLayout {

    /**
     * 支付成功后已触发刷新用户信息
     */
    private var afterPaySuccessRefreshUserInfo = false
    /**
     * The cast runs during construction, so a context that is not a LifecycleOwner makes creating
     * the view throw ClassCastException.
     */
    private val lifecycleOwner: LifecycleOwner = context as LifecycleOwner
    /**
     * Fetched from the context's ViewModelStore, so every panel in the same activity shares one
     * ProductsViewModel and its product LiveData.
     */
    private val productsViewModel: ProductsViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(ProductsViewModel::class.java)
    }

    /**
     * 设置当前商品，同于支付
     */
    var currentProduct: Product? = null
        set(value) {
            // Copies each assignment into the companion currentSku, so the product most recently
            // set on any instance can be read without an instance.
            field = value
            currentSku = value
        }
    /**
     * Stays null until the asynchronous inflation succeeds, which is why every use checks for null
     * first.
     */
    private var binding: LayoutMaskPayDialogBinding? = null
    /**
     * Holds the show or hide animator started most recently, so the next transition can cancel it
     * and two translations never run on translationY at once.
     */
    private var lastAnimator: Animator? = null
    /**
     * One-shot flag. onUserChange sets it, and the next displayProduct clears it, so a product
     * refresh updates the text without sliding the panel in.
     */
    private var isNoNeedShow = false

    //    初始化pay window
    private val payPopWindow: PayPopWindow by lazy {
        // The first access to payPopWindow also sets PayDispatcher's activity by casting the
        // context to Activity.
        PayDispatcher.instance.activity = context as Activity
        PayPopWindow(context, "svip").apply {
            // Set from the layer type current at first access; showPayWindow sets pageName again
            // before each show because mapLayerType can change later.
            pageName = MapLayerConfig.getTrackingInfo(mapLayerType).pageName
        }
    }

    // 是否是动画播放,注意区分这个playType 和pay 跟type无关
    private var isAutoPlay: Boolean = true

    /**
     * 图层类别
     */
    private var mapLayerType: Int = -1
    /**
     * The inflation job. It is null when no lifecycle scope is found, and then deferred actions
     * run at once but find no binding.
     */
    private var job: Job? = null
    /**
     * While type equals PIC_TYPE, the product observer ignores every emission.
     */
    var type = BottomSheet.PIC_TYPE

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        // If no lifecycle scope is found for this view, nothing is launched, the layout is never
        // inflated and binding stays null.
        job = getLifecycleScopeOrNull(this@MapPayTipsView)?.launch {
            // Skips the work if a binding already exists, so the layout is never added twice.
            if (binding != null) {
                return@launch
            }
            val inflate = CoroutineLayoutInflater(context)
                .inflate(
                    R.layout.layout_mask_pay_dialog, LayoutMaskPayDialogBinding::bind,
                    this@MapPayTipsView
                )
            // A null result leaves the panel empty; later calls that need the binding return
            // early.
            if (inflate != null) {
                binding = inflate
                // initView runs before the root is added, so its listeners and the LiveData
                // observer are in place before any content can appear.
                initView()
                addView(inflate.root)
            }
        }
    }


    private fun initView() {
        binding?.apply {
            btnCloseDialog.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                // 点击关闭按钮时会关掉位移帧
                val level = MapDataService.instance.currentZoomLevel
                // Only for a zoom level whose frames are disabled: its frame count is set to
                // Int.MAX_VALUE and its frame flag to false before jumping to the latest valid
                // frame.
                if (MapImageService.instance.isFrameDisabled(level)) {
                    MapImageService.instance.putFrameCount(level, Int.MAX_VALUE)
                    MapImageService.instance.putFrameFlag(level, false)
                }
                MapImageService.instance.jumpToLatestValid()
                visibility = GONE
                // isClosed lives in the companion object, so the close is recorded for all
                // instances, not just this one.
                isClosed = true
                MemberPayTrack.trackPayClickFor(
                    "close",
                    MapLayerConfig.getMapName(mapLayerType),
                    isAutoPlay
                )
            }
            btnUnlockDialog.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                val trackingInfo = MapLayerConfig.getTrackingInfo(mapLayerType)
                PaymentTracker.trackPaymentClick(
                    trackingInfo.pageName,
                    currentProduct,
                    currentProduct != null
                )
                // Without a product there is nothing to buy, so the button opens the VIP center
                // for this layer's member page instead.
                if (currentProduct == null) {
                    VipCenterHelper.openVipCenter(context, trackingInfo.memberShowPage)
                    MemberPayTrack.trackPayClickFor(
                        "member_page_btn",
                        MapLayerConfig.getMapName(mapLayerType),
                        isAutoPlay
                    )
                } else {
                    MemberPayTrack.trackPayClickFor(
                        currentProduct,
                        MapLayerConfig.getMapName(mapLayerType),
                        isAutoPlay
                    )
                    // A logged-in user gets the pay window at once; anyone else goes through login
                    // first and sees the pay window only from the login callback.
                    if (UserManager.instance.isLoggedIn) {
                        showPayWindow()
                    } else {
                        val activity = ActivityUtils.findActivity(context)
                        (activity as? FragmentActivity)?.let {
                            LoginManager.login(
                                it,
                                LoginConfig()
                                    .withOriginLoginConfig(LoginMode(2))
                                    .withOnKeyLoginConfig(AuthScene(3))
                                    .withPageName(MapLayerConfig.getProgressPopupName(mapLayerType))
                                    .withLoginCallBack(object : LoginSuccessHandler() {
                                        override fun onLoginResult(success: Boolean) {
                                            // After login, if FeatureToggles reports this layer
                                            // type as enabled, the panel hides and shows a toast
                                            // instead of offering payment.
                                            if (FeatureToggles.instance.isEnabled(mapLayerType)) {
                                                visibility = View.GONE
                                                ToastUtils.showToast(
                                                    context,
                                                    R.string.you_already_svip
                                                )
                                                return
                                            }
                                            // Otherwise the product list is fetched again with
                                            // productType 1004, and the pay window opens in its
                                            // completion callback.
                                            productsViewModel.getProductList(
                                                context = context,
                                                productType = 1004
                                            ) {
                                                showPayWindow()
                                            }
                                        }
                                    })
                            )
                        }
                    }
                }
            }
            // The observer is bound to the host's lifecycle and registered once per successful
            // inflation.
            productsViewModel.displayProductMapTipsView.observe(lifecycleOwner) {
                if (type == BottomSheet.PIC_TYPE) {
                    return@observe
                }
                // SVIP users never get the panel from a product update.
                if (UserManager.instance.isSvip) {
                    return@observe
                }
                this@MapPayTipsView.displayProduct(
                    MapDataService.instance.currentZoomLevel,
                    it
                )

                // Set here right away as well as inside displayProduct's deferred block, so the
                // unlock button already uses the new product before that block runs.
                currentProduct = it

            }
            ivPayProtocol.setOnClickListener {
                ClickTracker.trackViewOnClick(it)

                PayProtocolDialog(context).show()
            }
            tvTipsDialog.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                // The protocol dialog opens from the tips text only when the current product
                // renews automatically.
                if (currentProduct != null && currentProduct!!.isAutoRenewal) {
                    PayProtocolDialog(context).show()
                }
            }
        }

    }

    /**
     * Posts to the main thread: starts a loading delay when the context is a LoadingView, marks
     * that user info was refreshed, refreshes user info together with products, shows a toast and
     * hides the panel.
     */
    private fun paySuccess(payResultInfo: PayResultInfo?) {

        HandlerUtils.postToMain {
            (context as? LoadingView)?.let {
                LoadingDelayHelper(it).start()
            }
            afterPaySuccessRefreshUserInfo = true
            UserCenterService.instance.refreshUserInfoWithChange(isRefreshProduct = true)
            ToastUtils.showToast(context = AppInitializer.context, R.string.recharge_success)
            visibility = GONE
        }
    }

    private fun showPayWindow() {
        // Returns without doing anything when the layout has not been inflated, because the popup
        // is anchored to the unlock button.
        val bindingValue = binding ?: return
        if (currentProduct != null && currentProduct?.type == 6) {
            // 类型为6时此处无额外处理
        }

        // Only a product of type 6 opens the pay popup anchored at the unlock button; a null
        // product or any other type opens the VIP center below.
        if (currentProduct != null && currentProduct?.type == 6) {
            currentProduct?.let { currentProductValue ->
                val trackingInfo = MapLayerConfig.getTrackingInfo(mapLayerType)
                //跳转pay 界面
                payPopWindow.pageName = trackingInfo.pageName
                payPopWindow.show(
                    bindingValue.btnUnlockDialog,
                    UserManager.instance.userId,
                    currentProductValue,
                    currentProductValue.isAutoRenewal,
                    true,
                    "native",
                    payListener = object : PayResultListener {
                        // Payment results are handed to PayResultHandler on the main thread.
                        override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                            HandlerUtils.postToMain {
                                PayResultHandler.handleResult(payResultInfo)
                            }
                        }

                        override fun onPayFailure(payResultInfo: PayResultInfo?) {
                            AppLog.logDebug("payPopWindow", "success")
                            HandlerUtils.postToMain {
                                AppLog.logDebug("payPopWindow", "success close")
                                payPopWindow.dismissOnUi()
                            }
                            paySuccess(payResultInfo)
                        }
                    }
                )
            }
            return
        }
//                    产品为空或类型不符时直接进入会员中心
        val trackingInfo = MapLayerConfig.getTrackingInfo(mapLayerType)
        // Reached for a null product or any type other than 6.
        VipCenterHelper.openVipCenter(
            context,
            trackingInfo.memberShowPage
        )


    }

    /**
     * For a type 6 product, the button shows the limited-offer text formatted with firstPriceInt,
     * and the tips line shows bannerDesc. Otherwise the button reads "unlock now" and the tips
     * line is INVISIBLE, so it still takes up its space in the layout.
     */
    private fun updateProductUI(binding: LayoutMaskPayDialogBinding, product: Product?) {

        if (product != null && product.type == 6) {
            binding.btnUnlockDialog.text = String.format(
                context.getString(R.string.map_no_permiossopm1_limited_time_offer),
                product.firstPriceInt
            )
            binding.tvTipsDialog.visibility = View.VISIBLE
            binding.tvTipsDialog.text = product.bannerDesc

        } else {
            binding.btnUnlockDialog.setText(R.string.unlock_now)
            binding.tvTipsDialog.visibility = View.INVISIBLE
        }
        // Reads currentProduct, not the product parameter; displayProduct assigns currentProduct
        // just before calling this, so the two agree on that path.
        binding.ivPayProtocol.visibility =
            if (currentProduct != null && currentProduct!!.isAutoRenewal) View.VISIBLE else View.GONE

    }

    /**
     * 通过位移动画隐藏到底部
     */
    fun hideToBottom() {
        AppLog.logDebug("MapPayTipsView", "hideToBottom")
        // 若动画正在执行，先移除监听再取消动画（取消会触发旧监听的结束回调）
        try {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, and an
            // old show or hide listener would otherwise set its own end state.
            lastAnimator?.removeAllListeners()
            lastAnimator?.cancel()
            val from = translationY // 当前位置
            val to = 500f // 目标位置（尽量拉大）
            // If the panel already sits at the hidden offset, for example translationY is 500, it
            // is marked hidden and made GONE without animating.
            if (from == to) {
                AppLog.logDebug("MapPayTipsView", "已在隐藏位置，直接设置不可见")
                isShowing = false
                visibility = View.GONE
                return
            }
            // Animates from the current offset, so a slide-in that is interrupted reverses from
            // wherever it stopped, over 300 ms.
            val animator = ObjectAnimator.ofFloat(this, "translationY", from, to)
            animator.duration = 300

            animator.addListener(HideAnimatorListener(from, to, this))
            animator.start()
            lastAnimator = animator
        } catch (e: Throwable) {
            e.printStackTrace()
            // If anything throws, the hidden end state is applied directly: not showing, GONE, and
            // offset 500.
            isShowing = false
            visibility = View.GONE
            translationY = 500f
        }

    }


    // 监听用户状态变化
    fun onUserChange(change: Boolean) {

        // A false change means nothing changed, so the panel is left as it is.
        if (!change) {
            return
        }
// 如果是会员，且当前展示，隐藏并提升

        if (UserManager.instance.isVip && visibility == View.VISIBLE) {
            visibility = View.GONE
            ToastUtils.showToast(context, R.string.you_already_svip)
            return
        }
        // For a non-VIP user, or when the panel is not visible, the next product delivered by
        // displayProduct only refreshes the text and does not slide the panel in.
        isNoNeedShow = true

        productsViewModel.getProductList(
            context, 1004,
        )
    }

    /**
     * 监听visibility的变化
     */

    var showCallBack: (Boolean) -> Unit = {}
    /**
     * Keeps the companion isShowing in step with visibility and tells MainMapView the tips were
     * shown whenever the panel becomes VISIBLE. showCallBack runs on every call, including repeats
     * of the same value.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            isShowing = true
            MainMapView.setMapTipsShown(true)
        } else {
            isShowing = false
        }
        // 监听状态变化，通知外部
        showCallBack(visibility == View.VISIBLE)
    }

    fun showFromBottom(mapLayerType: Int, isAutoPlay: Boolean) {
        AppLog.logDebug("MapPayTipsView", "showFromBottom mapLayerType=$mapLayerType")
        // A value of -1 keeps the previous layer type and its title and description texts.
        if (mapLayerType != -1) {
            this.mapLayerType = mapLayerType
            changeDesByLayerType(mapLayerType)
        }
        // Made visible before the animation starts so the slide can be seen; setVisibility also
        // sets isShowing to true here.
        visibility = VISIBLE
        try {
            lastAnimator?.removeAllListeners()
            lastAnimator?.cancel()
            val from = translationY
            val to = 0f
            // The panel is already at offset 0, so only isAutoPlay is recorded and the show is
            // tracked.
            if (from == to) {
                AppLog.logDebug("MapPayTipsView", "已在显示位置，无需动画")
                this.isAutoPlay = isAutoPlay
                MemberPayTrack.trackPayShow(
                    currentProduct,
                    MapLayerConfig.getMapName(mapLayerType),
                    isAutoPlay
                )
                return
            }
            val animator = ObjectAnimator.ofFloat(this, "translationY", from, to)
            animator.duration = 300
            animator.addListener(ShowAnimatorListener(from, to, this))
            animator.start()
            lastAnimator = animator
            this.isAutoPlay = isAutoPlay
            MemberPayTrack.trackPayShow(
                currentProduct,
                MapLayerConfig.getMapName(mapLayerType),
                isAutoPlay
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // If anything throws, the panel snaps straight to its shown position.
            translationY = 0f
        }

    }


    /**
     * The text update is deferred until inflation finishes. Layer 0 and layer 1 map to their own
     * string resources, and any other value gives an empty title and description.
     */
    private fun changeDesByLayerType(mapLayerType: Int) {

        waitForJobAndExecute {
            val title = when (mapLayerType) {
                0 -> {
                    ResourceHelper.getString(R.string.live_rainfall_map)
                }

                1 -> {
                    ResourceHelper.getString(R.string.permission_unavailable_air)
                }

                else -> {
                    ""
                }
            }
            val des = when (mapLayerType) {
                0 -> {
                    ResourceHelper.getString(R.string.rain_image_no_permiossopm1)
                }

                1 -> {
                    ResourceHelper.getString(R.string.permission_unavailable_air_des)
                }

                else -> {
                    ""
                }
            }
            binding?.tvTitleDialog?.text = title
            binding?.tvDescDialog?.text = des
        }

    }

    /**
     * Fetches with the same productType 1004 used by the login path and onUserChange.
     */
    fun getProductList() {
        productsViewModel.getProductList(context, 1004)
    }

    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        // Starts a new Main-dispatcher scope that is not tied to the view's lifecycle. It waits
        // for the inflation job when there is one and then runs the action. For example,
        // displayProduct called right after construction runs only after binding has been set.
        CoroutineScope(Dispatchers.Main).launch {
            // 等待 job 完成
            job?.join()
            // 执行后续的操作
            action()
        }
    }

    fun displayProduct(mapLayerType: Int, product: Product?) {
        waitForJobAndExecute {
            // Returns without doing anything if inflation failed or never ran, since there is
            // nothing to update.
            val bindingValue = binding ?: return@waitForJobAndExecute
            currentProduct = product
            updateProductUI(bindingValue, product)
            // 如果需要静默更新产品数据，需要处理，这里是刷新商品，不要去弹出弹窗
            if (isNoNeedShow) {
                isNoNeedShow = false
                return@waitForJobAndExecute
            }
            // Passes true for isAutoPlay, so every show driven by a product is tracked as auto
            // play.
            this@MapPayTipsView.showFromBottom(mapLayerType, true)
        }
    }


    /**
     * The state here is shared by all instances and by the animator listeners.
     */
    companion object {
        /**
         * 用户是否点击了关闭按钮
         */
        var isClosed: Boolean = false
        var currentSku: Product? = null
        /**
         * Written by setVisibility, hideToBottom and HideAnimatorListener; it reflects whichever
         * instance changed last.
         */
        var isShowing: Boolean = false

    }


}


/**
 * Finishes a slide-out by leaving the view GONE at the target offset.
 */
internal class HideAnimatorListener(val from: Float, val to: Float, private val view: MapPayTipsView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        AppLog.logDebug(
            "MapPayTipsView",
            "隐藏动画开始 from=${from} to=$to"
        )
    }

    override fun onAnimationEnd(animation: Animator) {
        AppLog.logDebug("MapPayTipsView", "隐藏动画结束")
        // The flag is cleared just before it is tested, so the view is always made GONE here.
        MapPayTipsView.isShowing = false
        if (MapPayTipsView.isShowing.not()) {
            view.visibility = View.GONE
        }
        view.translationY = to
    }

    /**
     * Cancels issued by showFromBottom or hideToBottom never reach this listener, because those
     * methods remove listeners before cancelling.
     */
    override fun onAnimationCancel(animation: Animator) {
        AppLog.logDebug(
            "MapPayTipsView",
            "隐藏动画被取消 currentY=${view.translationY}"
        )
//        取消时不主动隐藏
    }

    override fun onAnimationRepeat(animation: Animator) {}

}

/**
 * Finishes a slide-in by pinning the view at the target offset, which showFromBottom sets to 0.
 */
internal class ShowAnimatorListener(
    private val from: Float,
    private val to: Float,
    private val view: MapPayTipsView
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        AppLog.logDebug(
            "MapPayTipsView",
            "显示动画开始 from=${from} to=$to"
        )
    }

    override fun onAnimationEnd(animation: Animator) {
        AppLog.logDebug("MapPayTipsView", "显示动画结束")
        view.translationY = to
    }

    /**
     * Leaves the view at the offset where it stopped; visibility is not changed.
     */
    override fun onAnimationCancel(animation: Animator) {
        AppLog.logDebug(
            "MapPayTipsView",
            "显示动画被取消 currentY=${view.translationY}"
        )
//   取消的时候，不主动关闭
    }

    override fun onAnimationRepeat(animation: Animator) {}

}

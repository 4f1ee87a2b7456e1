/*
 * A mask that covers a map layer the user may not use and offers ways to unlock it. setPermission
 * fills it with layer-specific images and text, may play a looping background video, and wires the
 * unlock button. onUserChange fetches the product list and keeps the first type-6 product as
 * svipProduct, whose price and banner drive the button and the pay window. A click either logs in
 * through executeWithLogin and then shows PayPopWindow, or opens the VIP center when no product is
 * loaded. The MediaPlayer is shared by playVideo, the TextureView surface listener, stopVideo and
 * destroy, and any setVisibility(GONE) stops the video.
 */
package com.alnenor.business.home.map.permissonview

import android.app.Activity
import com.alnenor.util.PreferenceStore
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.AppInitializer
import app.abtest.LoadingView
import com.alnenor.activity.databinding.MapNoPermissionLayoutBinding
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.maskrewardvideo.MaskRewardVideoManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.PayProtocolDialog
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.util.isVisible
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ClickThrottle
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import analytics.MaskEvents
import analytics.PaymentTracker
import feature.FeatureToggles

class MapNoPermissionView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Created lazily by initPayPopWindow and set back to null after success, close, svip or
     * logout; showPayWindow does nothing while it is null.
     */
    internal var payPopWindow: PayPopWindow? = null

    /**
     * Inflated with this view as parent, so the layout is attached during construction.
     */
    var binding: MapNoPermissionLayoutBinding = MapNoPermissionLayoutBinding.inflate(LayoutInflater.from(context), this)

    /** 推荐化的产品信息 */
    var svipProduct: Product? = null
        set(value) {
            field = value
            // Fires on every assignment, including the null written on fetch failure, for svip
            // users and when no type-6 product exists.
            skuListener.invoke(value)
        }

    /**
     * Set by setPermission for entrance 19 and cleared there once the unlock button has been
     * auto-clicked.
     */
    internal var directToPay = false

    /** The next cheapest svip product after svipProduct. */
    var backupProduct: Product? = null

    /**
     * No-op by default; it receives every svipProduct change.
     */
    var skuListener: (product: Product?) -> Unit = {}

    private var mMaskRewardVideoManager: MaskRewardVideoManager? = null
    /**
     * Tracking values. handleOther and handleTypeRain refresh page_name; buttonType changes with
     * the product shown and the reward click.
     */
    private var page_name = ""
    private var buttonType = ""

    /**
     * Stays -1 until the first setPermission, so the onUserChange call in init checks
     * needPermission(-1).
     */
    var permissionType = -1
        private set

    companion object {
        /**
         * Shared by all instances; only the rain mask's temporary close button sets it.
         */
        var isClosed = false

        /** True once a watched reward video has unlocked the layers for now. */
        fun isReward(): Boolean = PreferenceStore.getInstance().get("reward_video_ad_mask_key", false)
    }

    init {
        // Starts hidden; only setPermission or showAnimation makes it visible.
        visibility = GONE
        onUserChange()
        binding.ivPayProtocol.setOnClickListener {
            PayProtocolDialog(context).show()
        }
        binding.tvDesc.setOnClickListener {
            // Opens the protocol only for auto-renewal products, the same case in which
            // ivPayProtocol is shown.
            if (svipProduct?.getIsAutoRenewal() == true) {
                PayProtocolDialog(context).show()
            }
        }
        binding.textureView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                try {
                    // Releases any earlier Surface before wrapping the new texture, so a recreated
                    // texture does not leave the old Surface open; after destroy the player is
                    // null and only the Surface is kept.
                    videoSurface?.release()
                    val surface = Surface(surfaceTexture)
                    videoSurface = surface
                    mediaPlayer?.setSurface(surface)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The player's Surface is released here; returning true lets TextureView release
                // the SurfaceTexture.
                try {
                    // Detaches the player first so it no longer draws into the Surface released
                    // below; failures are only printed, so the release still happens.
                    mediaPlayer?.setSurface(null)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                videoSurface?.release()
                videoSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        })
    }

    private fun applyLayerUI(type: Int) {
        // A type with no UI info returns early and leaves images, text and product UI as they
        // were.
        val uiInfo = MapLayerConfig.getLayerUIInfo(type) ?: return
        with(binding) {
            mapTypeIv.setImageResource(uiInfo.iconResId)
            mapTypeTitle.text = context.getString(uiInfo.titleResId)
            mapTypeIntroduce.text = context.getString(uiInfo.introduceResId)
            exhibitionIv.setImageResource(uiInfo.exhibitionResId)
        }
        // Runs after the layer text so a loaded product's offer price replaces the default unlock
        // label.
        applySvipProductUI()
    }

    private fun applySvipProductUI() {
        // With no product nothing changes, so the button text and buttonType stay as the caller
        // set them.
        svipProduct?.let {
            with(binding) {
                unlockBt.text = String.format(context.getString(R.string.map_no_permiossopm1_limited_time_offer), it.getFirstPriceInt())
                tvDesc.text = it.getBannerDesc()
                tvDesc.visibility = VISIBLE
                if (it.getIsAutoRenewal()) {
                    ivPayProtocol.visibility = VISIBLE
                } else {
                    ivPayProtocol.visibility = GONE
                }
            }
            // Marks that the first-month offer was shown; click tracking reports this value.
            buttonType = "first_month_svip"
        }
    }

    /**
     * Becomes the pay window's pageName in showPayWindow; it stays "other" until a click sets it.
     */
    private var payPath = "other"
    private fun handleClickProduct(type: Int, isFormMoreMenu: Boolean) {
        // The window is created before login, so showPayWindow finds it on both the logged-in and
        // the fresh-login paths.
        initPayPopWindow()
        payPath = MapLayerConfig.getMaskName(type)
        val pageName = if (isFormMoreMenu) MapLayerConfig.getMoreName(type) else MapLayerConfig.getMapButtonName(type)

        // After a fresh login the products are fetched again, because the new user may already be
        // svip. In that case onUserChange hides the mask and never calls back. Pay opens only when
        // a type-6 product is found.
        executeWithLogin(pageName) { isNeedRefresh ->
            if (isNeedRefresh) {
                onUserChange {
                    if (it) {
                        showPayWindow()
                    }
                }
            } else {
                showPayWindow()
            }
        }
    }

    private fun executeWithLogin(
        pageName: String,
        callBack: (isNeedRefresh: Boolean) -> Unit
    ) {
        // Already logged in: the callback runs at once with false, and no login screen is shown.
        if (UserManager.getInstance().isLoggedIn()) {
            callBack.invoke(false)
            return
        }
        // Login starts only when the context is a FragmentActivity; otherwise nothing happens and
        // the callback never fires.
        val activity = context as? FragmentActivity
        activity?.let {
            LoginManager.login(
                it,
                LoginConfig()
                    .withOnKeyLoginConfig(AuthScene(2))
                    .withOriginLoginConfig(
                        LoginMode(2)
                    )
                    .withPageName(pageName)
                    .withLoginCallBack(LoginCallback(callBack))
            )
        }
    }


    /**
     * Passed to the VIP center; handleOther and handleTypeRain set it from the layer's tracking
     * info.
     */
    private var memberShowPage = ""
    private fun handleOther(type: Int) {
        // Default label; applyLayerUI below replaces it with the offer price when a product is
        // loaded.
        binding.unlockBt.setText(R.string.unlock_now)
        binding.unlockBt.setOnClickListener {
            // The formMoreMenu tag marks the automatic click posted by setPermission. Clearing it
            // makes the next real tap count as a normal mask click.
            val isFormMoreMenu = binding.unlockBt.getTag() == formMoreMenu
            if (isFormMoreMenu) {
                binding.unlockBt.setTag("")
            }
            val isSupported = MapLayerConfig.isLayerSupported(type)
            // The product path needs both a supported layer and a loaded product; every other case
            // goes to the VIP center.
            val isSkuLoaded = isSupported && svipProduct != null
            val currentPageName = if (isFormMoreMenu) {
                MapLayerConfig.getMoreName(type)
            } else {
                MapLayerConfig.getMaskName(type)
            }
            PaymentTracker.trackPaymentClick(currentPageName, svipProduct, isSkuLoaded)
            if (isSkuLoaded) {
                handleClickProduct(type, isFormMoreMenu)
            } else {
                handleVipCenterNavigation(type)
            }
            // Only real taps log a mask click; automatic clicks from the more menu are skipped.
            if (!isFormMoreMenu) {
                MaskEvents.INSTANCE.logFunctionMaskClick(buttonType, page_name)
            }
        }
        // Read by the click listener at click time, so setting them after the listener is
        // registered is enough.
        MapLayerConfig.getTrackingInfo(type).let {
            page_name = it.pageName
            memberShowPage = it.memberShowPage
        }
        applyLayerUI(type)
    }

    private fun handleVipCenterNavigation(type: Int) {
        // An A/B flag chooses between the new and old VIP center; both receive memberShowPage.
        if (AbTestUtils.isNewVipCenter()) {
            VipCenterHelper.startNewVipCenter(context, memberShowPage)
        } else {
            VipCenterHelper.startVipCenter(context, memberShowPage)
        }
    }

    /**
     * Tag value that marks an automatic click; the click handlers compare it by equality.
     */
    private val formMoreMenu = "formMoreMenu"
    /**
     * Rain layer (type 0) version of handleOther. It uses fixed resources instead of
     * MapLayerConfig UI info and can add a temporary close button.
     */
    private fun handleTypeRain() {
        MapLayerConfig.getTrackingInfo(0).let {
            page_name = it.pageName
            memberShowPage = it.memberShowPage
        }
        with(binding) {
            mapTypeIv.setImageResource(R.drawable.icon_layer_rain)
            mapTypeTitle.text = context.getString(R.string.live_rainfall_map)
            exhibitionIv.setImageResource(R.drawable.exhibition_layer_rain)
            svipTips.visibility = VISIBLE
        }
        applySvipProductUI()
        // applySvipProductUI leaves the text alone when there is no product, so the label is reset
        // here.
        if (svipProduct == null) {
            binding.unlockBt.setText(R.string.unlock_now)
        }
        binding.mapTypeIntroduce.text = context.getString(R.string.rain_image_no_permiossopm1)

        binding.unlockBt.setOnClickListener {
            val isFormMoreMenu = binding.unlockBt.getTag() == formMoreMenu
            if (isFormMoreMenu) {
                binding.unlockBt.setTag("")
            }
            if (svipProduct == null) {
                if (AbTestUtils.isNewVipCenter()) {
                    VipCenterHelper.startNewVipCenter(
                        context,
                        memberShowPage,
                    )
                } else {
                    VipCenterHelper.startVipCenter(
                        context,
                        memberShowPage,
                    )
                }
            } else {
                payPath =
                    MapLayerConfig.getMaskName(0)
                // Already logged in: the pay window opens directly. After a fresh login it only
                // prepares the window and refetches products, without showing pay.
                executeWithLogin("map_3h_btn") {
                    if (it) {
                        initPayPopWindow()
                        onUserChange()
                    } else {
                        showPayWindow()
                    }
                }
            }

            // Tracked under a fixed rain page name; the loaded flag is just whether a product
            // exists.
            PaymentTracker.trackPaymentClick(
                "mask_3hmap_rain",
                svipProduct,
                svipProduct != null
            )
            if (!isFormMoreMenu) {
                MaskEvents.INSTANCE.logFunctionMaskClick(buttonType, page_name)
            }
        }

        // When the rain-close toggle is on, the svip tip is replaced by a close button.
        if (FeatureToggles.getInstance().shouldEnableRainClose()) {
            binding.svipTips.visibility = GONE
            binding.btnCloseTemporary.visibility = VISIBLE
            binding.btnCloseTemporary.setOnClickListener {
                // Closing turns the permission strategy off, posts true on the strategy-change
                // event, hides the mask and sets isClosed.
                FeatureToggles.getInstance().setStrategyEnabled(false)
                // 可以通知其他模块
                LiveEventBus.getInstance().getLiveEventBus<Boolean>("EVENT_PERMISSION_STRATEGY_CHANGE")
                    .setValue(true)
                visibility = GONE
                isClosed = true

                TrackEventHelper.trackEventAttribute(
                    "payment_map_close",
                    "type",
                    "mask"
                )
            }
        }
    }

    internal fun initPayPopWindow() {
        // Runs on every call and needs an Activity context, otherwise the cast throws.
        PayDispatcher.getInstance().setActivity(context as Activity)
        if (payPopWindow == null) {
            payPopWindow = PayPopWindow(context, "svip")
            // The close listener dismisses the window and drops it, so the next initPayPopWindow
            // builds a fresh one.
            payPopWindow?.setOnCloseListener(object : PayPopWindow.OnCloseListener {
                override fun onClose() {
                if (payPopWindow != null) {
                    if (payPopWindow?.isShowing == true) {
                        payPopWindow?.dismissOnUi()
                    }
                    payPopWindow = null
                }
            }
            })
        }
    }

    private fun isShowRewardVideoUI(permissionType: Int) {
        // Reward entry only for types 0 and 2. A VIP user still sees it on type 0 but not on type
        // 2, and a disabled feature hides it for both.
        if (permissionType != 0 && permissionType != 2) {
            binding.clRewardVideo.visibility = GONE
            return
        }
        mMaskRewardVideoManager = MaskRewardVideoManager(context)
        val isRewardVideoEnabled = MaskRewardVideoManager.isFeatureEnabled()
        if (!isRewardVideoEnabled) {
            binding.clRewardVideo.visibility = GONE
            return
        }
        if (UserManager.getInstance().isVip() && permissionType == 2) {
            binding.clRewardVideo.visibility = GONE
            return
        }
        binding.clRewardVideo.visibility = VISIBLE
        binding.clRewardVideo.setOnClickListener {
            // Throttled to one reward ad per 5 seconds.
            if (!ClickThrottle.isFastClickWithin(5000)) {
                showRewardVideoAdMask()
                // buttonType stays ad_reward_btn for later unlock clicks until setPermission or a
                // loaded product changes it.
                buttonType = "ad_reward_btn"
                MaskEvents.INSTANCE.logFunctionMaskClick(buttonType, page_name)
            }
        }
    }


    private fun onSkuGetFail() {
        // Clearing the product also notifies skuListener with null; a hidden mask keeps its old
        // text until setPermission resets it.
        svipProduct = null
        if (visibility == VISIBLE) {
            binding.unlockBt.setText(R.string.unlock_now)
            binding.tvDesc.visibility = GONE
            binding.ivPayProtocol.visibility = GONE
        }
    }

    private fun paySuccess(resultInfo: PayResultInfo?) {
        if (payPopWindow != null) {
            if (payPopWindow?.isShowing == true) {
                payPopWindow?.dismissOnUi()
            }
            payPopWindow = null
        }
        (context as Activity).runOnUiThread {
            // The context must also be a LoadingView. User info is refreshed with true, and hiding
            // the mask stops the video through setVisibility.
            LoadingDelayHelper(context as LoadingView).start()
            UserCenterService.getInstance().refreshUserInfo(true)
            ToastUtils.show(AppInitializer.getContext(), R.string.recharge_success)
            visibility = GONE
        }
    }


    /**
     * 使用系统 MediaPlayer API 播放视频
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Owned by the surface listener, which creates it on texture availability and releases it on
     * destruction.
     */
    private var videoSurface: Surface? = null
    private fun playVideo(permissionType: Int) {
        var videoPath: String
        // Types 0 and 2 play the rain video, choosing the night version in dark mode; other types
        // play a generic background.
        if (permissionType == 0 || permissionType == 2) {
            videoPath = if (AppUtils.isDarkMode(context)) {
                "android.resource://" + context.packageName + "/" + R.raw.rain_layer_night
            } else {
                "android.resource://" + context.packageName + "/" + R.raw.rain_layer
            }
        } else {
            videoPath = "android.resource://" + context.packageName + "/" + R.raw.permisson_background_2
        }
        binding.textureView.visibility = View.VISIBLE
        try {
            mediaPlayer?.let { player ->
                player.reset()
                player.isLooping = true
                player.setDataSource(context, Uri.parse(videoPath))
                player.setOnErrorListener(com.alnenor.business.home.map.permissonview.ErrorListener())
                // The player starts only when asynchronous preparation ends, after the texture
                // view is sized to the video's dimensions.
                player.setOnPreparedListener {
                    val mVideoWidth = player.videoWidth
                    val mVideoHeight = player.videoHeight
                    binding.textureView.setVideoSize(mVideoWidth, mVideoHeight, 0)
                    player.start()
                }
                // Asynchronous preparation keeps the UI thread free; if the texture is not ready
                // yet, the surface listener attaches the Surface later.
                player.prepareAsync()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    internal fun showPayWindow() {
        payPopWindow?.pageName = payPath
        // The auto-renewal flag is false when no product is loaded. Both results are posted to the
        // UI thread before views are touched.
        payPopWindow?.show(
            binding.unlockBt,
            UserManager.getInstance().getUuid(),
            svipProduct,
            svipProduct?.getIsAutoRenewal() ?: false,
            true,
            "native",
            object : PayResultListener {
                override fun onPayFailure(resultInfo: PayResultInfo?) {
                    (context as Activity).runOnUiThread { PayResultHandler.handleResult(resultInfo) }
                }

                override fun onPaySuccess(resultInfo: PayResultInfo?) {
                    (context as Activity).runOnUiThread {
                        payPopWindow?.dismissOnUi()
                        // paySuccess checks isShowing again, so dismissing the window twice here
                        // is harmless.
                        paySuccess(resultInfo)
                    }
                }
            })
    }

    fun stopVideo() {
        // Acts only while the texture is visible, so repeated GONE calls through setVisibility do
        // nothing more. The player is stopped only if it is playing.
        if (binding.textureView.visibility == VISIBLE) {
            try {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.textureView.visibility = GONE
        }
    }

    /**
     * 停止播放视频
     */
    fun destroy() {
        try {
            // The field is cleared before release so later calls see null; release runs on a
            // separate thread and the view cannot play video again.
            stopVideo()
            val player = mediaPlayer
            mediaPlayer = null
            Thread(Runnable {
                player?.release()
            }, "\u200bcom.alnenor.business.home.map.permissonview.MapNoPermissionView").start()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun hideAnimation() {
        val animation = AlphaAnimation(1f, 0f)
        // Fades out over 2 seconds, then sets GONE, which also stops the video.
        animation.duration = 2000
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                clearAnimation()
                invalidate()
                visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(animation)
    }

    /**
     * 用户监听，sku拉取
     */
    fun onUserChange(callBack: (isSuccess: Boolean) -> Unit = {}) {
        // Runs only for a type that needs a permission. Neither the svip path nor a fetch failure
        // calls the callback.
        if (FeatureToggles.getInstance().needPermission(permissionType)) {
            // 用户登录监听
            if (UserManager.getInstance().isSvip) {
                // An svip user needs no mask: the product is cleared, the mask hidden, and an open
                // pay window dismissed with a toast.
                svipProduct = null
                visibility = GONE
                if (payPopWindow != null) {
                    if (payPopWindow?.isShowing == true) {
                        payPopWindow?.dismissOnUi()
                    }
                    payPopWindow = null
                    ToastUtils.show(context, R.string.you_already_svip)
                }
                return
            }

            val productLocationType = 1004

            UserCenterService.getInstance().getProductList(context, productLocationType,
                object : UserCenterService.ProductListener {
                    override fun onSuccess(productList: ArrayList<Product>) {
                        var skuInfo: Product? = null
                        for (product in productList) {
                            // The first type-6 product wins; for [type 3, type 6 A, type 6 B] the
                            // result is A.
                            if (product.getType() == 6) {
                                skuInfo = product
                                break
                            }
                        }
                        if (skuInfo != null) {
                            svipProduct = skuInfo
                            applySvipProductUI()
                            callBack.invoke(true)
                        } else {
                            // No type-6 product: the button falls back to the unlock label and the
                            // offer details are hidden.
                            svipProduct = null
                            binding.unlockBt.setText(R.string.unlock_now)
                            binding.tvDesc.visibility = GONE
                            binding.ivPayProtocol.visibility = GONE
                            callBack.invoke(false)
                        }
                    }

                    override fun onFail() {
                        // onFail never calls back, so handleClickProduct shows no pay window after
                        // a failed refetch.
                        onSkuGetFail()
                    }
                })
        }
    }

    /**
     * 用户监听，sku拉取
     *
     */
    fun resume() {
        // A logged-out user loses any open pay window.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (payPopWindow != null) {
                if (payPopWindow?.isShowing == true) {
                    payPopWindow?.dismissOnUi()
                }
                payPopWindow = null
            }
        }
        if (isVisible(this)) {
            setPermission(MapDataService.getInstance().currentLayerType)
        } else {
            // A mask not visible at resume is refreshed too, and any video setPermission starts is
            // stopped right away.
            setPermission(MapDataService.getInstance().currentLayerType)
            stopVideo()
        }
    }

    /**
     * 动态设置权限信息
     */
    fun setPermission(
        permissionType: Int,
        entrance: Int = -1
    ) {
        // Stored before the early return, so onUserChange and showAnimation use the new type.
        this.permissionType = permissionType
        // Hidden when the feature is already enabled for this type or the type needs no
        // permission.
        if (FeatureToggles.getInstance().isEnabled(permissionType) || !FeatureToggles.getInstance().needPermission(
                permissionType
            )
        ) {
            visibility = GONE
            return
        }
        if (entrance == 19 && AbTestUtils.isRightMenuClickToPay) {
            directToPay = true
        }

        // The product fetch is asynchronous; its result may arrive after the UI below and then
        // overwrite the button text.
        onUserChange()
        var needPlayVideo = false
        when (permissionType) {
            // Types 0, 2, 3 and 4 play a video; every other type hides the texture.
            0, 2, 3, 4 -> {
                needPlayVideo = true
            }

            else -> {}
        }
        // Resets state left by an earlier layer, because the same view is reused across types.
        with(binding) {
            unlockBt.setBackgroundResource(R.drawable.svip_rights_bt_r5)
            unlockBt.setTextColor(Color.parseColor("#644E37"))
            tvDesc.visibility = GONE
            ivPayProtocol.visibility = GONE
            svipTips.visibility = VISIBLE
            btnCloseTemporary.visibility = GONE
            if (!needPlayVideo) {
                textureView.visibility = GONE
            }
        }

        // Default value; applySvipProductUI changes it to first_month_svip when a product is
        // loaded.
        buttonType = "buysvip_btn"
        if (permissionType == 0) {
            handleTypeRain()
        } else {
            handleOther(permissionType)
        }

        // Types 2, 4 to 8, 10 and 13 use the svip_rights_48 tip; every other type uses
        // svip_rights.
        when (permissionType) {
            2, 10, 13 ->
                binding.svipTips.text = ResourceUtil.getString(R.string.svip_rights_48)
            4, 5, 6, 7, 8
            -> binding.svipTips.text = ResourceUtil.getString(R.string.svip_rights_48)

            else -> binding.svipTips.text = ResourceUtil.getString(R.string.svip_rights)
        }
        isShowRewardVideoUI(permissionType)
        if (needPlayVideo) {
            playVideo(permissionType)
        }
        visibility = VISIBLE
        if (directToPay) {
            // The tag marks the click as automatic, and post lets the click run after this layout
            // pass.
            binding.unlockBt.setTag(formMoreMenu)
            binding.unlockBt.post { binding.unlockBt.performClick() }
            directToPay = false
        }

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Every path that hides the mask, animations included, stops the video here.
        if (visibility == GONE) {
            stopVideo()
        }
    }

    fun showAnimation() {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 2000
        animation.setAnimationListener(object : Animation.AnimationListener {
            // Captured before setting GONE, because stopVideo hides the texture view.
            var resumeVideo = false
            override fun onAnimationStart(animation: Animation?) {
                resumeVideo = binding.textureView.visibility == VISIBLE
                visibility = GONE
            }

            // After the 2-second fade the permission is checked again; the mask and its video come
            // back only if the type still needs a permission.
            override fun onAnimationEnd(animation: Animation?) {
                clearAnimation()
                invalidate()
                if (!FeatureToggles.getInstance().isEnabled(permissionType) && FeatureToggles.getInstance().needPermission(
                        permissionType
                    )
                ) {
                    visibility = VISIBLE
                    if (resumeVideo) {
                        playVideo(permissionType)
                    }
                } else {
                    visibility = GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(animation)
    }

    /**
     * 展示看视频得蒙层权益弹窗
     */
    fun showRewardVideoDialog() {
        // Creates the manager when isShowRewardVideoUI has not.
        if (mMaskRewardVideoManager == null) {
            mMaskRewardVideoManager = MaskRewardVideoManager(context)
        }
        mMaskRewardVideoManager?.showDialog(context)
    }

    /**
     * 观看激励视频广告
     */
    private fun showRewardVideoAdMask() {
        // Does nothing until isShowRewardVideoUI or showRewardVideoDialog has created the manager.
        mMaskRewardVideoManager?.showRewardVideoAd(
            context,
            this
        )
    }
}

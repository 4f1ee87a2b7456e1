/*
 * A card view that lays itself out asynchronously and shows a membership offer with a buy button,
 * or a plain link to the VIP center when no product is supplied. Callers feed it through
 * setDisplayTime, setMapType and setProduct, and each one merges a single field into currentData
 * and queues the whole object. setDataInternal applies that object through waitForJobAndExecute.
 * Tapping buy first logs the user in if needed, which re-fetches products, and then opens a
 * payment popup whose results are handled on the main thread. Closing saves a disable flag in the
 * background and posts the card name on an event bus.
 */
package com.alnenor.view.card

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.alnenor.activity.databinding.CardNewUserPromotionBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.asBoolean
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LiveEventBus
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.PayPopWindow
import analytics.SvipTracker
import app.AppInitializer
import app.resource.ResourceHelper
import tracking.ClickTracker
import dao.AppStatusDao
import kotlinx.coroutines.launch

class NewUserPromotionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AsyncQueueableBaseCard<NewUserPromotionCardData>(context, attrs), CloseableCard {

    /**
     * Stays null until the coroutine inflate finishes, and every use goes through a safe call, so
     * calls made before then do nothing to the views.
     */
    private var binding: CardNewUserPromotionBinding? = null
    private var svipProduct: Product? = null
    /**
     * Only matters in changeToNormal: 1 picks the map page name and any other value picks the pic
     * page name.
     */
    private var mapType: Int = 1
    /**
     * Holds every field set so far, because each setter copies and replaces it; for example,
     * setMapType(2) followed by setDisplayTime(3) queues data carrying both values.
     */
    private var currentData = NewUserPromotionCardData()

    override fun getCardName() = "guide_svip"
    override fun getCardLaunchName() = "svip_payment_card"
    override fun getCloseIcon(): ImageView? {
        return binding?.iconCloseButton
    }

    init {
        // Without a lifecycle scope nothing is launched, so initJob stays null and the layout is
        // never inflated.
        initJob = (
            getLifecycleScopeOrNull()?.launch {
                CoroutineLayoutInflater(context).inflate(
                    R.layout.card_new_user_promotion,
                    CardNewUserPromotionBinding::bind, this@NewUserPromotionCard
                )?.let { viewBinding ->
                    binding = viewBinding
                    // Runs before addView, so the close listener is attached before the root joins
                    // the hierarchy.
                    viewCreated()
                    addView(viewBinding.root)
                }
                // Runs even when the inflate returns null and binding stays unset.
                onInitializationComplete()
            }
        )
    }

    private fun abTestReplacement() {
        binding?.apply {
            tvPromotion.setTextColor(context.getColor(R.color.text26))
            tvRealtimeRain.setDrawable(R.drawable.icon_realtime_rainfall_new, 1)
            tvForecast.setDrawable(R.drawable.icon_professional_forecast_new, 1)
            tvSatellite.setDrawable(R.drawable.icon_satellite_image_new, 1)
            tvReminder.setDrawable(R.drawable.icon_urgent_reminder_new, 1)
            tvReminder.text = context.getString(R.string.urgent_reminder_new)
            tvExclusive.setDrawable(R.drawable.icon_exclusive_experience_new, 1)
        }
    }

    /**
     * The button argument is only checked for null, and the price text goes to binding.tvBuy. A
     * null product leaves the old text but still rebinds the protocol views with a null product.
     */
    internal fun changeProduct(product: Product?, button: TextView?) {
        if (button == null) {
            return
        }
        svipProduct = product
        if (product != null) {
            product.firstPriceDescWithDuration
            val productType = product.type
            // Type 6 shows firstPriceDescWithDuration; any other type fills limited_time_offer
            // with priceInt.
            if (productType == 6) {
                binding?.tvBuy?.text = product.firstPriceDescWithDuration
            } else {
                binding?.tvBuy?.text = String.format(
                    ResourceHelper.getString(R.string.limited_time_offer),
                    product.priceInt
                )
            }
        }
        // The protocol views are bound only when a fragment activity is found and both optional
        // views exist; otherwise return@let skips the binding silently.
        binding?.root?.findFragmentActivity()?.let { activity ->
            binding?.let {
                val vipProtocal = it.vipProtocal ?: return@let
                val checkBox = it.cbProtocal ?: return@let
                VipCenterHelper.bindProtocolViews(
                    activity = activity,
                    product = svipProduct,
                    tvVipProtocal = vipProtocal,
                    cbView = checkBox,
                    isContainerChecked = false
                )
            }
        }
    }

    /**
     * Turns the card into a plain entry: the button opens the VIP center instead of paying, and
     * the price layout is hidden.
     */
    internal fun changeToNormal() {
        binding?.btnView?.setOnClickListener {
            ClickTracker.trackClick(it)
            SvipTracker.trackPaymentCardClick("view")
            val pageName = if (mapType == 1) "map_activity_card_svip" else "pic_activity_card_svip"
            VipCenterHelper.startVipCenter(context, fromPage = pageName)
            (context as? Activity)?.overridePendingTransition(
                R.anim.slide_in_from_right, R.anim.slide_vacant
            )
        }
        binding?.tvBuy?.text = ResourceHelper.getString(R.string.view_now)
        binding?.vipLayout?.setGone()
    }

    /**
     * Fetches the list for id 1013 and queues it through setProduct, which redraws the card. It
     * then pays with the first type 6 product, if there is one. On failure a null list is queued,
     * which setDataInternal skips, so the buttons stay as they were.
     */
    private fun reCheckProduct() {
        UserCenterService.getInstance().getProductList(
            AppInitializer.context,
            1013,
            object : UserCenterService.ProductListener {
                override fun onSuccess(productArrayList: ArrayList<Product>) {
                    setProduct(productArrayList)
                    val product = productArrayList.firstOrNull {
                        it.type == 6
                    }
                    if (product != null) {
                        realPay(product)
                    }
                }

                override fun onFail() {
                    setProduct(null)
                }
            }
        )
    }

    private fun realPay(product: Product) {
        // The dispatcher's activity is set before the popup is shown, on each payment.
        PayDispatcher.getInstance().activity = findFragmentActivity()
        val payPopWindow = PayPopWindow(context, "svip").apply {
            this.pageName = "page_introduce_guide"
        }
        // The agreement flag is copied from the checkbox only for auto-renewing products.
        if (product.isAutoRenewal) {
            product.agreeServiceAgreement = binding?.cbProtocal?.isChecked.asBoolean()
        }
        // No popup is shown if the view was never inflated.
        binding?.let {
            payPopWindow.showPopup(
                it.btnView, UserManager.getInstance().getUuid(),
                product, product.isAutoRenewal, true, "native",
                object : PayResultListener {
                    override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                        // Pay callbacks are posted to the main thread because they update the UI.
                        HandlerUtils.postToMain { paySuccess(product, payResultInfo) }
                    }

                    override fun onPayFailure(payResultInfo: PayResultInfo?) {
                        HandlerUtils.postToMain { logAndDismiss(payResultInfo, payPopWindow) }
                    }
                }
            )
        }
    }

    /**
     * A logged-out user is sent to login first. After the callback, whatever isLogin says, a fresh
     * product list is fetched for anyone who is neither SVIP nor VIP, and the passed product is
     * not used. Without a fragment activity, nothing happens.
     */
    internal fun startPay(product: Product) {
        if (!UserManager.getInstance().isLoggedIn) {
            findFragmentActivity()?.let { activity ->
                LoginManager.login(
                    activity, LoginConfig()
                        .withOnKeyLoginConfig(AuthScene(5))
                        .withOriginLoginConfig(LoginMode(2))
                        .withPageName("other")
                        .withLoginCallBack(object : LoginSuccessHandler() {
                            override fun onLoginResult(isLogin: Boolean) {
                                if (!UserManager.getInstance().isSvip &&
                                    !UserManager.getInstance().isVip
                                ) {
                                    reCheckProduct()
                                }
                            }
                        })
                )
            }

        } else {
            realPay(product)
        }
    }

    /**
     * Each of these setters queues the full accumulated data, not just the field that changed.
     */
    fun setDisplayTime(displayTime: Int) {
        currentData = currentData.copy(displayTime = displayTime)
        setDataWithQueue(currentData)
    }

    fun setMapType(mapType: Int) {
        currentData = currentData.copy(mapType = mapType)
        setDataWithQueue(currentData)
    }

    fun setProduct(productList: List<Product>?) {
        currentData = currentData.copy(productList = productList)
        setDataWithQueue(currentData)
    }

    /**
     * Runs through waitForJobAndExecute. A null field means no change to that part of the card.
     */
    override fun setDataInternal(data: NewUserPromotionCardData?) {
        waitForJobAndExecute {
            data?.mapType?.let { mapType = it }
            // This text is overwritten below whenever the same data also carries a product list.
            // For example, displayTime 3 together with a non-empty list ends with
            // vip_card_des_first_install.
            data?.displayTime?.let { displayTime ->
                binding?.tvPromotionTips?.let {
                    it.text = String.format(
                        context.getString(R.string.new_user_promotion),
                        displayTime
                    )
                }
            }

            // Only the first product is used. An empty list gives a null product, which falls
            // through to changeToNormal.
            data?.productList?.let { productArrayList ->
                val product = productArrayList.firstOrNull()
                val isFirst = SystemUtil.isFreshInstall(context)
                binding?.tvPromotionTips?.let {
                    // The tips are visible only on a fresh install that has a product; the same
                    // condition picks the first-install tag.
                    it.setVisibleOrGone(isFirst && product != null)
                }
                binding?.apply {
                    tvPromotionTips.text = ResourceHelper
                        .getString(R.string.vip_card_des_first_install)
                    ivTag.text = ResourceHelper.getString(
                        if (isFirst && product != null) {
                            R.string.vip_card_tag_first
                        } else {
                            R.string.vip_card_tag_not_first
                        }
                    )
                }

                // Falls back to the normal entry when there is no product or no buy button
                product?.let {
                    binding?.vipLayout?.setVisible()
                    changeProduct(product, binding?.tvBuy)
                    binding?.btnView?.let {
                        // The listener captures this product, so a later setProduct replaces the
                        // listener rather than changing it.
                        it.setOnClickListener { view ->
                            ClickTracker.trackClick(view)
                            SvipTracker.trackPaymentCardClick("payment")
                            startPay(product)
                        }
                    }
                } ?: kotlin.run {
                    changeToNormal()
                }
            }
        }
    }

    internal fun viewCreated() {
        // Closing stores the guide_svip_card_disable flag on a background thread and posts the
        // card name on EVENT_CLOSE_ACTIVITY_CARD.
        binding?.iconCloseButton?.setOnClickListener {
            ClickTracker.trackClick(it)
            BackgroundTaskExecutor.execute {
                val statusDao = AppStatusDao()
                statusDao.save("guide_svip_card_disable", "1")
            }
            LiveEventBus.get().with("EVENT_CLOSE_ACTIVITY_CARD")
                .setValue(getCardName())
            SvipTracker.trackPaymentCardClick("guide_close")
        }
    }

    private fun logAndDismiss(payResultInfo: PayResultInfo?, payPopWindow: PayPopWindow) {
        // The result goes to PayResultHandler before the popup is dismissed.
        PayResultHandler.handleResult(payResultInfo)
        payPopWindow.dismissOnUi()
    }

    private fun paySuccess(product: Product, payResultInfo: PayResultInfo?) {
        // Re-requests the user info with true after a successful payment.
        UserCenterService.getInstance().getUserInfo(true)
    }
}

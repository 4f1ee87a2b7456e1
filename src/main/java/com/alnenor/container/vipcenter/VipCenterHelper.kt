/*
 * Opens the member screens (the VIP centre, the SVIP comparison page and the SVIP bottom sheet)
 * and fills the payment-agreement text under a product. bindProtocolViews first turns the product
 * into a private ProtocolConfig, then applies it to the icons and checkboxes and builds clickable
 * spans over the agreement phrases it finds in the text. showSvipDialog fetches a product list
 * first and only then creates the sheet. The one shared state is currentDialog, which each
 * showSvipDialog call dismisses before loading a new sheet.
 */
package com.alnenor.container.vipcenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AgreementActivity
import com.alnenor.activity.SVIPComparisonActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vip.dialog.SvipBottomDialog
import com.alnenor.entity.Product
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.popwindow.PayProtocolDialog
import com.alnenor.service.UserCenterService
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import app.resource.ResourceHelper
import tracking.ClickTracker

/**
 * VIP中心统一接口
 * 提供会员系统的统一入口和便捷方法
 */
object VipCenterHelper {

    /**
     * Holds the last SVIP dialog shown. It is cleared when that dialog's host activity is
     * destroyed, so it does not keep a finished screen alive.
     */
    private var currentDialog: SvipBottomDialog? = null

    /**
     * 启动VIP中心Activity
     * @param context 上下文
     * @param fromPage 来源页面
     * @param openFrom 打开来源
     * @param selectVipTab 是否选择VIP标签
     * @param vpPage ViewPager页面位置
     */
    fun startVipCenter(context: Context, fromPage: String? = "", openFrom: String? = "", selectVipTab: Boolean = false, vpPage: Int = 0) {
        // Every VIP-centre entry point builds its intent through createVipCenterIntent, so
        // changing the target there changes all of them; the extra keys are plain strings that the
        // receiver must spell the same way.
        context.startActivity(
                createVipCenterIntent(context).putExtra("select_vip_tab", selectVipTab)
                        .putExtra("from_page", fromPage).putExtra("vp_page", vpPage).putExtra("openFrom",openFrom)
        )
    }

    /** The member centre of the new-centre experiment group: the one VipCenterActivity, from [fromPage]. */
    fun startNewVipCenter(context: Context, fromPage: String?) = startVipCenter(context, fromPage)

    /** As startVipCenter from [fromPage]; [productId] (-1 for none) rides along as "product_id". */
    fun startVipCenterWithProduct(context: Context, fromPage: String?, productId: Int) {
        // Unlike startVipCenter, this sets no select_vip_tab, vp_page or openFrom extras, so the
        // receiver finds them absent rather than filled with defaults.
        context.startActivity(createVipCenterIntent(context).putExtra("from_page", fromPage).putExtra("product_id", productId))
    }

    /** The member centre opened from a page, as startVipCenter. */
    @JvmOverloads
    fun openVipCenter(context: Context, pageType: String? = "") = startVipCenter(context, pageType)

    /**
     * 绑定VIP协议信息
     * @param activity 宿主Activity
     * @param product 商品信息
     * @param tvVipProtocal VIP协议文本视图
     * @param cbView 协议复选框
     * @param tvVipAgreement 第二个协议文本视图
     * @param cb 第二个协议复选框
     * @param onProtocalClick 点击协议链接时的回调
     * @param isContainerChecked 是否追加商品说明文字
     * @param ivQuestion 自动续费图标
     * @param selectProduct2 第二个自动续费图标
     */
    @JvmOverloads
    fun bindProtocolViews(
        activity: Activity,
        product: Product?,
        tvVipProtocal: TextView,
        cbView: CheckBox,
        tvVipAgreement: TextView? = null,
        cb: CheckBox? = null,
        onProtocalClick: () -> Unit = {},
        isContainerChecked: Boolean = true,
        ivQuestion: View? = null,
        selectProduct2: View? = null
    ) {
        // isContainerChecked arrives here as isAgree and only decides whether product detail is
        // added to the text; which spans, icons and checkboxes appear depends only on the product.
        val config = createProtocolConfig(activity, product, isContainerChecked)

        // Each icon is wired through its own helper, but both record the click with ClickTracker
        // and then open a new PayProtocolDialog.
        if (config.showAutoRenewalIcon) {
            ivQuestion?.setVisible()
            ivQuestion?.setOnClickListener {
                openPayProtocolDialog(activity, it)
            }

            selectProduct2?.setVisible()
            selectProduct2?.setOnClickListener {
                openPayProtocolDialogAlt(activity, it)
            }
        } else {
            ivQuestion?.setGone()
            selectProduct2?.setGone()
        }

        // Both checkboxes are shown only for auto-renewal products; a null product or a one-off
        // purchase hides them.
        cbView.visibility = if (config.showCheckBox) View.VISIBLE else View.GONE
        cb?.visibility = if (config.showCheckBox) View.VISIBLE else View.GONE
        setProtocalSpannable(
            activity,
            config.spannableType,
            config.fullText,
            tvVipProtocal,
            onProtocalClick
        )

        // The second text view gets the same text and the same links; each setProtocalSpannable
        // call builds a new SpannableString, so the two views do not share span objects.
        tvVipAgreement?.let {
            setProtocalSpannable(
                activity,
                config.spannableType,
                config.fullText,
                it,
                onProtocalClick
            )
        }
    }

    /**
     * With no product the result is the single-purchase text with spannableType 2, and no checkbox
     * or icon; type 2 still lets both auto-renewal phrases be linked if that text contains one.
     */
    private fun createProtocolConfig(
        activity: Activity,
        product: Product?,
        isAgree: Boolean
    ): ProtocolConfig {
        if (product == null) {
            val fullText = ResourceHelper.getString(R.string.vip_protocol_single)
            return ProtocolConfig(fullText, 2, false, false)
        }

        return if (product.isAutoRenewal) {
            buildAutoRenewalConfig(activity, product, isAgree)
        } else {
            createNoAutoRenewalConfig(product, isAgree)
        }
    }

    private fun buildAutoRenewalConfig(
        activity: Activity,
        product: Product,
        isAgree: Boolean
    ): ProtocolConfig {
        // Which resource string starts the text decides which link phrase setProtocalSpannable can
        // find: type 6 products use the agreement string, and all other types use the rules
        // string.
        val fullText = if (product.type == 6) {
            val priceHuawei =
                if (product.firstPriceDouble != 0.0) product.priceInt else product.firstPriceInt
            // The suffix begins with a full-width comma and is dropped completely when isAgree is
            // false, leaving only the resource string.
            val suffix = textIfEnabled(
                isAgree,
                "，${product.firstDurationDesc} ¥${priceHuawei}，${product.banner_desc}"
            )
            ResourceHelper.getString(R.string.vip_protocol_with_auto_renewal_agreement) + suffix
        } else {
            val suffix = textIfEnabled(
                isAgree,
                "，\n${product.banner_desc}"
            )
            ResourceHelper.getString(R.string.vip_protocol_with_auto_renewal_rules) + suffix
        }
        // Auto-renewal products always get spannableType 2 and show both the checkbox and the
        // icons.
        return ProtocolConfig(fullText, 2, true, true)
    }

    private fun createNoAutoRenewalConfig(product: Product, isAgree: Boolean): ProtocolConfig {
        // A banner_desc of "X" gives "X,", while null or empty gives "", so the text reads either
        // single + "，X," + no-renewal note or single + "，" + no-renewal note.
        val descriptionPart = "${product.banner_desc?.takeIf { !it.isNullOrEmpty() }?.let { "$it," }
            ?: ""}"
        val fullText = ResourceHelper.getString(R.string.vip_protocol_single) + textIfEnabled(
            isAgree,
            "，$descriptionPart${ResourceHelper.getString(R.string.vip_protocol_no_auto_renewal)}"
        )
        // With spannableType 1, only the service-agreement phrase is linked and auto-renewal
        // phrases stay plain.
        return ProtocolConfig(fullText, 1, false, false)
    }

    private fun setProtocalSpannable(
        activity: Activity,
        spannableType: Int,
        text: String,
        tvProtocol: TextView,
        clickAgreement: () -> Unit = {}
    ) {
        val spannableString = SpannableString(text)
        val agreementText = ResourceHelper.getString(R.string.vip_protocol_service_agreement)
        val autoRenewalAgreementText = ResourceHelper.getString(R.string.vip_protocol_auto_renewal_agreement)
        var autoRenewalRulesText = ResourceHelper.getString(R.string.vip_protocol_auto_renewal_rules)

        // indexOf links only the first occurrence; if the phrase is missing, no span is added and
        // the text stays plain.
        val agreementIndex = text.indexOf(agreementText)
        if (agreementIndex >= 0) {
            applyProtocolSpan(
                spannableString,
                agreementIndex,
                agreementIndex + agreementText.length,
                activity,
                clickAgreement
            ) {
                activity.startActivity(Intent(activity, AgreementActivity::class.java))
            }
        }

        if (spannableType == 2) {
            // The agreement phrase is tried before the rules phrase. When it is found,
            // autoRenewalRulesText is overwritten with it, so the span length and the page title
            // below both match the agreement phrase.
            var protocolIndex = text.indexOf(autoRenewalAgreementText)
            if (protocolIndex < 0) {
                protocolIndex = text.indexOf(autoRenewalRulesText)
            } else {
                autoRenewalRulesText = autoRenewalAgreementText
            }
            if (protocolIndex >= 0) {
                // For example, a phrase of length 6 found at index 10 is spanned over 10 to 16.
                val protocolEnd = protocolIndex + autoRenewalRulesText.length
                val autoRenewalTitle = if (autoRenewalRulesText == autoRenewalAgreementText) {
                    ResourceHelper.getString(R.string.auto_renewal_protocol)
                } else {
                    ResourceHelper.getString(R.string.auto_renewal_service_rules)
                }
                // Both phrases open the same page; only the title extra tells them apart.
                val protocolUrl = "https://cdn-web.weather-app.example/flying-blade/formal/pages/weather/agreement/zh-cn/auto_renewal_android.html"
                applyProtocolSpan(
                    spannableString,
                    protocolIndex,
                    protocolEnd,
                    activity,
                    clickAgreement
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            AdWebviewActivity::class.java
                        ).putExtra("targetUrl", protocolUrl).putExtra("openFrom", "protocol")
                            .putExtra("title", autoRenewalTitle)
                    )
                }
            }
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan
        // objects.
        tvProtocol.text = spannableString
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Adds a click span and a colour span over the same start to end range; both are exclusive, so
     * text typed at either edge is not covered.
     */
    private fun applyProtocolSpan(
        spannableString: SpannableString,
        start: Int,
        end: Int,
        activity: Activity,
        clickAgreement: () -> Unit,
        onClick: () -> Unit
    ) {
        spannableString.setSpan(object : ClickableSpan() {
            // The caller's clickAgreement callback runs before the span opens its own page, on
            // every tap of either link.
            override fun onClick(widget: View) {
                clickAgreement()
                onClick()
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceUtil.getColor(
                    activity,
                    R.color.vip_protocal_spannable_des
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Puts the optional product detail in the agreement text only when the caller asked for it.
     */
    private fun textIfEnabled(isAgree: Boolean, text: String): String {
        return if (isAgree) text else ""
    }

    /**
     * spannableType 1 links only the service agreement; 2 also links an auto-renewal phrase. The
     * two flags control the checkbox and the question icons in bindProtocolViews.
     */
    private data class ProtocolConfig(
        val fullText: String,
        val spannableType: Int,
        val showCheckBox: Boolean,
        val showAutoRenewalIcon: Boolean
    )

    private fun openPayProtocolDialog(activity: Activity, view: View) {
        ClickTracker.trackViewOnClick(view)
        PayProtocolDialog(activity).show()
    }

    private fun openPayProtocolDialogAlt(activity: Activity, view: View) {
        ClickTracker.trackViewOnClick(view)
        PayProtocolDialog(activity).show()
    }

    /**
     * 显示SVIP底部弹窗
     * @param context 上下文
     * @param fromPage 来源页面
     * @param vpPage ViewPager页面位置，默认为-1
     * @param listener 支付结果监听器
     */
    fun showSvipDialog(context: Context, fromPage: String, vpPage: Int = -1, listener: PayResultListener? = null) {
        // The loading indicator is shown before the request, and each callback dismisses it,
        // whether the request succeeds or fails.
        LoadingDialog.show(context)
        try {
            // The previous sheet is dismissed before the new request starts; any Throwable from
            // that is printed and ignored, so loading still goes ahead.
            currentDialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        UserCenterService.getInstance().getProductList(context, 1012, object : UserCenterService.ProductListener {
            override fun onSuccess(productList: ArrayList<Product>) {
                LoadingDialog.dismiss()
                // If the context does not resolve to a FragmentActivity, no sheet is shown and
                // currentDialog keeps pointing at the sheet dismissed above.
                val activity = ActivityUtils.findActivity(context) as? FragmentActivity
                activity?.let { fragmentActivity ->
                    val dialog = SvipBottomDialog.create(fromPage, vpPage, listener)
                    dialog.hostActivity = fragmentActivity
                    dialog.productList = productList
                    // Kept so the next showSvipDialog call can dismiss it, until the host goes away.
                    currentDialog = dialog
                    // The identity check means that destroying an older host cannot clear a sheet
                    // shown later on another activity.
                    fragmentActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY && currentDialog === dialog) {
                            currentDialog = null
                        }
                    })
                    dialog.show(fragmentActivity.supportFragmentManager, "")
                }
            }

            override fun onFail() {
                LoadingDialog.dismiss()
                // On failure no sheet is created, and the user only sees the network-error toast.
                ToastUtils.showToast(context, R.string.net_error)
            }
        })
    }

    /**
     * 检查是否为VIP中心Activity
     * @param activity Activity实例
     * @return 是否为VIP中心Activity
     */
    fun isVipCenterActivity(activity: Activity): Boolean {
        // This checks the runtime type, so subclasses of VipCenterActivity also match.
        return activity is VipCenterActivity
    }

    /**
     * 创建VIP中心Intent
     * @param context 上下文
     * @return VIP中心Intent
     */
    fun createVipCenterIntent(context: Context): Intent {
        // The intent carries no extras; the start methods above add theirs to it.
        return Intent(context, VipCenterActivity::class.java)
    }

    /**
     * 打开SVIP对比页面
     * @param context 上下文
     * @param openFrom 打开来源
     * @param openType 打开类型
     * @param fromPage 来源页面
     */
    fun openComparisonActivity(context: Context, openFrom: String = "", openType: String = "", fromPage: String = "other") {
        // Defaults fill all three extras, so the page always receives them, with from_page set to
        // "other" unless given.
        val intent = Intent(context, SVIPComparisonActivity::class.java)
        intent.putExtra("openType", openType)
        intent.putExtra("openFrom", openFrom)
        intent.putExtra("from_page", fromPage)
        context.startActivity(intent)
    }
}

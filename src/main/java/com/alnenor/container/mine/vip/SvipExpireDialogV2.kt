/*
 * Shows a membership dialog for a user whose SVIP is about to expire or has expired. It picks the
 * header image, title text and buy path from the user's expiry state and the popup item type.
 * onCreate inflates the binding, then fills the benefit grid, header, expiry text and buy button
 * in turn. Benefit taps and the buy button open a payment popup for type-6 products and go to the
 * VIP center for all others. A successful payment, handled on the main thread, starts loading,
 * syncs user info, shows a toast and dismisses. showWithCallBack re-reads the expiry state and
 * skips showing when it does not fit the "w05" or "w08" item type.
 */
package com.alnenor.container.mine.vip

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.AppInitializer
import com.alnenor.activity.databinding.DialogSvipExpireV2Binding
import com.alnenor.common.extensions.findActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.container.mine.vip.adapter.ExpireDesAdapter
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import kotlin.math.abs
import kotlin.math.ceil
import app.text.model.CodeTextItem
import app.resource.ResourceHelper
import analytics.PaymentTracker
import analytics.PopupTrack

class SvipExpireDialogV2(
    context: Context,
    val product: Product?,
    val item: GlobalDialogItem,
    val dismissListener: () -> Unit
) : AlertDialog(context, R.style.NormalDialog) {
    private var _binding: DialogSvipExpireV2Binding? = null
    /**
     * Throws until onCreate sets _binding, so every view method here must run only after onCreate
     * has started.
     */
    private val binding get() = _binding!!

    /**
     * Read at construction, then read again in onCreate and showWithCallBack, so the views reflect
     * the state at the time onCreate runs.
     */
    private var isExpire: Boolean = UserManager.instance.userInfo?.isExpire().orFalse()

    var onDismissListener: DismissCallback? = null

    // Page name reported to tracking, derived from the popup type
    private val pageName = when (item.type) {
        "w05" -> "before_expiration_popup"
        "w08" -> "expiration_popup"
        else -> "other"
    }

    /**
     * Created on the first showPayPopWindow call. Creating it also sets PayDispatcher's activity
     * at that moment, or null when the context is not an Activity.
     */
    private val payPopWindow: PayPopWindow by lazy {
        PayDispatcher.instance.activity = if (context is Activity) context else null
        PayPopWindow(context, "svip").apply {
            when (item.type) {
                "w05" -> {
                    setPageName("before_expiration_popup")
                }
                "w08" -> {
                    setPageName("expiration_popup")
                }
                else -> {
                    setPageName("other")
                }
            }
        }
    }

    interface DismissCallback {
        fun onResult(result: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogSvipExpireV2Binding.inflate(layoutInflater)
        // Refreshed here because user info may have changed between construction and creation.
        isExpire = UserManager.instance.userInfo?.isExpire().orFalse()
        // Outside taps do not close the dialog, so it closes only through ivClose, a successful
        // payment or the checks in showWithCallBack.
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        initDesRecyclerView()
        initRes()
        initTopDes()
        setProduct()
        initClose()
        // Runs dismissListener on every dismiss, including the close button and payment success.
        setOnDismissListener {
            dismissListener.invoke()
        }

    }

    private fun initClose() {
        binding.ivClose.setOnClickListener {
            PopupTrack.trackPopupClick("close", popupContent = pageName)
            dismiss()
        }
    }

    private fun setProduct() {
        // Builds the same value as pageName and passes it into the block below as pageType.
        when (item.type) {
            "w05" -> {
                "before_expiration_popup"
            }
            "w08" -> {
                "expiration_popup"
            }
            else -> {
                "other"
            }
        }.let { pageType ->
            if (product?.type == 6) {
                // For type-6 products the button shows the first price plus a renewal label and
                // opens the pay popup directly, and the protocol row is shown.
                binding.tvBuy.text = product.firstPriceDesc + " " + ResourceHelper.getString(R.string.renewal)
                binding.tvBuy.setOnClickListener {
                    PopupTrack.trackPopupClick(
                        "buy_btn",
                        popupContent = pageType
                    )
                    PaymentTracker.trackPaymentClick(pageType, product, true)
                    showPayPopWindow()
                }
                binding.tvTips.setText(ResourceHelper.getString(R.string.svip_type_6_des))
                binding.clProtocal.setVisible()

                (context.findActivity())?.let {
                    VipCenterHelper.bindProtocolViews(
                        it,
                        product,
                        binding.tvVipProtocal,
                        binding.cbProtocal
                    )
                }

            } else {
                // For other products the protocol row becomes invisible, so it keeps its layout
                // space, and the button routes to the VIP center.
                binding.tvTips.setText(ResourceHelper.getString(R.string.up_to_50_off))
                binding.clProtocal.setInvisible()
                binding.tvBuy.text =
                    if (item.type == "w05") ResourceHelper.getString(R.string.renew_now)
                    else ResourceHelper.getString(R.string.open_svip_again)
                binding.tvBuy.setOnClickListener {
                    PopupTrack.trackPopupClick(
                        "buy_btn",
                        popupContent = pageType
                    )
                    VipCenterHelper.openVipCenter(context, pageType = pageType)
                    PaymentTracker.trackPaymentClick(
                        pageType,
                        product,
                        false
                    )
                }

            }
        }
    }

    private fun clickToPayOrVipcenter() {
        // Uses the same rule as setProduct, so benefit taps and the buy button take the same
        // route.
        if (product?.type == 6) {
            showPayPopWindow()
        } else {
            VipCenterHelper.openVipCenter(context, pageType = pageName)
        }
    }

    private fun initTopDes() {
        binding.tvExpireText.setVisibleOrGone(!isExpire)
        binding.tvAlreadyTitle.setVisibleOrGone(isExpire)
        binding.tvAlreadySubTitle.setVisibleOrGone(isExpire)
        // Falls back to 0 when user info or the value is missing.
        var time = UserManager.instance.userInfo?.expiredDayDouble.orZero()
        // Example: when expired and logged in with time -2.3, abs gives 2.3 and ceil gives 3, so
        // the subtitle says 3. With time 0, coerceAtLeast still shows 1.
        if (isExpire && time <= 0 && UserManager.instance.isLoggedIn) {
            time = abs(time)
            val day = ceil(time).toInt()
            binding.tvAlreadySubTitle.text =
                String.format(
                    ResourceHelper.getString(R.string.svip_expired_time),
                    abs(day).coerceAtLeast(1).toString()
                )

            binding.tvExpireDes.setText(ResourceHelper.getString(R.string.svip_expired_desc))
        } else {
            // Also reached when the user is expired but time is positive or the user is not logged
            // in. Example: 1.2 becomes 2 days, while 0 stays 0 here.
            val day=ceil(abs(time)).toInt()
            binding.tvExpireDes.setText(ResourceHelper.getString(R.string.svip_almost_expire_desc))
            val resText=String.format(ResourceHelper.getString(R.string.svip_almost_expire_title), day)

            // Enlarges the day number to 1.4 times the size of the rest of the title.
            binding.tvExpireText.text =getSpannableString(resText,day.toString(),1.4f)
        }
    }

    private fun getSpannableString(
       text: String,
       sub:String,
       relativeSize:Float
    ): SpannableString {
        val spannableString = SpannableString(text)
        // Only the first match of sub is styled, so the title format must place the day number
        // where it is first found.
        val index = text.indexOf(sub, 0, false)

        val colorSpan =
            RelativeSizeSpan(relativeSize)
        spannableString.setSpan(
            colorSpan,
            index,
            index + sub.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun initRes() {
        if (isExpire)
            // Expired users get a different header image from users who are about to expire.
            binding.topView.setImageResource(R.drawable.icon_vip_expire_top_bg2)
        else
            binding.topView.setImageResource(R.drawable.icon_vip_expire_top_bg)
    }

    private fun initDesRecyclerView() {
        val list = mutableListOf(
            CodeTextItem(R.drawable.icon_expire_1, ResourceHelper.getString(R.string.svip_come_back_des_rain48h)),
            CodeTextItem(R.drawable.icon_expire_2, ResourceHelper.getString(R.string.svip_come_back_des_rain3h)),
            CodeTextItem(R.drawable.icon_expire_3, ResourceHelper.getString(R.string.svip_come_back_des_earth_24h)),
            CodeTextItem(R.drawable.icon_expire_4, ResourceHelper.getString(R.string.layer_satellite_3d_tittle)),
            CodeTextItem(R.drawable.icon_expire_5, ResourceHelper.getString(R.string.svip_come_back_des_tips)),
                CodeTextItem(R.drawable.icon_expire_6, ResourceHelper.getString(R.string.svip_come_back_des_no_ad)),
                CodeTextItem(R.drawable.icon_expire_7, ResourceHelper.getString(R.string.svip_come_back_des_mark)),
                CodeTextItem(R.drawable.icon_expire_8, ResourceHelper.getString(R.string.svip_come_back_des_more))
        )
        // Four columns, so the eight benefit items fill two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // Any benefit tap is tracked, then follows the same pay-or-VIP-center route.
        binding.recyclerView.adapter = ExpireDesAdapter(context) {
            PopupTrack.trackPopupClick("image", popupContent = pageName)
            clickToPayOrVipcenter()
        }.apply {
            setData(list)
        }
    }

    private fun showPayPopWindow() {
        // Only auto-renewal products take agreeServiceAgreement, copied from the checkbox each
        // time the popup opens.
        product?.takeIf { it.isAutoRenewal }?.apply { agreeServiceAgreement = binding.cbProtocal?.isChecked.orFalse() }
        // Only the type-6 paths reach this call, and those have already matched a non-null
        // product.
        payPopWindow.showPopup(
            binding.tvBuy,
            UserManager.instance.uuid,
            product!!,
            product?.isAutoRenewal.orFalse(),
            true,
            "native",
            object : PayResultListener {
                override fun onPaySuccess(info: PayResultInfo?) {
                    AppLog.logDebug("payPopWindow", "success")
                    // Posting keeps popup work on the main thread, whatever thread delivers the
                    // result.
                    HandlerUtils.postToMain {
                        AppLog.logDebug("payPopWindow", "success close")
                        payPopWindow.dismissOnUi()
                    }
                    paySuccess(info)
                }

                override fun onPayFailure(info: PayResultInfo?) {
                    // Inside apply, this is info itself, possibly null, and it is handed to
                    // PayResultHandler on the main thread.
                    info.apply {
                        HandlerUtils.postToMain {
                            PayResultHandler.handleResult(this)
                        }
                    }
                }
            }
        )
    }

    private fun paySuccess(info: PayResultInfo?) {
        HandlerUtils.postToMain {
            // The loading indicator runs only when the hosting activity implements LoadingView.
            LoadingDelayHelper.startOnHost(context)
            // Syncs user info so the membership state reflects the purchase before the dialog
            // closes.
            UserCenterService.instance.syncUserInfo(updateShareActive = true)
            ToastUtils.show(
                AppInitializer.context,
                R.string.recharge_success
            )
            // Dismissing also fires dismissListener through the listener set in onCreate.
            dismiss()
        }
    }

    fun showWithCallBack(callBack: () -> Unit) {
        isExpire = UserManager.instance.userInfo?.isExpire().orFalse()
        // "w05" is the before-expiry popup and "w08" the after-expiry one. When the state does not
        // match the type, the dialog is not shown, callBack is skipped and dismissListener is
        // invoked directly so the caller can continue.
        if (isExpire && item.type == "w05") {
            dismiss()
            dismissListener.invoke()
            return
        }
        if (!isExpire && item.type == "w08") {
            dismiss()
            dismissListener.invoke()
            return
        }
        // callBack runs before show, so its work happens before onCreate builds the views.
        callBack.invoke()
        show()
    }
}

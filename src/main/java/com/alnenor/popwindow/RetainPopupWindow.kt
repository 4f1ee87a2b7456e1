/*
 * Full-screen membership retention popup. Construction builds and wires it but does not show it;
 * showProduct fills in the product texts and then shows it, so callers must call showProduct. The
 * go button starts a purchase at once for a logged-in user, and otherwise hands login to the
 * listener, which can call startPurchase later. On any dismissal the listener learns whether the
 * user closed it or a purchase was started.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnenor.activity.SVIPComparisonActivity
import com.alnenor.activity.databinding.LayoutRetainPopupWindowBinding
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import tracking.ClickTracker

/**
 * 会员挽留弹窗
 */
class RetainPopupWindow(var activity: Activity, val type: Int, val listener: RetainListener) {
    private var contentView: View
    private var popupWindow: PopupWindow
    private var binding: LayoutRetainPopupWindowBinding

    /**
     * 是否是用户主动点击去购买按钮
     */
    private var purchaseClicked: Boolean = false

    /**
     * 是否是用户主动关闭窗口
     */
    private var dismissedByUser: Boolean = false

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_retain_popup_window, null)
        // Set before anything can dismiss the window, so a dismissal with no purchase is reported
        // as user-initiated.
        dismissedByUser = true
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // With clipping disabled the full-size window may extend beyond the screen bounds, so the
        // mask covers the whole display.
        popupWindow.isClippingEnabled = false
        // The page_name attribute tells the comparison page apart from every other host activity.
        if (activity is SVIPComparisonActivity) {
            TrackEventHelper.trackEventAttribute("member_retain_popup","page_name","member_contrast")
        } else {
            TrackEventHelper.trackEventAttribute("member_retain_popup","page_name","member_page")
        }
        binding = LayoutRetainPopupWindowBinding.bind(contentView)
        // The root view acts as the mask; taps on child views that have their own listeners do not
        // reach it.
        contentView.setOnClickListener { v: View -> onMaskClick(v) }
        // Type 5 uses the background variant without the smart assistant; every other type uses
        // the default image.
        if (this.type == 5) {
            binding.vipRetainWindowIv.setImageResource(R.drawable.bg_vip_retain_popup_window_no_smart_assistant)
        } else {
            binding.vipRetainWindowIv.setImageResource(R.drawable.bg_vip_retain_popup_window)
        }
        binding.vipRetainWindowIv.setOnClickListener { v: View -> onImageClick(v) }
        binding.closeButton.setOnClickListener { v: View -> onCloseClick(v) }
        binding.vipRetainWindowGoBt.setOnClickListener { v: View -> onGoClick(v) }
        popupWindow.setOnDismissListener { onDismiss() }
    }

    private fun onMaskClick(v: View) {
        ClickTracker.trackClick(v)
        dismissedByUser = true
        purchaseClicked = false
        popupWindow.dismiss()
        TrackEventHelper.trackEventAttribute("member_retain_popup_click", "button_type", "mask_close")
    }

    private fun onCloseClick(v: View) {
        ClickTracker.trackClick(v)
        dismissedByUser = true
        purchaseClicked = false
        popupWindow.dismiss()
        TrackEventHelper.trackEventAttribute("member_retain_popup_click", "button_type", "button_close")
    }

    /**
     * When logged out the window stays open and only purchaseClicked is recorded; the caller is
     * expected to call startPurchase after login. The click is tracked in both cases.
     */
    private fun onGoClick(v: View) {
        ClickTracker.trackClick(v)
        if (UserManager.getInstance().isLoggedIn) {
            startPurchase()
        } else {
            purchaseClicked = true
            listener.onLoginRequired()
        }
        TrackEventHelper.trackEventAttribute("member_retain_popup_click", "button_type", "first_month_special_svip")
    }

    /**
     * Public so the caller can resume after login; it does not dismiss the window itself, it only
     * makes the next dismissal report false.
     */
    fun startPurchase() {
        purchaseClicked = false
        dismissedByUser = false
        listener.onPurchase(binding.vipRetainWindowGoBt)
    }

    /**
     * Empty hot or banner descriptions hide their tags. Showing is skipped for a finishing or
     * destroyed activity, so a call at that point only updates the views.
     */
    fun showProduct(product: Product) {
        purchaseClicked = false
        binding.vipRetainWindowGoBt.text = product.getFirstPriceDesc()
        if (product.isHot && !TextUtils.isEmpty(product.getHotDesc())) {
            binding.tvProductTag.visibility = View.VISIBLE
            binding.tvProductTag.text = product.getHotDesc()
        } else {
            binding.tvProductTag.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(product.getBannerDesc())) {
            binding.tvProductDesc.visibility = View.VISIBLE
            binding.tvProductDesc.text = product.getBannerDesc()
        } else {
            binding.tvProductDesc.visibility = View.GONE
        }

        if (!activity.isFinishing && !activity.isDestroyed) {
            popupWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Only tracks the tap; because the image has its own listener, tapping it does not close the
     * popup through the mask.
     */
    private fun onImageClick(v: View) {
        ClickTracker.trackClick(v)
    }


    /**
     * Runs for every dismissal, including dismiss() called by the caller, and reports the flag
     * from the last close, mask tap or startPurchase.
     */
    private fun onDismiss() {
        listener.onDismissed(dismissedByUser)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    interface RetainListener {
        fun onPurchase(v: View)
        fun onLoginRequired()
        fun onDismissed(dismissedByUser: Boolean)
    }
}

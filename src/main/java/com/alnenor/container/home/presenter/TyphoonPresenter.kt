/*
 * Manages a focusable popup that tells the user there is no typhoon, shown at the bottom centre of
 * the map fragment root. The popup is built lazily on the first show and stays cached until reset
 * clears the references, so the next show inflates it again. Each show starts a 5-second
 * auto-dismiss, and showToken makes sure only the timer from the latest show can close it. Tapping
 * the tip text opens the typhoon detail screen and then closes the popup.
 */
package com.alnenor.container.home.presenter

import analytics.TyphoonAnalytics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.resource.ResourceHelper
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import com.alnenor.container.typhoon.activity.TyphoonDetailActivity
import com.alnenor.extension.Density.dpToPx
import com.alnenor.huawei.R
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ScreenUtils
import tracking.ClickTracker

class TyphoonPresenter(val binding: MapFragmentViewBinding) {
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    private var tipText: TextView? = null
    private var backgroundView: View? = null
    /**
     * Counts show calls; a delayed dismiss only acts when its captured token is still the latest
     * one.
     */
    private var showToken = 0


    fun createPopup() {
        val context = binding.root.context
        val inflater = LayoutInflater.from(context)
        popupView = inflater.inflate(R.layout.layout_no_typhoon_layout, null)
        backgroundView = popupView?.findViewById<View>(R.id.viewBac)
        tipText =
            popupView?.findViewById<TextView>(R.id.tvClick)
        tipText?.setOnClickListener {
            ClickTracker.trackClick(it)
            TyphoonDetailActivity.start(context!!, fromPage = "moremap")
            dismiss()
        }
        // Width is the screen width minus 40 dp; for example, a 1080 px screen at density 3 gives
        // 1080 - 120 = 960 px. The final true makes the popup focusable.
        popupWindow = PopupWindow(
            popupView, ScreenUtils.getScreenWidth(AdState.getAppContext()) - dpToPx(40).toInt(), ViewGroup
                .LayoutParams.WRAP_CONTENT, true
        )
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isTouchable = true
        popupWindow?.elevation = 20f
    }

    fun reset() {
        dismiss()
        popupWindow = null
        popupView = null
        tipText = null
    }

    fun show() {
        if (popupWindow == null) {
            createPopup()
        }
        // A popup that is already visible is left alone, which stops repeated calls from
        // restarting the timer or logging again.
        if (popupWindow?.isShowing == false) {
            TyphoonAnalytics.logMoreMapToastShow()
            backgroundView?.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_no_bac))
            popupWindow?.showAtLocation(
                binding.root,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                dpToPx(40).toInt()
            )
            // Trace: the first show takes token 1 and is closed by hand, then a second show takes
            // token 2; when the first timer fires it sees 1 ≠ 2 and leaves the second popup open.
            val token = ++showToken
            HandlerUtils.postDelayedToMain({
                if (token == showToken) dismiss()
            }, 5000)
        }
    }

    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

}

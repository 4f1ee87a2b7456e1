/*
 * Shows a floating image ad over an activity's content view, slides it in from the top below the
 * status and title bars, and hides it after five seconds. Callers can dismiss it earlier. Each
 * stage is reported to an optional Listener. showFloatAd stores the content root, inflates the ad,
 * starts the Glide image load and wires the click and close handlers, then showAd adds and
 * animates the view. dismissAd and hideAd both find the view by the layout_float_ad id and report
 * the time since the image became ready. hideAd depends on the contentLayout that showFloatAd
 * saved, so it only acts after a showFloatAd call.
 */
package com.alnenor.container.globalConfigDialogManager

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.StatusBarUtil
import com.alnenor.viewmodel.WeatherViewModel
import analytics.ActivityTracker
import tracking.ClickTracker

class NativeFloatAdController(private val listener: Listener? = null) {

    interface Listener {
        fun onAdShown()
        fun onAdFailed()
        fun onAdClick()
        fun onAdDismissed(dismissEvent: String, showDuration: Long)
    }

    /**
     * Set only when the image is ready. While it is null, dismiss reports a duration of 0.
     */
    private var showStartTime: Long? = null
    private var contentLayout: ViewGroup? = null
    /**
     * Set true in showAd and set false on load failure, on an exception in showAd, or when the
     * view is dismissed.
     */
    var adShowing = false

    /**
     * Tells hideAd whether to slide the view out (true) or remove it at once (false). A click on
     * the ad sets it false.
     */
    private var closeRequested: Boolean = true

    //关闭时上报的事件类型
    private var dismissEvent: String = "disappear"

    fun showFloatAd(
        imageUrl: String,
        adUrl: String,
        title: String,
        canShare: Boolean,
        activity: FragmentActivity
    ) {
        contentLayout =
            activity.findViewById(android.R.id.content)
        val layout = contentLayout
        // Without a content root nothing is added, and only onAdFailed is reported.
        if (layout == null) {
            listener?.onAdFailed()
            return
        }
        val adLayout = LayoutInflater.from(activity)
            .inflate(R.layout.layout_native_float_activities_ad, layout, false)
        val iv: ImageView = adLayout.findViewById(R.id.img_ad)
        val radius = Density.dpToPx(12).toInt()
        Glide.with(activity).load(imageUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // 消除view
                    contentLayout?.removeView(adLayout)
                    adShowing = false
                    listener?.onAdFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Display time is measured from here, not from when the view was added.
                    adLayout.visibility = View.VISIBLE
                    showStartTime = System.currentTimeMillis()
                    listener?.onAdShown()
                    return false
                }
            })
            .transform(RoundedCorners(radius))
            .into(iv)

        iv.setOnClickListener {
            ClickTracker.trackClick(it)
            listener?.onAdClick()
            // http(s) URLs open in AdWebviewActivity, and "cy:" URLs go through CRouter. Any other
            // scheme opens nothing, but the click is still tracked and reported.
            if (adUrl.startsWith("http")) {
                val intent = Intent(activity, AdWebviewActivity::class.java)
                intent.putExtra("targetUrl", adUrl)
                intent.putExtra("canShare", false)
                intent.putExtra("title", title)
                activity.startActivity(intent)
            } else if (adUrl.startsWith("cy:")) {
                CRouter.openUrl(adUrl, activity)
            }
            // The ad is not removed here. A later hideAd removes it without animation, because
            // closeRequested is now false.
            closeRequested = false
            dismissEvent = "disappear"
        }

        val closeButton = adLayout.findViewById<View>(R.id.btn_close)
        // The button is hidden only until the slide-in ends, when showAd makes it visible in every
        // case.
        if (!canShare) {
            closeButton.visibility = View.GONE
        }
        closeButton.setOnClickListener { v: View ->
            ClickTracker.trackClick(v)
            contentLayout?.let { layout ->
                dismissAd(layout, dismissEvent = "close")
            }
            closeRequested = true
            dismissEvent = "close"
        }

        // The show event is tracked before the image has loaded.
        ActivityTracker.trackActivityShow("a10", title)
        contentLayout?.let { showAd(it, adLayout, activity) }
    }

    private fun showAd(rootLayout: ViewGroup, adLayout: View, activity: FragmentActivity) {
        try {
            adShowing = true
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The top margin is the status bar height plus the title bar height from the
            // activity-scoped WeatherViewModel, so the ad sits below both. For example, 24 px plus
            // 48 px gives 72 px.
            val titleBarHeight = ViewModelProvider(activity)[WeatherViewModel::class.java]
                .titleBarHeight
            lp.topMargin = StatusBarUtil.getStatusBarHeight(activity) + titleBarHeight
            lp.leftMargin = Density.dpToPx(12).toInt()
            lp.rightMargin = lp.leftMargin

            rootLayout.addView(adLayout, lp)

            // Posting waits until layout, so that height is measured. Translating by minus the
            // height starts the view just above its slot.
            adLayout.post {
                // 从顶部滑入
                adLayout.translationY = -adLayout.height.toFloat()
                adLayout.visibility = View.VISIBLE

                adLayout.animate()
                    .translationY(0f)
                    .setDuration(600)
                    .withEndAction {
                        // 显示关闭按钮
                        val closeButton = adLayout.findViewById<View>(R.id.btn_close)
                        closeButton.visibility = View.VISIBLE

                        // 5秒后自动消失
                        rootLayout.postDelayed({
                            closeRequested = true
                            dismissEvent = "disappear"
                            hideAd()
                        }, 5000)
                    }
                    .start()
            }
        } catch (e: Exception) {
            adShowing = false
            e.printStackTrace()
        }
    }

    fun dismissAd(
        rootLayout: ViewGroup,
        withAnimation: Boolean = true,
        dismissEvent: String = "disappear"
    ) {
        try {
            // This is the time since the image became ready, or 0 if it never did.
            val showDuration = showStartTime?.let {
                System.currentTimeMillis() - it
            } ?: 0L

            val adLayout = rootLayout.findViewById<View>(R.id.layout_float_ad)
            if (adLayout != null) {
                // The listener is told first, and adShowing is cleared at once, even though an
                // animated removal only finishes after 500 ms.
                listener?.onAdDismissed(dismissEvent, showDuration)
                adShowing = false
                if (withAnimation) {
                    adLayout.animate()
                        .translationY(-adLayout.height.toFloat())
                        .setDuration(500)
                        .withEndAction {
                            rootLayout.removeView(adLayout)
                        }
                        .start()
                } else {
                    rootLayout.removeView(adLayout)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * jumpImmediately removes the view at once whatever closeRequested says. Both paths report the
     * stored dismissEvent.
     */
    fun hideAd(jumpImmediately: Boolean = false) {
        try {
            val showDuration = showStartTime?.let {
                System.currentTimeMillis() - it
            } ?: 0L

            contentLayout?.findViewById<View>(R.id.layout_float_ad)
                ?.let { adLayout ->
                    if (jumpImmediately) {
                        listener?.onAdDismissed(dismissEvent, showDuration)
                        contentLayout?.removeView(adLayout)
                        adShowing = false
                    } else {
                        listener?.onAdDismissed(dismissEvent, showDuration)
                        // When the view is animated out, adShowing stays true until the animation
                        // ends.
                        if (closeRequested) {
                            adLayout.animate()
                                .translationY(-adLayout.height.toFloat())
                                .setDuration(500)
                                .withEndAction {
                                    contentLayout?.removeView(adLayout)
                                    adShowing = false
                                }
                                .start()
                        } else {
                            contentLayout?.removeView(adLayout)
                            adShowing = false
                        }
                    }
                }
        } catch (e: Exception) {
            adShowing = false
            e.printStackTrace()
        }
    }
}

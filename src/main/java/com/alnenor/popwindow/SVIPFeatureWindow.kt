/*
 * Shows a membership promotion driven by a VipStrategyInfo record, through show(). When its
 * abConfig equals "popup_w03_a", show() opens the VIP center directly. Otherwise it picks one of
 * the record's images by weight, loads it into a lazily built full-screen PopupWindow and tracks a
 * "popup_show" event. Tapping the image routes to a target built from the record's link, and
 * tapping close dismisses the window; each tap sends a "popup_click" event. show() sets
 * ApiClient.enabled to true and the window's dismiss listener sets it back to false. On both paths
 * a background task stores the display time and increments a stored counter.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.alnenor.activity.SVIPComparisonActivity
import com.alnenor.activity.ThemeActivity
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.VipStrategyInfo
import com.alnenor.entity.WeightImage
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient
import com.alnenor.util.AppCenterIntents
import com.alnenor.util.AppUtils
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeightedRandom
import app.AppInitializer
import tracking.ClickTracker

import org.json.JSONObject

class SVIPFeatureWindow(
    val activity: Activity,
    var vipStrategyInfo: VipStrategyInfo
) {
    /**
     * These values are copied once at construction, so assigning a new vipStrategyInfo later does
     * not change the link, code or images used here.
     */
    private var targetUrl = vipStrategyInfo.link
    private var popupCode = vipStrategyInfo.abConfig
    private var images = vipStrategyInfo.images
    /**
     * Stays null until show() takes the weighted-image path; until then, buildPopupInfo() puts a
     * null popup_content.
     */
    private var selectedImage: WeightImage? = null

    /**
     * Built on first access and reused afterwards. The image is not loaded here: every show()
     * loads the newly picked selectedImage into the window's image view.
     */
    private val popWindow: PopupWindow by lazy {
        val window =
            PopupWindow(
                LayoutInflater.from(activity).inflate(R.layout.activity_entrance_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
            )
        window.animationStyle = R.style.popup_anim
        val imageView = window.contentView.findViewById<ImageView>(R.id.entrance_image)
        imageView.setOnClickListener {
            ClickTracker.onViewClick(it)
            openTarget(activity)
        }
        window.contentView.findViewById<View>(R.id.close).setOnClickListener {
            ClickTracker.onViewClick(it)
            window.dismiss()
            trackClick("close")
        }
        // Pairs with show(), which sets the flag to true before displaying.
        window.setOnDismissListener {
            ApiClient.enabled = false
        }
        window
    }

    // In dark mode the night image is preferred; otherwise the light one, falling back to the night one.
    private fun resolveImageUrl(selectedImage: WeightImage): String? {
        return if (AppUtils.isDarkMode(AppInitializer.getContext())
            && !TextUtils.isEmpty(selectedImage.nightUrl)
        ) {
            selectedImage.nightUrl
        } else if (!TextUtils.isEmpty(selectedImage.lightUrl)) {
            selectedImage.lightUrl
        } else {
            selectedImage.nightUrl
        }
    }

    /**
     * Shared payload for the show and click events; trackClick() adds a "type" key on top of it.
     */
    private fun buildPopupInfo(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("popup_module", "member_buy_popup")
        jsonObject.put("popup_content", selectedImage?.name)
        return jsonObject
    }

    private fun trackClick(type: String) {
        val jsonObject = buildPopupInfo()
        jsonObject.put("type", type)
        TrackEventHelper.trackEventJson(
            "popup_click",
            jsonObject
        )
    }

    /**
     * Links starting with "cy" are matched by substring in the order written, so a link containing
     * both "member_contrast" and "theme" opens the comparison screen. A "cy" link matching none of
     * them leaves intent null: the window still closes and the click is still tracked. Any other
     * non-empty link is opened as an ACTION_VIEW URI.
     */
    private fun openTarget(activity: Context) {
        var intent: Intent? = null
        if (!TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.startsWith("cy")) {
                if (targetUrl.contains("member_contrast")) {
                    intent = Intent(activity, SVIPComparisonActivity::class.java)
                } else if (targetUrl.contains("member_view")) {
                    intent = VipCenterHelper.createVipCenterIntent(activity)
                } else if (targetUrl.contains("center_personal")) {
                    intent = AppCenterIntents.createWeatherIntent(activity)
                } else if (targetUrl.contains("theme")) {
                    intent = Intent(activity, ThemeActivity::class.java)
                    intent.putExtra("openFrom", "home")

                }
            } else {
                intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(targetUrl)
            }
        }
        // Dismissing before starting the activity also runs the dismiss listener, which clears
        // ApiClient.enabled.
        popWindow.dismiss()
        if (intent != null) {
            // An exception from a missing handler or a bad URI is caught, so tracking below still
            // runs.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        trackClick("image")
    }

    fun show() {
        // Nothing is shown, tracked or recorded for an activity that is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        ApiClient.enabled = true
        // This path shows no popup and sends no "popup_show" event, but it still records the
        // display below.
        if ("popup_w03_a" == popupCode) {
            VipCenterHelper.startVipCenter(activity, fromPage = "pop")
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0)
        } else {
            // Each image is added with its own weight. For example, with weights 1 and 3, the
            // second image would be expected about three times in four.
            val w = WeightedRandom.create<WeightImage>()
            for (image in images) {
                w.add(image, image.weight)
            }
            selectedImage = w.next()
            selectedImage?.let {
                Glide.with(activity).load(resolveImageUrl(it))
                    .into(popWindow.contentView.findViewById<ImageView>(R.id.entrance_image))
            }
            // The window is centered on the activity's decor view and fills it because of the
            // MATCH_PARENT size.
            popWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)

            TrackEventHelper.trackEventJson(
                "popup_show",
                buildPopupInfo()
            )
        }
        // Record the display time and count the days on which the popup was shown.
        BackgroundTaskExecutor.execute {
            // Runs off the main thread, so the stored values may update after show() returns.
            PreferenceStore.getInstance().put(
                "KEY_W03_LAST_DISPLAY_TIME",
                System.currentTimeMillis()
            )
            val count =
                PreferenceStore.getInstance().get("KEY_W03_DISPLAYED_DAYS", 0)
            PreferenceStore.getInstance().put(
                "KEY_W03_DISPLAYED_DAYS",
                count + 1
            )
        }
    }
}

/*
 * Configures the limit row of the map view's explain layout when the first ad's indexName is
 * "limit". A click opens the ad's target, and the life-index card fetches limit text for the
 * current location to fill or hide the row. Any other first ad, or no ads at all, hides the row.
 */
package com.alnenor.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import analytics.ActivityTracker
import app.AppInitializer
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.AdInfo
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.utils.AdState
import com.alnenor.view.card.LifeIndexCard
import tracking.ClickTracker

class SetLimitWithFeedBackTestAction(
    private val adInfos: List<AdInfo>?,
    private val view: MainMapView,
    private val lifeIndexCard: LifeIndexCard?
) : () -> Unit {
    override fun invoke() {
        val locationService = LocationClient.getInstance()
        val customLocation = locationService.currentLocation
        // Only the first ad decides; the rest of the list is ignored.
        val limitAdInfo = adInfos?.firstOrNull()
        val limitIn = limitAdInfo?.indexName ?: ""
        if (TextUtils.equals(limitIn, "limit")) {
            view.binding?.clExplain?.layoutLimit?.root?.setOnClickListener {
                ClickTracker.trackViewOnClick(it)
                try {
                    // Clicks do nothing unless the app context's locale passes
                    // isChineseOrTraditional.
                    if (!AppUtils.isChineseOrTraditional(AdState.getAppContext())) {
                        return@setOnClickListener
                    }
                    limitAdInfo ?: return@setOnClickListener
                    val targetUrl: String = limitAdInfo.targetUrl
                    // Targets containing "cy:" go through CRouter. Others open AdWebviewActivity,
                    // which gets the ad by its code and through AppInitializer.homeAdInfo.
                    if (targetUrl.contains("cy:")) {
                        CRouter.openUrl(
                            limitAdInfo.targetUrl,
                            view.context,
                        )
                    } else {
                        AppInitializer.homeAdInfo = limitAdInfo
                        val intent = Intent(view.context, AdWebviewActivity::class.java)
                        intent.putExtra("code", limitAdInfo.code)
                        view.context.startActivity(intent)
                        (view.context as Activity).overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_vacant
                        )
                    }
                    // The click is tracked only after the target has been opened; the early
                    // returns skip it.
                    ActivityTracker.trackButtonClick(
                        "MapActivityButton",
                    )
                } catch (e: Exception) {
                    // Any exception in the click, including a failed Activity cast, is printed and
                    // swallowed.
                    e.printStackTrace()
                }
            }
            // Without a location, both coordinates are sent as empty strings.
            lifeIndexCard?.getLimitData(
                customLocation?.latLng?.longitude?.toString() ?: "",
                customLocation?.latLng?.latitude?.toString() ?: ""
            ) {
                // An empty result or exactly "W" hides the row; any other text is shown as the
                // row's content.
                if (TextUtils.isEmpty(it) || TextUtils.equals("W", it)) {
                    view.binding?.clExplain?.layoutLimit?.root?.setGone()
                } else {
                    view.binding?.clExplain?.layoutLimit?.root?.setVisible()
                    view.binding?.clExplain?.layoutLimit?.tvLimitContent?.text = it
                    view.binding?.clExplain?.layoutLimit?.tvLimitTitle?.setFontWeight(500)
                }
            }
        } else {
            view.binding?.clExplain?.layoutLimit?.root?.setGone()
        }
    }
}

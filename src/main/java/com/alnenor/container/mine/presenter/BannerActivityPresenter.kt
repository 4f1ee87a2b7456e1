/*
 * Fills an image carousel with activity items and hides it when the list is empty. Each bound page
 * loads its image with a center crop and rounded corners. It reports a show event keyed by the
 * item's type id the first time that id is seen. A tap records the view click, opens the item's
 * link in the web activity when it has one, and always records an activity click.
 */
package com.alnenor.container.mine.presenter

import android.content.Intent
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.ImageItem
import com.alnenor.extension.Density
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import analytics.ActivityTracker
import tracking.ClickTracker

class BannerActivityPresenter(
    private val activityBanner: Banner<*, *>,
) {
    /**
     * Type ids whose show event has already been sent. onBindView checks this map before tracking.
     * It lives as long as the presenter, so it is kept across calls to bindData.
     */
    private val shownKeys = hashMapOf<String, Boolean>()

    /**
     * Every non-empty call installs a new adapter and sets again a 5000 ms loop, a lifecycle
     * observer on the hosting activity and a rectangle indicator.
     */
    fun bindData(userActivitiesInfos: List<ImageItem>) {
        if (userActivitiesInfos.isEmpty()) {
            activityBanner.setGone()
            return
        }
        activityBanner.setVisible()
        (activityBanner as Banner<ImageItem, BannerImageAdapter<ImageItem>>)
            .setAdapter(object : BannerImageAdapter<ImageItem>(userActivitiesInfos) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: ImageItem,
                    position: Int,
                    size: Int,
                ) {
                    // onBindView runs each time a page is bound, including repeats while the
                    // carousel loops, so this check stops the show event from being sent on every
                    // pass.
                    if (shownKeys.getOrDefault(data.typeId, false) == false) {
                        shownKeys[data.typeId.toString()] = true
                        ActivityTracker.trackActivityShow(data.typeId, data.name)
                    }
                    // The corner radius is 15 dp converted to pixels with the banner's context.
                    // Center crop runs before rounding, so the corners are cut from the already
                    // cropped image.
                    Glide.with(holder.itemView)
                        .load(data.src)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    Density.dipToPx(
                                        15,
                                        activityBanner.context,
                                    ).toInt(),
                                ),
                            ),
                        )
                        .into(holder.imageView)
                    // The listener is set again on each bind so that a tap acts on the item now
                    // shown in this holder.
                    holder.imageView.setOnClickListener {
                        ClickTracker.trackViewClick(it)
                        handleItemClick(data)
                    }
                }
            })
            .setLoopTime(5000)
            .addBannerLifecycleObserver(getFragmentActivity(activityBanner))
            .setIndicator(RectangleIndicator(activityBanner.context))
    }

    /**
     * A null or empty uri skips navigation, but the click is still tracked, with a null name sent
     * as an empty string.
     */
    private fun handleItemClick(item: ImageItem) {
        if (!TextUtils.isEmpty(item.uri)) {
            val context = activityBanner.context
            // 打开链接
            context.startActivity(
                Intent(activityBanner.context, AdWebviewActivity::class.java).apply {
                    // The web activity reads these extras: the page to load, and sharing turned
                    // off.
                    putExtra("targetUrl", item.uri)
                    putExtra("canShare", false)
                },
            )
        }
        // 统计用户活动点击
        ActivityTracker.trackActivityClick(item.typeId, item.name?:"")
    }
}

/*
 * Shows a title-bar invite icon, but only when the app context reports a Chinese or traditional
 * Chinese locale; in any other locale the root fades out and nothing else runs. The first entry of
 * the activity list is turned into an A14Config by writing it to JSON with Gson and reading it
 * back. If that config passes shouldShowActivity, a light or dark image is loaded into the icon
 * with Glide. A click opens an invite page whose query, and the tracked flag, depend on whether
 * position is 1.
 */
package com.alnenor.container.home.presenter

import analytics.InviteTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.alnenor.activity.databinding.LayoutTitleInviteBinding
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleWithAnimation
import com.alnenor.entity.A14Config
import com.alnenor.entity.ActivityStringEntity
import com.alnenor.entity.shouldShowActivity
import com.alnenor.extension.Density.dpToPx
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.utils.AdState
import com.alnenor.utils.GsonUtils
import tracking.ClickTracker

class TitleInvitePresenter(val binding: LayoutTitleInviteBinding) {

    fun bind(configEntities: ActivityStringEntity?, position: Int) {
        val isChinessOrTranditional =
            AppUtils.isChineseOrTraditional(AdState.getAppContext())
        if (isChinessOrTranditional.not()) {
            binding.root.setVisibleWithAnimation(false)
            return
        } else {
            binding.root.setVisibleWithAnimation(true)
        }
        // The show event is tracked before parsing, so it is counted even when the config is
        // missing or hidden.
        InviteTracker.trackNviteShow(position == 1)
        var config: A14Config? = null

        try {
            // A failed round-trip is printed and leaves config null, which skips the image load
            // below.
            config = GsonUtils
                .fromJson(
                    GsonUtils.toJson(configEntities?.activities?.firstOrNull()) ?: "",
                    A14Config::class.java
                )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            // The click listener is attached even when config is null, so the root stays visible
            // and tappable.
            binding.ivInvite.setOnClickListener {
                onInviteClick(position)
            }
            config?.let {
                if (it.shouldShowActivity()) {
                    binding.root.setVisible()
                    // falls back to the other image only when the preferred one is an empty string
                    val picUrl = if (AppUtils.isDarkMode(binding.root.context)) {
                        if (it.image_dark?.isEmpty() == true) it.image_light else it.image_dark
                    } else {
                        if (it.image_light?.isEmpty() == true) it.image_dark else it.image_light
                    }
                    // The bitmap is sized to 44 by 30 dp in pixels and fitted inside that box, and
                    // is kept out of hardware memory.
                    val requestOptions = RequestOptions().override(
                        dpToPx(44).toInt(),
                        dpToPx(30).toInt()
                    )
                        .transform(FitCenter())
                        .disallowHardwareConfig()
                    Glide.with(binding.root.context).load(picUrl).apply(requestOptions).into(binding.ivInvite)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onInviteClick(position: Int) {
        ClickTracker.trackClick(binding.ivInvite)
        InviteTracker.trackNviteClick(position == 1)
        // Position 1 opens the page with pic_invitev2_titlebar; any other position uses
        // map_invitev2_titlebar.
        if (position == 1) {
            CRouter
                .openUrl("page_invite_v2?page=pic_invitev2_titlebar", binding.ivInvite.context)
        } else {
            CRouter
                .openUrl("page_invite_v2?page=map_invitev2_titlebar", binding.ivInvite.context)
        }
    }
}

package com.alnenor.container.home.presenter

import android.content.Intent
import app.AppInitializer
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import dao.AppStatusDao
import com.alnenor.entity.AdInfo
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.UserManager
import com.bumptech.glide.Glide
import tracking.ClickTracker

/**
 * The promotion entries on the map tab: the operation entrance in the middle of the top bar (an
 * ad, hidden on the AQI layer, whose own entrance takes the place), the one-day card icon and the
 * flash sale button.
 */
class MapActivityPresenter(private val binding: MapFragmentViewBinding) {
    private var layerType = -1

    fun setLayerType(layerType: Int) {
        this.layerType = layerType
        if (layerType == AQI_LAYER) {
            binding.activityEntranceCenter.setGone()
            binding.activityEntranceCenterTv.setGone()
        }
    }

    fun updateAds(ads: List<AdInfo>?) {
        val ad = ads?.firstOrNull()
        if (ad == null || layerType == AQI_LAYER) {
            binding.activityEntranceCenter.setGone()
            binding.activityEntranceCenterTv.setGone()
            return
        }
        val context = binding.root.context
        Glide.with(context).load(if (AppUtils.isDarkMode(context)) ad.imagUrlDark else ad.imagUrlLight)
            .into(binding.activityEntranceCenter)
        binding.activityEntranceCenter.setVisible()
        binding.activityEntranceCenterTv.text = ad.imageText
        if (ad.imageText.isNullOrEmpty()) binding.activityEntranceCenterTv.setGone() else binding.activityEntranceCenterTv.setVisible()
        binding.activityEntranceCenter.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            val url = ad.targetUrl ?: return@setOnClickListener
            if (url.contains("cy:")) {
                CRouter.openUrl(url, context)
            } else {
                AppInitializer.homeAdInfo = ad
                context.startActivity(Intent(context, AdWebviewActivity::class.java).putExtra("code", ad.code))
            }
        }
    }

    /** (show, icon) of the one-day card offer. */
    fun updateOneCardIcon(state: Pair<Boolean, Int?>?) {
        val icon = state?.second
        if (state?.first == true && icon != null) {
            binding.ivSvipView.setImageResource(icon)
            binding.ivSvipView.setVisible()
        } else {
            binding.ivSvipView.setGone()
        }
    }

    /** Opens the AQI map the way its entrance does. */
    fun showAqiMap() {
        binding.aqiMapEntranceBinding.root.performClick()
    }

    /** The flash sale button shows for a day after the flash sale dialog, to users without SVIP. */
    fun checkFlashSaleButton() {
        val shownAt = AppStatusDao().getStatus("KEY_FLASH_SALE_DAILOG_SHOW_TIME")?.value?.toLongOrNull()
        val now = System.currentTimeMillis()
        val show = !UserManager.getInstance().isSvip && AppInitializer.currentProduct != null &&
            shownAt != null && now > shownAt && now - shownAt < DAY_MS
        if (show) {
            if (binding.ivFlashSale.drawable == null) {
                Glide.with(binding.root.context).asGif().load(R.drawable.flash_sale).into(binding.ivFlashSale)
            }
            binding.ivFlashSale.setVisible()
        } else {
            binding.ivFlashSale.setGone()
        }
    }

    companion object {
        private const val AQI_LAYER = 1
        private const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}

/*
 * Loads the life screen's data: when asked, ad-merged banners and entrances, then always one page
 * of feeds. Each result is published to the model's holders and cached. currentPage carries paging
 * state between calls, so successive calls walk through the feed.
 */
package com.alnenor.viewmodel

import android.app.Application
import app.AppInitializer
import com.alnenor.entity.AdItemInfo
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.BaseListResp
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils

internal suspend fun LifeViewModel.fetchData(loadBanners: Boolean) {
    if (loadBanners) {
        // 广告
        var adItemInfoList: List<AdItemInfo>? = null
        // Ads are requested only outside debug builds, and only for users who are logged out or
        // who have neither VIP nor SVIP.
        if (!AppInitializer.DEBUG) {
            if (!UserManager.getInstance().isLoggedIn ||
                (!UserManager.getInstance().isSvip && !UserManager.getInstance().isVip)
            ) {
                val adInfo = dataRepo.getAdBanner(getApplication<Application>().applicationContext, "081", -1, 800)
                adItemInfoList = adInfo?.ads
            }
        }
        // 获取banner
        val bannerRes = dataRepo.getBanners()
        if (bannerRes is HttpResult.Success) {
            // With no ad list (skipped request, a null response or null ads), the banner items are
            // used unchanged; otherwise dealWithBannerData merges the ads in.
            val bannerValue = if (adItemInfoList == null) {
                LifeBannerResp<LifeBannerInfo>().apply {
                    data = bannerRes.value.items
                }
            } else {
                dealWithBannerData(bannerRes, adItemInfoList!!.toMutableList())
            }
            bannerData.value = bannerValue
            dataRepo.saveCacheBanners(getApplication<Application>(), bannerValue)
        } else if (bannerRes is HttpResult.ThrowableProvider) {
            LogUtils.logError("LifeViewModel", "getBanners error: ${bannerRes.throwable?.message}")
            bannerData.value = null
        }
        // 获取入口
        val entranceRes = dataRepo.getEntrances()
        if (entranceRes is HttpResult.Success) {
            val entranceValue = LifeEntranceResp<LifeEntranceInfo>().apply {
                data = entranceRes.value.items
            }
            // oriEntranceData gets its own list of the items, so reordering entranceValue.data
            // does not reorder it.
            val list = mutableListOf<LifeEntranceInfo>()
            entranceValue.data?.let { list.addAll(it) }
            oriEntranceData = list
            entranceDataSort(entranceValue)
            dataRepo.saveCacheEntrances(getApplication<Application>(), entranceValue)
        } else if (entranceRes is HttpResult.ThrowableProvider) {
            LogUtils.logError("LifeViewModel", "getEntrance error: ${entranceRes.throwable?.message}")
            entranceData.value = null
        }
    }
    // 获取feeds
    val result = dataRepo.getFeeds(currentPage, 10)
    if (result is HttpResult.Success) {
        val list = result.value.items
        // The page number is published even for an empty page, so observers still see the
        // response.
        feedsData.value = Pair(currentPage, list)
        if (list == null || list.isEmpty()) {
            isRefreshing.value = false
            return
        }
        // Only the first page is cached.
        if (currentPage == 1) {
            dataRepo.saveCacheArticles(getApplication<Application>(), BaseListResp<ArticleInfo>().apply {
                data = list
            })
        }
        // Paging advances only on a full page: page 3 returning 10 items moves to 4, while 7 items
        // keeps 3, so the next call fetches page 3 again.
        currentPage = if (list.size >= 10) {
            currentPage + 1
        } else {
            currentPage
        }
        isRefreshing.value = false
    } else if (result is HttpResult.ThrowableProvider) {
        LogUtils.logError("LifeViewModel", "getFeeds error: ${result.throwable?.message}")
        feedsData.value = Pair(currentPage, null)
        isRefreshing.value = false
    } else {
        isRefreshing.value = false
    }
}

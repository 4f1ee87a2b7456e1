package com.alnenor.repo

import a3.a_2
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp

/**
 * Read by getCacheBanners. The type argument must match what saveCacheBanners writes.
 */
class BannerRespTypeToken:a_2<LifeBannerResp<LifeBannerInfo>>() {
}

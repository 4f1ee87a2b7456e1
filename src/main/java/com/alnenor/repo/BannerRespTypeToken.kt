/*
 * Gson type token keeping LifeBannerResp<LifeBannerInfo> generics for cached banner parsing.
 */
package com.alnenor.repo

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp

class BannerRespTypeToken:TypeToken<LifeBannerResp<LifeBannerInfo>>() {
}

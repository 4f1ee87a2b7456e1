/*
 * Request body fields with their JSON keys fixed by SerializedName, so Gson keeps the wire format
 * when a property is renamed.
 */
package com.alnenor.bean.sku

import com.google.gson.annotations.SerializedName
import com.alnenor.util.AppUtils

/**
 * The version default calls AppUtils anew each time an instance is built without one.
 */
class ProductRequestParams(
    @SerializedName("user_id") val userId: String,
    @SerializedName("page_id") val pageId: String,
    @SerializedName("vip_type") val vipType: String = "all",
    @SerializedName("os_type") val osType: String = "android_pro_huawei",
    @SerializedName("version") val version: String = AppUtils.getVersionName(),
    @SerializedName("app_name") val appName: String = "weather",
    @SerializedName("enable_coupon") val enableCoupon: Boolean = false
)

package com.alnenor.repo

import app.AppInitializer
import com.alnenor.entity.CouponInfo
import com.alnenor.entity.CouponSkuInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.AppUtils

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * @Description: 促销接口
 */
interface CouponApi {

    /**
     * 优惠码券列表
     */
    @GET("/api/v1/coupons")
    suspend fun getCouponList(
        @Query("enable_coupon") enableCoupon: Boolean? = false,
        @Header("Cy-User-Id") userId: String?
    ): Response<HttpResult<CouponInfo>>

    /**
     * 请求基础套餐接口
     */
    @GET("/api/v1/coupon_product")
    suspend fun getCouponProduct(
        @Query("enable_coupon") enableCoupon: Boolean? = false,
        @Query("os_type") osType: String = "android_pro_huawei",
        @Query("version") version: String = AppUtils.getVersionName(),
        @Query("lang") lang: String = AppUtils.getCurrentLanguage(AppInitializer.getContext()),
        @Query("region") region: String = AppUtils.getCurrentCountry(AppInitializer.getContext()),
        @Query("coupon_code") couponCode: String? = "",
        @Header("Cy-User-Id") userId: String? = "",
    ): Response<HttpResult<CouponSkuInfo>>
}

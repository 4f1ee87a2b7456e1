/*
 * Sends the trial-card and VIP requests through Retrofit. Each suspend method builds a service
 * from RetrofitManager on every call. The user token and device id are filled in at call time. The
 * interface supplies the remaining headers and the endpoint URL from UrlConfig as default
 * arguments.
 */
package com.alnenor.container.firstInstallGuideToPay

import com.alnenor.entity.TrialCardInfo
import com.alnenor.entity.VipInfoResp
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import app.AppInitializer
import app.common.UrlConfig
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.Url
import retrofit2.http.Body
import retrofit2.http.Query
import okhttp3.RequestBody

class FirstDayPromotionDataRepo {

    companion object {
        /**
         * The synchronized lazy block creates exactly one shared repository, even when several
         * threads ask for it at once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FirstDayPromotionDataRepo()
        }
    }

    /**
     * 激活体验时长
     */
    suspend fun activateTrialCard(body: RequestBody): HttpResult<Any?>? {
        // The token and UUID are read here, so each request carries the values that are current
        // when it is made.
        val firstDayPromotionApi =
            RetrofitManager.createService(FirstDayPromotionApi::class.java)
        return firstDayPromotionApi.getTrialCard(
            cyUserId = UserManager.instance.token,
            deviceId = AppUtils.getUUID(AppInitializer.context),
            body = body
        )
    }

    /**
     * 体验时长信息接口
     */
    suspend fun getTrialCardInfo(): HttpResult<TrialCardInfo?>? {
        val firstDayPromotionApi =
            RetrofitManager.createService(FirstDayPromotionApi::class.java)
        return firstDayPromotionApi.getTrialCardInfo(
            cyUserId = UserManager.instance.token,
            deviceId = AppUtils.getUUID(AppInitializer.context)
        )
    }

    /**
     * vip信息接口
     */
    suspend fun getVipInfo(): HttpResult<VipInfoResp?>? {
        val firstDayPromotionApi =
            RetrofitManager.createService(FirstDayPromotionApi::class.java)
        // The call passes no arguments, so the token header default is read from UserManager each
        // time the call is made.
        return firstDayPromotionApi.getVIPInfo()
    }

    interface FirstDayPromotionApi {

        @POST
        suspend fun getTrialCard(
            @Header("Content-Type") contentType: String = "application/json",
            @Header("App-Name") appName: String = "weather",
            @Header("Cy-User-Id") cyUserId: String,
            @Header("Device-Id") deviceId: String,
            @Body body: RequestBody,
            @Url url: String = UrlConfig.GET_TRIAL_CARD()
        ): HttpResult<Any?>?

        @GET
        suspend fun getTrialCardInfo(
            @Header("Cy-User-Id") cyUserId: String,
            @Header("Device-Id") deviceId: String,
            @Header("App-Name") appName: String = "weather",
            @Url url: String = UrlConfig.GET_TRIAL_CARD_INFO(),
            @Query("trial_card_code") trialCardCode: String? = "",
            @Query("activate_type") activateType: String? = ""
        ): HttpResult<TrialCardInfo?>?

        @GET
        suspend fun getVIPInfo(
            @Header("Cy-User-Id") cyUserId: String = UserManager.instance.token,
            @Header("App-Name") appName: String = "weather",
            @Url url: String = UrlConfig.VIP_INFO_API()
        ): HttpResult<VipInfoResp?>?
    }
}

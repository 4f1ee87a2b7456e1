/*
 * Declares the Retrofit endpoints for account binding, login, tokens, SMS verification,
 * invitations, trial cards, membership and logout. Most methods are suspend functions that return
 * a Response wrapping an HttpResult, so a coroutine caller gets the HTTP status and the parsed
 * envelope together and must check both. The token upgrade, token refresh, device registration and
 * server time methods instead return a Call, which sends nothing until the caller executes or
 * enqueues it. Those Call methods take a prebuilt RequestBody and a header map, so the caller
 * assembles the whole request. Defaults such as the user token, language and local time are
 * evaluated on each call, not once.
 */
package com.alnenor.repo

import com.alnenor.bean.feedback.FeedBackStatusInfo
import com.alnenor.bean.invite.NewInviteCodeEntity
import com.alnenor.bean.invite.NewInviteEntity
import com.alnenor.bean.log.UploadCheckEntity
import com.alnenor.bean.login.BindAccountParams
import com.alnenor.bean.login.BindAccountsEntity
import com.alnenor.bean.login.BindNumberParams
import com.alnenor.bean.login.BindOrDelPhoneParams
import com.alnenor.bean.login.CodeLoginEntity
import com.alnenor.bean.login.CodeLoginParamsV2
import com.alnenor.bean.login.ServerTimeEntity
import com.alnenor.bean.login.ThirdPartyLoginEntity
import com.alnenor.bean.login.UserInfoEntity
import com.alnenor.bean.login.VerifyCodeParams
import com.alnenor.bean.sku.ProductRequestParams
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.bean.sms.SmsResultEntityV2
import com.alnenor.bean.user.InvitationCodeEntity
import com.alnenor.bean.user.InvitationParams
import com.alnenor.bean.user.SignStatusEntity
import com.alnenor.entity.ProductInfo
import com.alnenor.entity.TrialCardInfo
import com.alnenor.entity.VipInfoResp
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState

import retrofit2.http.PUT

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL; that
 * is how the /api/v1, /v1, /v2, /v3 and /p/v1 prefixes can sit side by side here. A Response
 * return does not throw for a 4xx or 5xx status, so the caller reads isSuccessful and errorBody
 * instead. Methods typed HttpResult of Any do not map the payload to a model, so callers can act
 * only on the envelope.
 */
interface UserApi {

    /**
     * 获取bind accounts
     * v1/oauth/accounts
     */
    @GET("/api/v1/oauth/accounts")
    suspend fun getBindAccounts(): Response<HttpResult<BindAccountsEntity>>

    /**
     * bind account
     */
    @POST("/api/v1/oauth/bind")
    suspend fun bindAccount(@Body bindAccountParams: BindAccountParams): Response<HttpResult<Any>>

    /**
     * unbind account
     */
    @POST("/api/v1/oauth/unbind")
    suspend fun unbindAccount(@Body body: MutableMap<String, String>): Response<HttpResult<Any>>

    /**
     * 将用户token升级
     */
    @POST("/api/v1/token/upgrade")
    fun upgradeToken(
        @Body body:RequestBody,
        @HeaderMap headers:Map<String, String>
        ) : Call<CodeLoginEntity>

    /**
     * 刷新token
     */
    @POST("/api/v1/token/refresh")
    fun refreshToken(
            @Body body:RequestBody,
            @HeaderMap headers:Map<String, String>
    ) : Call<CodeLoginEntity>

    /**
     * 注册devices
     */
    @POST("/api/v1/token/device")
    fun registerDeviceToken(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<CodeLoginEntity>

    /**
     * 一键登陆
     */
    @POST("/api/v1/mobile/login")
    suspend fun oneKeyLogin(
        @Header("os-type") osType: String = "android_pro_huawei",
        @Body body: MutableMap<String, String>

    ): Response<HttpResult<CodeLoginEntity>>

    /**
     * 访问服务器时间
     */
    @GET("/api/v1/time")
    fun getServerTime(@Query("local") local: Long = System.currentTimeMillis()): Call<ServerTimeEntity>

    /**
     * 第三方登录
     */
    @POST("/api/v1/oauth/app/login")
    suspend fun thirdPartyLogin(@Body body: MutableMap<String, String>): Response<HttpResult<ThirdPartyLoginEntity>>

    /**
     * 用户反馈 token 校验接口
     */
    @POST("/api/v1/upload/check")
    suspend fun getFeedbackStatus(@Body body: MutableMap<String, String>): Response<HttpResult<FeedBackStatusInfo>>

    /**
     * 验证绑定手机号码
     */
    @POST("/api/v1/oauth/verify")
    suspend fun verifyBindNumber(@Body body: BindNumberParams): Response<HttpResult<CodeLoginEntity>>

    /**
     * 发送验证码
     */
    @POST("/api/v1/sms/send_code")
    suspend fun sendSmsCode(@Body body: SendSmsParamsV2): Response<HttpResult<SmsResultEntityV2>>

    /**
     * 手机验证码登录
     */
    @POST("/api/v1/sms/login")
    suspend fun smsLogin(@Body body: CodeLoginParamsV2): Response<HttpResult<CodeLoginEntity>>

    /**
     * 更新手机号码接口
     */
    @PUT("/api/v1/user/phone")
    suspend fun updatePhone(@Body body: BindOrDelPhoneParams): Response<HttpResult<Any>>

    /**
     * 校验验证码
     */
    @POST("/api/v1/verification_codes/verify")
    suspend fun verifyCode(@Body body: VerifyCodeParams): Response<HttpResult<Any>>

    /**
     * 注销用户
     */
    @POST("/api/v1/user/destroy")
    suspend fun destroyUser(@Body body: BindOrDelPhoneParams): Response<HttpResult<Any>>

    /**
     *使用推送提示音
     */
    @POST("/v1/push_sounds/use")
    suspend fun usePushSound(@Body body: MutableMap<String, String>): Response<HttpResult<Any>>
    /**
     * 添加推送提示音接口
     */
    @POST("/v1/push_sounds")
    suspend fun addPushSound(@Body body: MutableMap<String, String>): Response<HttpResult<Any>>

    /**
     * 获取用户信息
     */
    @GET("/api/v1/user_detail")
    suspend fun getUserDetail(): Response<HttpResult<UserInfoEntity>>
    /**
     * 设置用户身份标签
     */
    @POST("/api/v1/identity_tags")
    suspend fun setIdentityTags(@Body tags: MutableMap<String, Any>): Response<HttpResult<Any>>

    /**
     * Takes no arguments, so the request carries only what the shared Retrofit client adds to it.
     * The check-in entry reply is parsed into SignStatusEntity.
     */
    @GET("/api/v1/check-in/entry")
    suspend fun getSignStatus(): Response<HttpResult<SignStatusEntity>>

    /**
     * Sends a bare GET and types the payload as Any, so a caller can act only on the HTTP status
     * and the HttpResult envelope. Nothing in this declaration stores or returns a token.
     */
    @GET("/api/v1/fake_refresh_token")
    suspend fun fakeRefreshToken(): Response<HttpResult<Any>>

    /**
     * Sends InvitationParams as the request body, serialized by the client's converter. The /v3
     * prefix resolves from the host root like every other path here.
     */
    @POST("/v3/user/invitation_code")
    suspend fun submitInvitationCode(@Body group: InvitationParams): Response<HttpResult<InvitationCodeEntity>>

    /**
     * Reads the campaign status with no query parameters or headers of its own, and the reply maps
     * to NewInviteEntity.
     */
    @GET("/api/v1/invitation_campaign/status")
    suspend fun getInviteStatus(): Response<HttpResult<NewInviteEntity>>

    /**
     * Shares the invitation_campaign path family with the status call and returns a
     * NewInviteCodeEntity. Both calls depend entirely on whatever headers the client attaches.
     */
    @GET("/api/v1/invitation_campaign/code")
    suspend fun getInviteCode(): Response<HttpResult<NewInviteCodeEntity>>

    // 查看上传日志凭证
    @GET("/api/v2/upload_credential")
    suspend fun uploadLogCheck(
        @Query("type") type: String = "log",
        @Query("filename") fileName: String
    ): Response<HttpResult<UploadCheckEntity>>

    /**
     * 获取Sku信息列表
     * @param lang 对应的接口请求语言
     * @param params 请求参数
     * @return 商品信息对象
     */
    @POST("/v2/product")
    suspend fun getProductInfo(
        @Query("lang") lang: String = AppUtils.getLangRequestValue(AdState.getAppContext()),
        @Body params: ProductRequestParams,
        @HeaderMap headers: Map<String, String>
    ): Response<HttpResult<ProductInfo>>

    /**
     * 获取试用卡片详情
     * @param activityType 活动类型
     */
    @GET("/p/v1/trial_card/info")
    suspend fun getTrialCardInfo(
        @Query("activity_type") activityType: String? = ""
    ): Response<HttpResult<TrialCardInfo>>

    /**
     * 领取试用卡
     */
    @POST("/p/v1/trial_card/receive")
    suspend fun receiveTrialCard(@Body body: MutableMap<String, Any>): Response<HttpResult<Any>>

    /**
     * 会员查询
     */
    @GET("/p/v1/vip_info")
    suspend fun getVipInfo(
        @Header("Cy-User-Id") userId: String = UserManager.instance.token,
        @Header("App-Name") appName: String = "weather"
    ): Response<HttpResult<VipInfoResp>>

    /**退订自动续订服务
     */
    @POST("/p/v1/subscription/cancel")
    suspend fun cancelAutoRenewal(
        @Body body: Map<String, String>,
        @Header("Cy-User-Id") userId: String = UserManager.instance.token,
        @Header("App-Name") appName: String = "weather"
    ):Response<HttpResult<Any>>

    /**
     * 登出
     */
    @POST("/api/v1/logout")
     suspend fun logOut(
        @Header("Authorization") token:String,
        @Body body: MutableMap<String, String>,
        @Header("App-Name") appName: String = "weather"
    ):Response<HttpResult<Any>>

    /**
     * Unlike getVipInfo and logOut, which send App-Name as a header, this method sends the app
     * name as the app_name query parameter, defaulting to "weather". The deviceId argument goes
     * out under the query name device_name, and the token goes out as the Cy-User-Id header. For
     * example, getUserInfo("abc", t) requests /v2/user?device_name=abc&app_name=weather with
     * Cy-User-Id set to t. The payload is typed Any, so its fields are not mapped to a model.
     */
    @GET("/v2/user")
     suspend fun getUserInfo(
        @Query("device_name") deviceId:String,
        @Header("Cy-User-Id") token: String,
        @Query("app_name") appName: String = "weather"
    ):Response<HttpResult<Any>>


}

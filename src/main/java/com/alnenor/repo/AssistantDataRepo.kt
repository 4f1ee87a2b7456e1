/*
 * Wraps the assistant's HTTP endpoints (quotas, privileges, add-on products, feedback, timeout
 * config, message deletion, chat history and default prompts) behind one lazily created singleton.
 * Each public suspend method switches to Dispatchers.IO, gets a service from
 * RetrofitManager.createService and calls the matching interface method. URLs and headers come
 * from parameter defaults that read UrlConfig, UserManager and AppUtils. The nullable HttpResult
 * is passed back unchanged, so callers handle failures themselves.
 */
package com.alnenor.repo

import app.common.UrlConfig
import com.alnenor.entity.AssistantDefaultPromptsInfo
import com.alnenor.entity.AssistantDialogueInfo
import com.alnenor.entity.AssistantPrivilegesInfo
import com.alnenor.entity.AssistantQuotaProductsInfo
import com.alnenor.entity.AssistantQuotasInfo
import com.alnenor.entity.AssistantTimeOutConfigInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

class AssistantDataRepo {

    companion object {
        /**
         * SYNCHRONIZED mode builds only one repo even when several threads touch instance at the
         * same moment.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AssistantDataRepo() }

        val instance: AssistantDataRepo
            get() = instanceLazy.value
    }
    interface  AssistantApi{
        @GET
        suspend fun getSmartQuotas(@Url url: String = UrlConfig.GET_SMART_QUOTAS()
        ):HttpResult<AssistantQuotasInfo>?

        /**
         * 智能小天权益
         */
        @GET
        suspend fun getSmartPrivileges(@Header("App-Name") appName:String = "weather",
                                       @Url url: String = UrlConfig.GET_SMART_PRIVILEGES()
        ):HttpResult<AssistantPrivilegesInfo>?
        /**
         * 智能小天加量配额商品
         */
        @GET
        suspend fun getSmartAdditionChat(@Header("App-Name")appName:String = "weather",
                                         @Header("Cy-User-Id") cyUserId:String = UserManager.instance.token,
                                         @Url url: String = UrlConfig.GET_SMART_ADDITION_CHAT(),
                                         @Query("os_type")osType:String = "android_pro_huawei",
                                         @Query("version")version:String = AppUtils.getVersionName(),
        ): HttpResult<AssistantQuotaProductsInfo>?
        @POST
        suspend fun postFeedBack(@Header("Content-Type")contentType:String = "application/json",
                                 @Body body: RequestBody,
                                 @Url url:String = UrlConfig.POST_FEED_BACK()):HttpResult<Any?>?

        /**
         * 获取小天超时配置
         */
        @GET
        suspend fun getSmartTimeoutConfig(@Url url: String = UrlConfig.GET_SMART_TIMEOUT_CONFIG()): HttpResult<AssistantTimeOutConfigInfo>?

        @DELETE
        suspend fun deleteMessage(
            @Url url: String,
            @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded"
        ): HttpResult<Any?>?

        /**
         * 拉取历史聊天记录
         */
        @GET
        suspend fun getHistoryMessages(
            @Url url: String = UrlConfig.GET_SMART_HISTORY_MESSAGE(),
            @Query("page") page: Int = 20,
            @Query("last_id") lastId: Long?
        ): HttpResult<AssistantDialogueInfo>?

        @GET
        suspend fun getDefaultPrompts(
            @Url url: String = UrlConfig.GET_SMART_DEFAULT_PROMPTS()
        ): HttpResult<AssistantDefaultPromptsInfo>?
    }
    /**
     * 删除单条消息
     */
    suspend fun deleteMessage(chat_id: String, role: String): HttpResult<Any?>? = withContext(Dispatchers.IO) {
        // Fills the path placeholders with the raw strings, unencoded. For example, a template
        // ending "{chat_id}/{role}" with "42" and "user" becomes "42/user".
        val targetUrl = UrlConfig.DELETE_SMART_MESSAGE().replace("{chat_id}", chat_id).replace("{role}", role)
        // Only the URL is passed, so the request keeps the default form-urlencoded Content-Type
        // header.
        RetrofitManager.createService(AssistantApi::class.java).deleteMessage(targetUrl)
    }

    /**
     * 当前请求小天默认提示语
     */
    suspend fun getDefaultPrompts(): HttpResult<AssistantDefaultPromptsInfo>? = withContext(Dispatchers.IO) {
        // Uses the default UrlConfig address and returns whatever the service call yields.
        RetrofitManager.createService(AssistantApi::class.java).getDefaultPrompts()
    }
    /**
     * 当前请求小天 quotas
     */
    suspend fun getSmartQuotas(): HttpResult<AssistantQuotasInfo>? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers may invoke it from the main thread.
        RetrofitManager.createService(AssistantApi::class.java).getSmartQuotas()
    }
    /**
     * 当前请求小天权益
     */
    suspend fun getSmartPrivileges():HttpResult<AssistantPrivilegesInfo>? = withContext(Dispatchers.IO){
        // Relies on the default App-Name header value.
        RetrofitManager.createService(AssistantApi::class.java).getSmartPrivileges()
    }
    /**
     * 当前请求小天加量配额商品
     */
    suspend fun getSmartAdditionChat(): HttpResult<AssistantQuotaProductsInfo>? = withContext(Dispatchers.IO){
        // The user-id header reads UserManager's token at this call, so a changed login is picked
        // up without rebuilding anything.
        RetrofitManager.createService(AssistantApi::class.java).getSmartAdditionChat()
    }
    /**
     * 小天反馈
     */
     suspend fun postFeedBack(requestBody: RequestBody): HttpResult<Any?>? = withContext(Dispatchers.IO) {
        // The body is passed by name because contentType comes before it, which keeps the JSON
        // Content-Type and default URL.
        RetrofitManager.createService(AssistantApi::class.java).postFeedBack(body = requestBody)
    }
    /**
     * 获取小天超时配置
     */
    suspend fun getSmartTimeoutConfig(): HttpResult<AssistantTimeOutConfigInfo>? = withContext(Dispatchers.IO) {
        // Fetches the timeout settings from the default config URL with no extra headers or query.
        RetrofitManager.createService(AssistantApi::class.java).getSmartTimeoutConfig()
    }

    /**
     * 拉取历史聊天记录
     */
    suspend fun getHistoryMessages(pageSize: Int, last_id: Long?): HttpResult<AssistantDialogueInfo>? = withContext(Dispatchers.IO){
        // pageSize goes out as the "page" query value in place of the default 20. When last_id is
        // null, Retrofit leaves out last_id, as on a first load.
        RetrofitManager.createService(AssistantApi::class.java).getHistoryMessages(page = pageSize, lastId = last_id)
    }
}

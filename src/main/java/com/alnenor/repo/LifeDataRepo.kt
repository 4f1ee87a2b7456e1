/*
 * Singleton repository that fetches feeds, column articles, banners, entrances and calendar data
 * through a Retrofit interface, reports feed views and requests ads. It also saves and restores
 * banner, entrance and feed responses as JSON text through LifeCacheRepo. Each public method
 * suspends and runs its work on Dispatchers.IO. Requests that carry user_type read userType at
 * call time, so the value follows the current UserManager state.
 */
package com.alnenor.repo

import android.content.Context

import app.common.UrlConfig

import com.google.gson.Gson
import com.alnenor.entity.AdNormalBaseInfo
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.BaseListResp
import com.alnenor.entity.CalendarResp
import com.alnenor.entity.ColumnArticleResp
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.network.AdRequest
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.ListResp
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.GsonUtils
import com.alnenor.util.UserManager

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LifeDataRepo private constructor() {

    companion object {
        /**
         * Computed on every access from UserManager. VIP is tested first, so a logged-in VIP
         * yields "paid", a logged-in non-VIP yields "free_user", and anyone else yields "visitor".
         */
        val userType: String
            get() {
                return if (UserManager.getInstance().isVip) {
                    "paid"
                } else if (UserManager.getInstance().isLoggedIn) {
                    "free_user"
                } else {
                    "visitor"
                }
            }

        /**
         * The SYNCHRONIZED lazy runs the private constructor once, even if several threads call
         * getInstance at the same time.
         */
        private val instance: Lazy<LifeDataRepo> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    LifeDataRepo()
                }

        fun getInstance(): LifeDataRepo {
            return instance.value
        }
    }


    interface LifeDataApi {

        @GET
        suspend fun getFeeds(
            @Url url: String = UrlConfig.LIFE_TAB_FEED_API(),
            @Query("user_type") userType: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
        ): HttpResult<ListResp<ArticleInfo>>?

        @GET
        suspend fun getBanners(
            @Url url: String = UrlConfig.LIFE_TAB_BANNER_API(),
            @Query("user_type") userType: String
        ): HttpResult<ListResp<LifeBannerInfo>>?

        @GET
        suspend fun getEntrances(
            @Url url: String = UrlConfig.LIFE_TAB_ENTRANCE_API(),
            @Query("user_type") userType: String
        ): HttpResult<ListResp<LifeEntranceInfo>>?

        @GET
        suspend fun getCalendarInfo(
            @Url url: String = UrlConfig.YELLOW_CALENDAR(),
        ): HttpResult<CalendarResp>?


        @PUT
        suspend fun viewFeed(
            @Url url: String,
        ): HttpResult<Any>?

        @GET
        suspend fun getArticles(
            @Url url: String = UrlConfig.COLUMN_ARTICLE_API(),
            @Query("user_type") userType: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("column_id") columnId: String,
        ): HttpResult<ColumnArticleResp>?

    }


    /**
     * page and pageSize pass straight through as page and per_page, so getFeeds(2) asks for page 2
     * with per_page=10. RetrofitManager.createService is called on every request.
     */
    suspend fun getFeeds(
        page: Int,
        pageSize: Int = 10,
    ): (HttpResult<ListResp<ArticleInfo>>?) {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(LifeDataApi::class.java)
                .getFeeds(
                    userType = userType,
                    page = page,
                    perPage = pageSize
                )
        }
    }

    /**
     * Uses the same paging as getFeeds plus a column_id filter, and returns ColumnArticleResp
     * rather than a ListResp.
     */
    suspend fun getArticles(
        columnId: String,
        page: Int,
        pageSize: Int = 10,
    ): (HttpResult<ColumnArticleResp>?) {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(LifeDataApi::class.java)
                .getArticles(
                    userType = userType,
                    page = page,
                    perPage = pageSize,
                    columnId = columnId
                )
        }
    }


    /**
     * Banners, and entrances below, send only user_type, which is taken from the current login and
     * VIP state.
     */
    suspend fun getBanners(

    ): (HttpResult<ListResp<LifeBannerInfo>>?) {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(LifeDataApi::class.java)
                .getBanners(
                    userType = userType
                )
        }
    }

    suspend fun getEntrances(

    ): (HttpResult<ListResp<LifeEntranceInfo>>?) {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(LifeDataApi::class.java)
                .getEntrances(
                    userType = userType
                )
        }
    }

    /**
     * The calendar request carries no query parameters and uses only the default UrlConfig URL.
     */
    suspend fun getCalendarInfo(): HttpResult<CalendarResp>? {
        return withContext(Dispatchers.IO) {
            RetrofitManager.createService(LifeDataApi::class.java)
                .getCalendarInfo()
        }
    }

    suspend fun viewFeed(feedId: String): HttpResult<Any>? {
        return withContext(Dispatchers.IO) {
            // Every {feed_id} in the template is replaced by feedId; "42", for example, puts 42 in
            // that spot. A template without the placeholder is sent unchanged.
            val url=UrlConfig.VIEW_FEED_API().replace("{feed_id}",feedId)
            RetrofitManager.createService(LifeDataApi::class.java)
                .viewFeed(url)
        }
    }

    /**
     * Waits on AdRequest.requestAdSync, then converts the result through toString and Gson into
     * AdNormalBaseInfo. A null ad result yields null.
     */
    suspend fun getAdBanner(
        context: Context,
        adType: String,
        splash_type: Int,
        timeOut: Int,
    ): AdNormalBaseInfo? {
        return withContext(Dispatchers.IO) {
            val data = AdRequest
                .requestAdSync(adType, splash_type, timeOut)
            data?.let {
                GsonUtils.fromJson(data.toString(), AdNormalBaseInfo::class.java)
            }
        }
    }


    /**
     * Serializes the whole response with a fresh Gson and overwrites the banner cache text through
     * LifeCacheRepo. getCacheBanners reads it back.
     */
    suspend fun saveCacheBanners(context: Context, data: LifeBannerResp<LifeBannerInfo>) {
        withContext(Dispatchers.IO) {
            val text = Gson().toJson(data)
            LifeCacheRepo.writeBannerCache(context, text)
        }
    }

    suspend fun getCacheBanners(context: Context): LifeBannerResp<LifeBannerInfo>? {
        return withContext(Dispatchers.IO) {
            val text = LifeCacheRepo.readBannerCache(context)
            // Null or empty cache text means nothing was stored, so the method returns null
            // instead of parsing.
            if (text.isNullOrEmpty()) {
                return@withContext null
            }
            // BannerRespTypeToken supplies the full generic type, so the list elements become
            // LifeBannerInfo. A parse exception here is not caught and reaches the caller.
            return@withContext Gson()
                .fromJson(text, BannerRespTypeToken().type)
        }
    }

    suspend fun saveCacheEntrances(context: Context, data: LifeEntranceResp<LifeEntranceInfo>) {
        withContext(Dispatchers.IO) {
            val text = Gson().toJson(data)
            LifeCacheRepo.writeEntranceCache(context, text)
        }
    }

    /**
     * Written to the feeds cache, which getCacheFeeds parses with FeedRespTypeToken.
     */
    suspend fun saveCacheArticles(context: Context, data: BaseListResp<ArticleInfo>) {
        withContext(Dispatchers.IO) {
            val text = Gson().toJson(data)
            LifeCacheRepo.writeFeedsCache(context, text)
        }
    }

    suspend fun getCacheFeeds(context: Context): BaseListResp<ArticleInfo>? {
        return withContext(Dispatchers.IO) {
            val text = LifeCacheRepo.readFeedsCache(context)
            if (text.isNullOrEmpty()) {
                return@withContext null
            }
            // As on the banner path, parse errors propagate from here.
            return@withContext Gson()
                .fromJson(text, FeedRespTypeToken().type)
        }
    }

    suspend fun getCacheEntrances(context: Context): LifeEntranceResp<LifeEntranceInfo>? {
        return withContext(Dispatchers.IO) {
            val text = LifeCacheRepo.readEntranceCache(context)
            if (text.isNullOrEmpty()) {
                return@withContext null
            }
            // Unlike the banner and feed readers, any Throwable from parsing is printed and turned
            // into a null result, so a corrupt entrance cache reads as empty.
            try {
                return@withContext com.alnenor.utils.GsonUtils.fromJsonSafeType(text, EntranceRespTypeToken().type)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }


}

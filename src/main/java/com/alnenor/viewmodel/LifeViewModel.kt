/*
 * A ViewModel for a home "life" screen that keeps banner, shortcut-entrance, feed, calendar and
 * recommended-activity data in LiveData fields for the UI to observe. A call to refresh resets the
 * page counter and calls fetchData. On the main dispatcher, fetchData first shows cached data,
 * then runs the network load, then starts the calendar and recommendation requests, and finally
 * clears isRefreshing. Banner lists can have one ad slot spliced in by dealWithBannerData, and
 * entrance lists are copied and handed to a background sort. Most work runs in viewModelScope,
 * except fetchCalendarData, which uses a callback client outside that scope.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.icu.text.SimpleDateFormat
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.shimmer.Shimmer
import com.alnenor.entity.AdItemInfo
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.CalendarInfo
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp
import com.alnenor.entity.LifeCalendarEntity
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.entity.LifeRecommendActivityInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.ListResp
import com.alnenor.repo.LifeDataRepo
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.common.UrlConfig
import com.alnenor.repo.RestDataSource
import java.util.Calendar
import java.util.Locale

class LifeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays 0 until getCalendarInfo receives non-null calendar data, and is then set to the
     * wall-clock time of that success.
     */
    var lastCalendarDataTime: Long = 0L

    val calendarData = MutableLiveData<CalendarInfo>()
    val bannerData = MutableLiveData<LifeBannerResp<LifeBannerInfo>>()
    val entranceData = MutableLiveData<LifeEntranceResp<LifeEntranceInfo>>()
    /**
     * The first element is a page number: the cache path uses currentPage, so a consumer can tell
     * a first page from later pages.
     */
    val feedsData = MutableLiveData<Pair<Int, List<ArticleInfo>?>>()
    /**
     * The first element is always 1, and the list is null when the request failed, so observers
     * must handle a null list.
     */
    val recommendActivityData = MutableLiveData<Pair<Int, List<LifeRecommendActivityInfo>?>>()
    val isRefreshing = MutableLiveData<Boolean>()
    /**
     * Starts as an empty string and is replaced only when the first activity in the calendar
     * response has type name "calendar". It can become null if that activity's link is null.
     */
    var calendarLink: String? = ""

    internal val dataRepo: LifeDataRepo by lazy {
        LifeDataRepo.getInstance()
    }

    /** 分页页面-当前页面数 **/
    internal var currentPage = 1

    companion object {
        const val TAG = "LifeViewModel"

        const val COLUMN_ID = "column_id"

        /** 接口每页的数量 */
        const val PAGE_SIZE = 10

        /** banner & 快捷运营位的占位数量 */
        const val HEADER_COUNT = 3

        /**
         * Lives in the companion object, so every instance of this ViewModel shares one shimmer,
         * built lazily with the builder's defaults.
         */
        val loadingShimmer: Shimmer by lazy {
            Shimmer.AlphaHighlightBuilder().build()
        }
    }

    /** 首页-快捷运营位：原始数据，要保留顺序类型等的数据 */
    var oriEntranceData: List<LifeEntranceInfo>? = null

    /***
     * 首頁運營位處理
     */
    internal fun dealWithBannerData(
            data: HttpResult.Success<ListResp<LifeBannerInfo>>,
            ads: MutableList<AdItemInfo>?,
    ): LifeBannerResp<LifeBannerInfo> {
        // With no ads, or an empty item list, this response is returned unchanged and wraps the
        // server items as they came.
        var resp = LifeBannerResp<LifeBannerInfo>()
        resp.data = data.value.items
        resp.data?.let {
            if (ads != null && ads.isNotEmpty() && it.isNotEmpty()) {
                val ad = LifeBannerInfo()
                for (i in ads.indices) {
                    // Every ad named "cq" overwrites the same slot object, so when several match,
                    // the last one's pos_id wins.
                    if (ads[i].name.equals("cq")) {
                        ad.type = "banner_type_ad"
                        ad.posID = "${ads[i].pos_id}"
                    }
                }
                ad.apply {
                    // The ad is spliced in only when a "cq" ad set a position id. Otherwise the
                    // original response is returned.
                    if (!TextUtils.isEmpty(this.posID)) {
                        val tmpBannerData: MutableList<LifeBannerInfo> = ArrayList()
                        tmpBannerData.addAll(it)

                        run loop@{
                            // The indices are taken before the insert and the loop stops at index
                            // 1. So [A,B,C] becomes [A,ad,B,C], while a one-item list [A] has no
                            // index 1 and gets no ad, though it still gets a fresh response
                            // wrapping a copy.
                            tmpBannerData.indices.forEach {
                                if (it == 1) {
                                    //添加对应广告
                                    tmpBannerData.add(it, this@apply)
                                    return@loop
                                }
                            }
                        }
                        resp = LifeBannerResp()
                        resp.data = tmpBannerData
                    }
                }
            }
        }

        return resp
    }

    /**
     * 首頁快捷信息運營位排序
     */
    fun entranceDataSort(entranceData: LifeEntranceResp<LifeEntranceInfo>?) {
        if (entranceData == null || entranceData.data == null) {
            return
        }

        // Copies the items before the coroutine starts, so the sort works on a snapshot even if
        // the caller's list changes meanwhile.
        val oriEntranceData = ArrayList<LifeEntranceInfo>()
        entranceData.data?.let { oriEntranceData.addAll(it) }

        // This runs on IO in viewModelScope, so it is cancelled with the
        // ViewModel. It also rewrites entranceData.data on the caller's object.
        viewModelScope.launch(Dispatchers.IO) {
            sortEntranceData(oriEntranceData, entranceData, this@LifeViewModel)
        }
    }


    /**
     * 日历链接获取
     */
    fun fetchCalendarData() {
        // The request goes through the callback-based ApiClient, so it is not tied to
        // viewModelScope and may still complete after the ViewModel is cleared.
        val url = UrlConfig.buildRequestQuery("A11", null)
        ApiClient.getAsync(url, object : ApiClient.ApiCallback() {
            override fun onSuccess(response: JSONObject?) {
                super.onSuccess(response)

                // A nullable JSONObject goes through Kotlin's Any?.toString(), so a null response
                // turns into the text "null" rather than throwing here.
                GsonUtils.fromJsonSafe(
                        response.toString(),
                        LifeCalendarEntity::class.java
                )?.let { resultEntity ->
                    resultEntity.activities?.firstOrNull()?.let { activity ->
                        if (activity.getTypeName() == "calendar") {
                            calendarLink = activity.getLinkAddress()
                        }
                    }
                }

            }
        })

    }

    fun getFloatCalendarDateString(calendarInfo: CalendarInfo): String {
        // Splits the terms on spaces and drops the empty pieces that runs of spaces leave behind.
        val termList = calendarInfo.terms.split(" ")
                .filter { term ->
                    !TextUtils.isEmpty(term)
                }
        if (termList.isNotEmpty()) {
            for (term in termList) {
                // The first term shorter than three characters wins. For example, "春节" (two
                // characters) is returned as is.
                if (term.length < 3) {
                    return term
                }
                // A three-character term ending in "节" loses that last character, so "中秋节" becomes
                // "中秋". Longer terms are skipped.
                if (term.length == 3 && term.endsWith("节")) {
                    return term.substring(0, 2)
                }
            }
        }
        //  计算  3号这种格式
        val dateStr = calendarInfo.date.trim()
        // If parsing fails, the current time stays as the fallback, so the day shown is today's
        // day of month.
        var time = System.currentTimeMillis()
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            time = sdf.parse(dateStr).time
        } catch (e: Exception) {
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // The day number has no zero padding: a date whose day field is "03" yields "3".
        return calendar.get(Calendar.DAY_OF_MONTH).toString()

    }


    fun refresh() {
        // Resets to the first page before reloading, so cached feeds posted during this load are
        // tagged as page 1.
        currentPage = 1
        fetchData()
    }

    fun fetchData(clearOldData: Boolean = true) {
        viewModelScope.launch(Dispatchers.Main) {
            // loadCacheData starts its own coroutine, so the cached data appears alongside the
            // network load and does not hold it up.
            if (clearOldData) {
                loadCacheData()
            }
            // This calls the fetchData overload that takes loadBanners, not this method again.
            // Banners are reloaded only when old data is cleared.
            fetchData(loadBanners = clearOldData)
            getCalendarInfo()
            getRecommendActivity()
            // Set once the network fetchData call returns. It does not wait for the calendar or
            // recommendation results, because those two start their own coroutines.
            isRefreshing.value = false
        }
    }

    fun getCalendarInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val dataResult = dataRepo.getCalendarInfo()
                if (dataResult is HttpResult.Success) {
                    // A success whose data is null updates neither the LiveData nor
                    // lastCalendarDataTime. Result types that are neither success nor
                    // throwable-providing are ignored.
                    dataResult.value.data?.apply {
                        calendarData.value = this
                        lastCalendarDataTime = System.currentTimeMillis()
                    }

                } else if (dataResult is HttpResult.ThrowableProvider) {
                    dataResult.throwable?.printStackTrace()
                    AppLog.logError(TAG, "getCalendarInfo error: ${dataResult.throwable?.message}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getRecommendActivity() {
        viewModelScope.launch(Dispatchers.Main) {
            // connect wraps the service call into an ApiResult. Only Success and Failure post a
            // value, so any other result leaves the LiveData untouched.
            val result = connect {
                RestDataSource.starPluckerApiService.getLifeCampaigns()
            }
            if (result is ApiResult.Success) {
                recommendActivityData.postValue(
                        Pair(
                                1,
                                result.value?.campaigns
                        )
                )
            }
            if (result is ApiResult.Failure) {
                recommendActivityData.postValue(
                        Pair(
                                1,
                                null
                        )
                )
            }
        }

    }

    fun loadCacheData() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // banner 数据
                val cacheBannerData = dataRepo.getCacheBanners(getApplication())
                cacheBannerData?.let {
                    bannerData.value = it
                }
                // 快捷运营位数据
                val cacheEntranceData = dataRepo.getCacheEntrances(getApplication())
                cacheEntranceData?.let {
                    // 处理缓存的数据
                    val oriEntranceData = ArrayList<LifeEntranceInfo>()
                    it.data?.let { items -> oriEntranceData.addAll(items) }
                    // Keeps an unsorted copy of the cached entrances in the field before sorting,
                    // so their original order and types stay available.
                    this@LifeViewModel.oriEntranceData = oriEntranceData
                    //排序数据
                    entranceDataSort(it)
                }
                // feed 数据
                val cacheFeedData = dataRepo.getCacheFeeds(getApplication())
                cacheFeedData?.let {
                    // 处理缓存的数据
                    it.data?.apply {
                        // Every cached article is flagged as cache data before posting, so the UI
                        // can tell it apart from fresh network items.
                        forEach {
                            it.isCacheData = true
                        }
                    }

                    feedsData.value = Pair(
                            currentPage,
                            it.data
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun viewFeed(feedId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only logs the outcome. Neither a success nor an error changes any LiveData.
            val viewResult = dataRepo.viewFeed(feedId)
            if (viewResult is HttpResult.Success) {
                AppLog.logDebug(TAG, "viewFeed success")
            } else if (viewResult is HttpResult.ThrowableProvider) {
                AppLog.logError(TAG, "viewFeed error: ${viewResult.throwable?.message}")
            }
        }
    }
}

/*
 * Loads the message list page by page through a Retrofit service and publishes the results in
 * LiveData. getNotifications is guarded by the loading and noMore flags. The page counter moves
 * forward only after a success, so a failed page is asked for again on the next call. A first page
 * sets the unread count and the whole-page state, while later pages only change the footer state.
 * hasNewNotification asks for one item just to refresh the unread count.
 */
package com.alnenor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.UrlConfig
import com.alnenor.adapter.NotificationListAdapter
import com.alnenor.entity.NotificationInfo
import com.alnenor.entity.NotificationsResp
import com.alnenor.network.HeaderInterceptor
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Message centre: paged messages and the unread count. pageState 0 = list, 1 = network error, 2 = empty. */
class NotificationViewModel : ViewModel() {

    interface NotificationApi {
        /**
         * Pages count from 1, as refresh shows.
         */
        @GET("/api/v1/messages")
        suspend fun getMessages(
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int = PAGE_SIZE
        ): Response<HttpResult<NotificationsResp>>
    }

    companion object {
        const val PAGE_SIZE = 20

        val language: String
            get() = HeaderInterceptor.getAcceptLanguage()

        /**
         * Built on first use and shared by every instance of this view model.
         */
        private val api by lazy {
            RetrofitManager.buildService(RetrofitManager.okHttpClient, UrlConfig.biz, NotificationApi::class.java)
        }
    }

    /**
     * Holds only the most recent page, not the pages collected so far. isFirstPage() tells a new
     * first page from a page to be appended.
     */
    val dataObserver = MutableLiveData<List<NotificationInfo>>()
    val footerStateObserver = MutableLiveData<Int>()
    val pageStateObserver = MutableLiveData<Int>()
    val unreadCountNotification = MutableLiveData<Int>()

    /**
     * page is the next page to request, and loadedPage is the last page that loaded successfully.
     */
    private var page = 1
    private var loadedPage = 0
    private var loading = false
    private var noMore = false

    fun isFirstPage(): Boolean = loadedPage == 1

    /**
     * If a request is in flight, getNotifications returns at once. The reset page 1 is then
     * fetched on the next call.
     */
    fun refresh() {
        page = 1
        noMore = false
        getNotifications()
    }

    fun getNotifications() {
        if (loading || noMore) return
        loading = true
        // The requested page is captured so the result is handled against the page that was asked
        // for.
        val requestPage = page
        viewModelScope.launch {
            val result = connect { api.getMessages(requestPage) }
            loading = false
            if (result is ApiResult.Success) {
                val list = result.value?.data.orEmpty()
                page = requestPage + 1
                loadedPage = requestPage
                // A short page ends paging. For example, 20 items lead to another page and 7 items
                // stop. A last page of exactly 20 items costs one more request, which returns an
                // empty page and sets noMore.
                noMore = list.size < PAGE_SIZE
                if (requestPage == 1) {
                    unreadCountNotification.value = result.value?.unread_count ?: 0
                    list.firstOrNull()?.let { saveLastNotificationTime(it.timestamp) }
                    pageStateObserver.value = if (list.isEmpty()) 2 else 0
                }
                dataObserver.value = list
                footerStateObserver.value =
                    if (noMore) NotificationListAdapter.STATE_NO_MORE else NotificationListAdapter.STATE_COMPLETE
            } else if (requestPage == 1) {
                pageStateObserver.value = 1
            } else {
                footerStateObserver.value = NotificationListAdapter.STATE_RETRY
            }
        }
    }

    fun hasNewNotification() {
        viewModelScope.launch {
            // Page 1 with a page size of 1, read only for unread_count.
            val result = connect { api.getMessages(1, 1) }
            if (result is ApiResult.Success) {
                unreadCountNotification.value = result.value?.unread_count ?: 0
            }
        }
    }
}

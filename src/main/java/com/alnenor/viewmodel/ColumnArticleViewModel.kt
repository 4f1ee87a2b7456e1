/*
 * Loads a column's articles ten per page from LifeDataRepo and publishes each page with its
 * number, plus the column header taken from the first page. currentPage is shared between refresh
 * and fetchData. refresh resets it to 1, and a successful full page advances it so the next
 * fetchData loads the following page.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.ColumnInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.LifeDataRepo
import com.alnenor.util.TrackEventHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ColumnArticleViewModel(application: Application) : AndroidViewModel(application) {

    private val dataRepo : LifeDataRepo by lazy {
        LifeDataRepo.getInstance()
    }

    /**
     * First is the page that was requested, taken before any increment; second is null when the
     * request failed.
     */
    val articleData = MutableLiveData<Pair<Int, List<ArticleInfo>?>>()
    val columnInfo = MutableLiveData<ColumnInfo?>()
    val isRefreshing = MutableLiveData<Boolean>()
    var columnId = ""
    private var currentPage = 1

    fun refresh() {
        currentPage = 1
        fetchData()
    }

    fun fetchData() {
        viewModelScope.launch(Dispatchers.Main) {
            when (val result = dataRepo.getArticles(columnId, currentPage, 10)) {
                is HttpResult.Success -> {
                    result.value.run {
                        articleData.value = Pair(currentPage, data)
                        if (currentPage == 1) {
                            val columnInfoNew = this.columnInfo
                            val oldValue = this@ColumnArticleViewModel.columnInfo.value
                            // Tracks column_show only when no header was shown before, so repeated
                            // first-page refreshes do not log again.
                            if (oldValue == null && columnInfoNew != null) {
                                //冷启动只埋点一次
                                TrackEventHelper.trackEventJson("column_show",JSONObject().apply {
                                    put("title",columnInfoNew.name)
                                })
                            }
                            this@ColumnArticleViewModel.columnInfo.value = this.columnInfo
                        }
                        data?.let {
                            // Advances only on a full page of 10; a shorter page leaves
                            // currentPage unchanged, so the next fetchData asks for the same page.
                            if (it.isNotEmpty() && it.size >= 10) {
                                currentPage++
                            }
                        }
                    }
                }
                is HttpResult.ThrowableProvider -> {
                    // On failure the page number is still reported, with null data.
                    articleData.value = Pair(currentPage, null)
                }
                else -> {}
            }
            // Cleared after every outcome, including results that are neither Success nor
            // ThrowableProvider.
            isRefreshing.value = false
        }
    }

}

/*
 * Loads earthquake lists page by page for a chosen period and publishes each result through
 * LiveData. refresh resets to page one, then getEarthquakeList either reuses the repository's
 * earthquakes list or requests a page from the repository. The page counter advances only after a
 * full page.
 */
package com.alnenor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alnenor.entity.Earthquake
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.EarthquakeDataRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EarthquakeListViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val PAGE_SIZE = 20
        const val PERIOD_WEEK = "week"
        const val PERIOD_MONTH = "month"
        const val PERIOD_YEAR = "year"
    }

    var period: String = PERIOD_WEEK
    private var currentPage = 1
    private val dataRepo: EarthquakeDataRepo by lazy { EarthquakeDataRepo.instance }


    /**
     * Pairs the page number of the items with the items, or with null after a failed request.
     */
    val earthquakeData = MutableLiveData<Pair<Int, List<Earthquake>?>>()

    fun refresh() {
        currentPage = 1
        getEarthquakeList()
    }

    fun getEarthquakeList() {
        viewModelScope.launch(Dispatchers.Main) {
            if (isGetDataFromCache()) {
                // The cached path leaves currentPage unchanged.
                earthquakeData.value = Pair(currentPage, EarthquakeDataRepo.instance.earthquakes)
                return@launch
            }

            val httpResult = dataRepo.getEarthquakeList(period, PAGE_SIZE, currentPage)
            when (httpResult) {
                is HttpResult.Success -> {
                    // Emitted before the increment, so 20 items on page 1 emit (1, items) and move
                    // to page 2, while 19 items stay on page 1.
                    earthquakeData.value = Pair(currentPage, httpResult.value.items)

                    // advance to the next page only when a full page came back
                    val resp = httpResult.value
                    if (!resp.items.isNullOrEmpty() && resp.items!!.size >= PAGE_SIZE) {
                        currentPage++
                    }
                }
                is HttpResult.ThrowableProvider -> {
                    earthquakeData.value = Pair(currentPage, null)
                    httpResult.throwable?.printStackTrace()
                }
            }
        }
    }


    /**
     * Only the week period can use the cache, and only when the list is non-empty.
     */
    fun isGetDataFromCache(): Boolean = (PERIOD_WEEK == period
            && EarthquakeDataRepo.instance.earthquakes.isNotEmpty())


}

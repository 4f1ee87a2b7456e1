/*
 * Fetches earthquake card data for a longitude and latitude and publishes it to observers through
 * cardData.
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

class EarthquakeCardViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Repository singleton, resolved on first use.
     */
    private val dataRepo by lazy { EarthquakeDataRepo.instance }

    val cardData = MutableLiveData<Earthquake>()

    /**
     * Launched on the main dispatcher so cardData.value can be set directly. Success publishes the
     * response's data field. A ThrowableProvider result publishes null and prints the throwable if
     * there is one, so observers must treat null as a failed load.
     */
    fun getEarthquakeCardData(lon:Double,lat:Double) {
        viewModelScope.launch(Dispatchers.Main) {
            when (val ret = dataRepo.getEarthquakeCardData(lon,lat)) {
                is HttpResult.Success -> cardData.value = ret.value.data
                is HttpResult.ThrowableProvider -> {
                    cardData.value = null
                    ret.throwable?.printStackTrace()
                }
            }
        }
    }
}

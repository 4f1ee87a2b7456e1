/*
 * Holds the state of a weather feedback screen: the chosen weather, the location, an upload id and
 * the tips to show. An observer on the selection logs a click for each non-null choice and updates
 * whether sending is enabled. feedbackWeather submits the current selection through
 * FeedbackService when its interval check allows, and posts a Tips value for the screen in both
 * cases. With no selection it shows a toast instead.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.FeedbackWeather
import com.alnenor.huawei.R
import com.alnenor.service.FeedbackService
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ToastUtils
import analytics.FeedbackTracker
import app.AppInitializer

class FeedbackWeatherViewModel(application: Application) : AndroidViewModel(application) {

    val isSendEnable = MutableLiveData<Boolean>(false)

    val selectWeather: MutableLiveData<FeedbackWeather?>

    var latlng: LatLng? = null

    var uploadId = ""

    var needHide = false

    /**
     * needCloseActivity is true only for the tip posted after a submit.
     */
    data class Tips(val content: String, val time: Int, val needCloseActivity: Boolean)

    val tips = MutableLiveData<Tips>()

    init {
        needHide = AbTestUtils.isFeatureThreeEnabled()
        // Starts with an explicit null value so the observer runs once right away
        val selectWeather = MutableLiveData<FeedbackWeather?>(null)
        /**
         * The observer is registered here without a lifecycle owner.
         */
        selectWeather.observeForever {
            it?.trackTag
            it?.let {
                FeedbackTracker.trackPageClick("skycon")
            }
            // Falls back to false when nothing is selected.
            isSendEnable.postValue(selectWeather.value?.isSubTypesNull() ?: false)
        }
        this.selectWeather = selectWeather
    }

    fun feedbackWeather(skyCon: String, placeName: String, uploadId: String) {
        selectWeather.value?.let {

            // The three codes are sent comma-joined, so codes 2, 5 and 1 become "2,5,1".
            val arr = arrayOf(
                it.mainInfoCode,
                it.subInfoCode,
                it.subInfoLevel
            )

            // takeIf yields null when submitting is not allowed, which leads to the remaining-time
            // tip below.
            FeedbackService.instance
                .takeIf { FeedbackService.isSubmitAllowed(getApplication()) }
                ?.let {
                    FeedbackService.instance.submitFeedback(
                        getApplication(),
                        arr.joinToString(","), latlng, skyCon, placeName, uploadId
                    )
                    tips.postValue(Tips(AppInitializer.getAppContext().getString(R.string.report_weather_data_fixing_tip), 500, true))
                } ?: let {
                // The content is the remaining seconds followed by a localized suffix, for example
                // 30 and then the suffix text.
                tips.postValue(
                    Tips(
                        content = FeedbackService.getRemainingIntervalSeconds(
                            getApplication()
                        ).toString() +
                                AppInitializer.getAppContext().getString(R.string.tip_report_weather_left_time),
                        time = 500,
                        needCloseActivity = false
                    )
                )
            }
        } ?: let {
            // Reached only when no weather has been selected.
            ToastUtils.show(AppInitializer.getAppContext(), R.string.tip_choose_weather)
        }
    }
}

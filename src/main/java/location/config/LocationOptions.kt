/*
 * Builds AMap location client options for three request styles: a quick single fix, a GPS-first
 * request and a single fix that skips the cache. Every builder uses high-accuracy mode, requests
 * an address, scans Wi-Fi, allows mock locations and picks English or Chinese geocoding from the
 * app's current language.
 */
package location.config

import app.AppInitializer
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.GeoLanguage
import com.alnenor.util.AppUtils

/**
 * Defines location options.
 */
object LocationOptions {
    /**
     * Requests once locations.
     */
    fun createOnceOption(): AMapLocationClientOption {
        // The language is read on each call, so a language change applies to the next option that
        // is built.
        val language =
            if (AppUtils.isEnglish(AppInitializer.getContext())) GeoLanguage.EN else GeoLanguage.ZH
        // Single fix with a 5000 ms HTTP timeout and the location cache enabled, so a cached
        // result may be returned.
        return AMapLocationClientOption()
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setNeedAddress(true)
            .setWifiScan(true)
            .setMockEnable(true)
            .setHttpTimeOut(5000)
            .setGeoLanguage(language)
            .setLocationCacheEnable(true)
            .setOnceLocation(true)
            .setOnceLocationLatest(true)
    }

    /**
     * Requests GPS firstly.
     */
    fun createGpsFirstOption(): AMapLocationClientOption {
        val language =
            if (AppUtils.isEnglish(AppInitializer.getContext())) GeoLanguage.EN else GeoLanguage.ZH
        // GPS is tried first for up to 10 * 1000 = 10000 ms, with a 15000 ms HTTP timeout.
        // setOnceLocation is not called here, so single versus repeated requests follow the
        // option's default.
        return AMapLocationClientOption()
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setNeedAddress(true)
            .setWifiScan(true)
            .setGpsFirstTimeout(10 * 1000L)
            .setGpsFirst(true)
            .setMockEnable(true)
            .setHttpTimeOut(15 * 1000L)
            .setGeoLanguage(language)
            .setOnceLocationLatest(true)
    }

    /**
     * Requests location but not from cache.
     */
    fun createNoCacheOption(): AMapLocationClientOption {
        val language =
            if (AppUtils.isEnglish(AppInitializer.getContext())) GeoLanguage.EN else GeoLanguage.ZH
        // Single fix with the cache disabled, so each request must reach the provider. The HTTP
        // timeout is 10000 ms.
        return AMapLocationClientOption()
            .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            .setNeedAddress(true)
            .setOnceLocation(true)
            .setOnceLocationLatest(true)
            .setWifiScan(true)
            .setMockEnable(true)
            .setGeoLanguage(language)
            .setHttpTimeOut(10 * 1000L)
            .setLocationCacheEnable(false)
    }
}

/*
 * Provides earthquake data and display helpers: suspend functions fetch a location-specific
 * earthquake card and a paged earthquake list over HTTP, and companion helpers map a magnitude to
 * a colour resource or a localized label. Each fetch switches to the IO dispatcher, builds a
 * Retrofit service from the nested interface and returns the wrapped HTTP result unchanged. The
 * two magnitude helpers share the same band thresholds, so changing one band means changing both.
 */
package com.alnenor.repo

import android.content.Context
import com.alnenor.entity.Earthquake
import com.alnenor.huawei.R
import com.alnenor.network.retrofit.AloneAPIResult
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.ListResp
import com.alnenor.network.retrofit.RetrofitManager
import app.common.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class EarthquakeDataRepo {

    val earthquakes = mutableListOf<Earthquake>()


    /**
     * A new service object is created on every call; longitude and latitude become query
     * parameters on the card URL.
     */
    suspend fun getEarthquakeCardData(lon: Double, lat: Double): HttpResult<AloneAPIResult<Earthquake>> =
            withContext(Dispatchers.IO) {
                RetrofitManager.createService(EarthquakeApi::class.java)
                        .getEarthquakeCardData(longitude = lon, latitude = lat)
            }

    /**
     * The limit value is sent as the per_page query parameter, so it sets the page size for the
     * requested page.
     */
    suspend fun getEarthquakeList(period: String, limit: Int,
                                  page: Int): HttpResult<ListResp<Earthquake>> = withContext(Dispatchers.IO) {
        RetrofitManager.createService(EarthquakeApi::class.java)
                .getEarthquakeList(period = period, perPage = limit, page = page)
    }

    interface EarthquakeApi {

        /**
         * The Url parameter defaults to the configured endpoint, so callers pass only the query
         * values.
         */
        @GET
        suspend fun getEarthquakeCardData(@Url url: String = UrlConfig.EARTHQUAKE_CARD_API(), @Query("longitude") longitude: Double
                                          ,
                                          @Query("latitude") latitude: Double): HttpResult<AloneAPIResult<Earthquake>>


        @GET
        suspend fun getEarthquakeList(@Url url: String = UrlConfig.EARTHQUAKE_LIST_API(), @Query("period") period: String, @Query("per_page") perPage: Int, @Query(
                "page") page: Int): HttpResult<ListResp<Earthquake>>
    }

    companion object {
        /**
         * Created on first access; the synchronized lazy mode builds a single shared instance even
         * when threads race.
         */
        val instance: EarthquakeDataRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EarthquakeDataRepo() }

        /**
         * Each bound is an inclusive upper limit: 4.5 maps to felt, 4.6 to middle and 8.0 to huge;
         * negatives map to micro, and NaN fails every comparison and reaches else.
         */
        fun getIntensityColor(magnitude: Double) = when {
            magnitude <= 2 -> R.color.earthquake_micro                  // 微震
            magnitude <= 3 -> R.color.earthquake_weak                   // 弱震
            magnitude <= 4.5 -> R.color.earthquake_felt                 // 有感地震
            magnitude <= 6 -> R.color.earthquake_middle                 // 中强震
            magnitude <= 7.9 -> R.color.earthquake_strong               // 强震
            else -> R.color.earthquake_huge                             // 巨震
        }

        /**
         * Uses the same bands as getIntensityColor; needMagnitudeDesc only changes the felt and
         * huge bands, so 8.0 with true yields earthquake_huge_full.
         */
        fun getIntensityText(context: Context, magnitude: Double,
                             needMagnitudeDesc: Boolean = false) = when {
            magnitude <= 2 -> context.getString(R.string.earthquake_micro)                  // 微震
            magnitude <= 3 -> context.getString(R.string.earthquake_weak)                   // 弱震
            magnitude <= 4.5 -> {
                if (needMagnitudeDesc)
                    context.getString(R.string.earthquake_felt_full)
                else
                    context.getString(R.string.earthquake_felt)
            }                 // 有感地震
            magnitude <= 6 -> context.getString(R.string.earthquake_middle)                 // 中强震
            magnitude <= 7.9 -> context.getString(R.string.earthquake_strong)               // 强震
            else -> {
                if (needMagnitudeDesc)
                    context.getString(R.string.earthquake_huge_full)
                else
                    context.getString(R.string.earthquake_huge)
            }                                         // 巨震
        }
    }
}

/*
 * Holds the shared HTTP setup: two OkHttp clients, one Gson, and a default Retrofit that is built
 * lazily on first use. createService makes services from the default Retrofit, which uses
 * okHttpClient and the base URL UrlConfig.wrapperHost. buildService builds a new Retrofit for any
 * client and base URL. Both use the same call adapter and add the same converters in the same
 * order.
 */
package com.alnenor.network.retrofit

import app.common.UrlConfig
import com.google.gson.Gson
import com.alnenor.network.GzipInterceptor
import com.alnenor.network.HeaderInterceptor
import com.alnenor.network.TokenInterceptor
import com.alnenor.network.WeatherModelInterceptor
import com.alnenor.repo.TyphoonCacheInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import net.synovel.StringConverterFactory
import network.interceptor.BaseHostInterceptor
import network.interceptor.NetworkLogInterceptor
import network.interceptor.TidePortsEtagInterceptor
import network.interceptor.TyphoonRedirectInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitManager {

    /**
     * Connect and read timeouts are 10 minutes (600,000 ms), and no call timeout is set. Unlike
     * okHttpClient, this client leaves out TyphoonRedirectInterceptor and adds
     * NetworkLogInterceptor last. OkHttp runs interceptors in the order they are added, so the log
     * sees each request after all the others have changed it.
     */
    val longTimeOkHttp by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10 * 60 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(10 * 60 * 1000L, TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(BaseHostInterceptor())
            .addInterceptor(WeatherModelInterceptor())
            .addInterceptor(TokenInterceptor())
            .addInterceptor(TidePortsEtagInterceptor())
            .addInterceptor(GzipInterceptor())
            .addInterceptor(TyphoonCacheInterceptor())
            .apply {
                addInterceptor(NetworkLogInterceptor())
            }
            .build()
    }

    val okHttpClient by lazy {
        // The 20 s call timeout caps the whole call, including connect, read and redirects, and
        // sits above the 15 s connect and read limits.
        OkHttpClient.Builder()
            .callTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
            .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(BaseHostInterceptor())
            .addInterceptor(WeatherModelInterceptor())
            .addInterceptor(TokenInterceptor())
            .addInterceptor(TidePortsEtagInterceptor())
            .addInterceptor(TyphoonRedirectInterceptor())
            .addInterceptor(GzipInterceptor())
            .addInterceptor(TyphoonCacheInterceptor())
            .build()
    }

    /**
     * This Gson is also used outside Retrofit, for example by the Alone stream transformer. The
     * Retrofit converters get their own Gson from GsonConverterFactory.create().
     */
    val gson = Gson()

    val retrofit by lazy {
        // Retrofit tries converter factories in the order they are added, so
        // StringConverterFactory gets the first chance at each type before Gson.
        Retrofit.Builder()
            .baseUrl(UrlConfig.wrapperHost)
            .client(okHttpClient)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(StringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    /**
     * Builds a new Retrofit on every call, with no caching.
     */
    fun <T> buildService(client: OkHttpClient, baseUrl: String, serviceClass: Class<T>): T {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(StringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build().create(serviceClass)
    }

    @JvmStatic
    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}

/*
 * Holds one Retrofit service proxy per API interface, each built by RetrofitManager over the
 * shared OkHttp client against a base URL from UrlConfig. Every property is lazy, so a proxy is
 * created only on its first access and then reused by all callers. With Kotlin's default lazy
 * mode, that first build is synchronized across threads. Several interfaces share a domain, so the
 * choice of property decides which host a call goes to.
 */
package com.alnenor.repo

import app.common.UrlConfig
import com.alnenor.network.retrofit.RetrofitManager

object RestDataSource {

    /**
     * The base URL is read once, when the proxy is first built, so a later change to the UrlConfig
     * value does not reach a proxy that already exists.
     */
    val leafDataApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            LeafApi::class.java
        )
    }

    val rideWeatherService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.apiDomain,
            LifeIndexApi::class.java
        )
    }

    /**
     * requestTempWindRainData uses this proxy, which targets apiDomain.
     */
    val normalWeatherService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.apiDomain,
            WeatherApi::class.java
        )
    }

    val tideWeatherApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            TideApi::class.java
        )
    }

    /**
     * WeatherApi2 targets starPluckerDomain, so this proxy and normalWeatherService send requests
     * to different hosts.
     */
    val starPluckerApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            WeatherApi2::class.java
        )
    }

    val bizApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.biz,
            UserApi::class.java
        )
    }

    val pushOpenDialogApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            PopupApi::class.java
        )
    }

    val lightenHomeTownApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            LightenApi::class.java
        )
    }

    val activitiesCardApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.biz,
            TrialCardService::class.java
        )
    }

    val addressApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.starPluckerDomain,
            CollectionApi::class.java
        )
    }

    /**
     * This proxy uses the same shared client as the other services; only its base URL, qqOauthUrl,
     * differs.
     */
    val qqOauthApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.qqOauthUrl,
            QqOauthApi::class.java
        )
    }

    val privoVelService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.apiDomain,
            FeedbackApi::class.java
        )
    }

    /**
     * This is the only service here on adDomain.
     */
    val adApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.adDomain,
            AdPayService::class.java
        )
    }
    val couponApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.biz,
            CouponApi::class.java
        )
    }

    val resubscribeApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.biz,
            ResubscribeApi::class.java
        )
    }

    val apiDomainService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.apiDomain,
            ActivityConfigService::class.java
        )
    }

    /**
     * This is the only service here on abyssDomain.
     */
    val npsApiService by lazy {
        RetrofitManager.buildService(
            RetrofitManager.okHttpClient,
            UrlConfig.abyssDomain,
            NpsApi::class.java
        )
    }

}

/*
 * Builds the OkHttp client used for typhoon requests, with 10-second connect and read timeouts and
 * four application interceptors.
 */
package com.alnenor.repo

import com.alnenor.network.HeaderInterceptor
import com.alnenor.network.TokenInterceptor
import network.interceptor.BaseHostInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

private object TyphoonDataRepoOkHttpClient : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so header, token, host
        // and cache handling apply to each request in that order.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(TokenInterceptor())
            .addInterceptor(BaseHostInterceptor())
            .addInterceptor(TyphoonCacheInterceptor())
            .build()
    }
}

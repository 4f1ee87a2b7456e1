/*
 * Lets the app reuse its locally cached typhoon list when calling the typhoon API. Before the
 * call, it tags the URL with the cached typhoon ids and the cached time. A 304 reply becomes a 200
 * built from the cache, with distances recalculated for the request's lat and lon. A full reply is
 * merged with the cache, written back to TyphoonCache and returned.
 */
package com.alnenor.repo

import app.AppInitializer
import com.google.gson.GsonBuilder
import com.alnenor.entity.TyphoonResponse
import app.common.UrlConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.EMPTY_RESPONSE

/**
 * 台风缓存拦截器
 *
 * 1. 获取本地缓存，获取最新时间戳，传递给Url中
 * 2.1.1 当前时间戳还未过期，返回接口304状态码：从缓存读取必备字段，重新计算距离
 * 2.1.2 当前时间戳已经过期，继续请求网络，降级为正常流程，服务器返回最新台风接口，根据最新台风数据重新计算距离重新输出
 */
class TyphoonCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val url = request.url.toString()

        // Only URLs that start with the typhoon API base are handled here; every other request
        // goes straight to the network.
        if (!url.startsWith(UrlConfig.TYPHOON_API())) {
            return chain.proceed(request)
        }

        val gson =
            GsonBuilder().setLenient().serializeNulls().create()

        // 1. 获取本地缓存
        val cachedJson = TyphoonCache.readCache(AppInitializer.getContext())

        // Stays null when there is no cache or its JSON fails to parse, so both later branches
        // treat that case as having no cache.
        var cachedResponse: TyphoonResponse? = null
        if (cachedJson != null) {
            try {
                cachedResponse = gson.fromJson(cachedJson, TyphoonResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (cachedResponse != null && cachedResponse.typhoonEntities.isNotEmpty()) {
                // 获取本地缓存的台风ID列表
                val ids = cachedResponse.typhoonEntities.joinToString(",") { it.id }
                // The cached ids and time go out as tfids and latest, so the server can answer 304
                // when nothing is newer; with an empty cached list the request is sent unchanged.
                val newUrl = request.url.newBuilder()
                    .addQueryParameter("tfids", ids)
                    .addQueryParameter("latest", cachedResponse.time.toString())
                    .build()

                request = request.newBuilder()
                    .url(newUrl)
                    .build()
            }
        }

        // Read from the rewritten request, which still carries lat and lon; a missing value falls
        // back to "0.0".
        val latStr = request.url.queryParameter("lat") ?: "0.0"
        val lonStr = request.url.queryParameter("lon") ?: "0.0"

        val response = chain.proceed(request)

        if (response.code == 304) { // 网络请求返回的304
            // 使用缓存数据重新计算并返回
            val builder = Response.Builder()
                .request(request)
                .protocol(response.protocol)
                .code(200) // 转换成200返回结果
                .message(response.message)

            val resultBody = if (cachedResponse != null) {
                val mediaType = "application/json".toMediaTypeOrNull()
                val recalculatedResponse =
                    TyphoonDataCalculator.recalculate(cachedResponse, latStr, lonStr)
                val jsonString = gson.toJson(recalculatedResponse)
                jsonString.toResponseBody(mediaType) ?: EMPTY_RESPONSE
            } else {
                // A 304 without a parsed cache still becomes a 200, but with an empty body.
                EMPTY_RESPONSE
            }

            return builder.body(resultBody).build()
        } else if (response.isSuccessful) { // 服务端触发了全量返回
            val lat = latStr.toDouble()
            val lon = lonStr.toDouble()

            val responseBody = response.body
            if (responseBody != null) {
                // string() consumes the body, so the fallback below has to rebuild it from this
                // text instead of reusing the original response.
                val newResponseString = responseBody.string()
                var newResponse: TyphoonResponse? = null
                try {
                    newResponse = gson.fromJson(newResponseString, TyphoonResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val finalResponse = TyphoonDataCalculator.calculate(
                    cachedResponse?.typhoonEntities,
                    newResponse?.typhoonEntities,
                    lat,
                    lon
                )

                try {
                    val jsonString = gson.toJson(finalResponse)
                    // The merged result replaces the cache before it is returned, so the next
                    // request carries the new ids and time.
                    TyphoonCache.writeCache(AppInitializer.getContext(), jsonString)
                    return Response.Builder()
                        .request(request)
                        .protocol(response.protocol)
                        .code(200)
                        .message(response.message)
                        .body(jsonString.toResponseBody("application/json".toMediaTypeOrNull()))
                        .build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return response.newBuilder()
                        .body(newResponseString.toResponseBody(responseBody.contentType()))
                        .build()
                }
            }
        }
        // Error codes and a null body reach the caller exactly as the server sent them.
        return response
    }
}

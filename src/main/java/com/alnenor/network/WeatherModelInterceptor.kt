/*
 * Adds a source=cncast marker to selected weather API requests when
 * DataProvider.weatherCacheProvider.caiyunModel is true, and stamps a boolean cncast field onto
 * JSON responses. intercept first checks the URL with the companion's matchesPathPrefix and
 * matchesOriginImageProduct; any other request passes straight through. GET requests get a query
 * parameter and POST requests get a JSON body field. With the flag on, a non-200 reply is closed
 * and a second request, built from the original URL, is sent instead.
 */
package com.alnenor.network

import com.alnenor.provider.DataProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject

class WeatherModelInterceptor : Interceptor {
    companion object {
        /**
         * Each prefix is matched as a substring anywhere in the string, not only at the start of
         * the path, so intercept can pass the full URL text.
         */
        private val pathPrefixes = listOf(
            "/v2.7/",
            "/v2.6/",
            "/v1/radar/fine_images",
            "/v3/ai/weather/messages"
        )

        // 为 NAFP origin images 添加特殊处理
        private val originImagePaths = listOf(
            "/v1/nafp/origin_images"
        )

        // 支持的产品类型
        private val products = listOf("rain_0m", "t_2m")

        /**
         * True only when the path contains an origin-images path and the product query parameter
         * is in products; a missing product parameter gives null, which is not in the list, so the
         * result is false.
         */
        fun matchesOriginImageProduct(url: HttpUrl): Boolean {
            val path = url.toUrl().path
            // 检查路径是否包含 origin_images 路径
            if (!containsOriginImagePath(path)) {
                return false
            }

            // 检查 query 参数 product
            val product = url.queryParameter("product")
            return product in products
        }

        private fun containsOriginImagePath(url: String): Boolean {
            return originImagePaths.any { path ->
                url.contains(path)
            }
        }

        fun matchesPathPrefix(path: String): Boolean {
            return pathPrefixes.any { prefix -> path.contains(prefix) }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The full URL text, including scheme, host and query, is what matchesPathPrefix scans.
        val requestUrl = original.url.toUrl().toString()

        // 检查是否需要处理
        val isOriginImageRequest = matchesPathPrefix(requestUrl) ||
                                   matchesOriginImageProduct(original.url)
        
        if (!isOriginImageRequest) {
            return chain.proceed(original)
        }

        // Read once per request, so the same value drives the rewrite, the fallback and the
        // response marker.
        val isCncast = DataProvider.weatherCacheProvider.caiyunModel
        var modifiedRequest = original

        if (original.method == "GET") {
            val builder = original.url.newBuilder()
            // Any incoming cncast parameter is dropped first: with the flag on, ?cncast=1&x=2
            // becomes ?x=2&source=cncast.
            builder.removeAllQueryParameters("cncast")
            if (isCncast) {
                builder.addQueryParameter("source", "cncast")
            }
            modifiedRequest = original.newBuilder()
                .url(builder.build())
                .build()
        } else if (original.method == "POST") {
            // If the body is absent or is not a JSON object, JSONObject throws, runCatching
            // swallows it and modifiedRequest stays the original; otherwise the body is re-sent as
            // application/json even when the flag is off.
            kotlin.runCatching {
                val requestBody = original.body
                val buffer = Buffer()
                requestBody?.writeTo(buffer)
                val requestBodyString = buffer.readUtf8()
                val jsonObject = JSONObject(requestBodyString)
                if (isCncast) {
                    jsonObject.put("source", "cncast")
                }
                val modifiedRequestBody = jsonObject.toString().toRequestBody(
                    "application/json".toMediaType()
                )
                modifiedRequest = original.newBuilder()
                    .post(modifiedRequestBody)
                    .build()
            }
        }

        // 尝试使用 CNCast 源
        val response = chain.proceed(modifiedRequest)
        // Fallback happens only with the flag on, and its response is returned as it is, without
        // the cncast field.
        if (response.code != 200 && isCncast) {
            // 失败时回退到默认源
            response.close()
            val builderFallback = original.url.newBuilder()
            builderFallback.removeAllQueryParameters("cncast")
            val fallbackRequest = original.newBuilder()
                .url(builderFallback.build())
                .build()
            return chain.proceed(fallbackRequest)
        }

        // 在响应中添加 cncast 标记
        val originalBody = response.body ?: return response
        // string() consumes the body, so the response must be rebuilt below with a new body made
        // from the same text.
        var responseBodyString = originalBody.string()
        // A body that is not a JSON object, such as image bytes, makes JSONObject throw, and the
        // text is then passed on unchanged.
        kotlin.runCatching {
            val jsonObject = JSONObject(responseBodyString)
            jsonObject.put("cncast", isCncast)
            responseBodyString = jsonObject.toString()
        }.onFailure { e ->
            e.printStackTrace()
        }

        val modifiedBody = responseBodyString.toResponseBody(originalBody.contentType())
        return response.newBuilder().body(modifiedBody).build()
    }
}

/*
 * Follows one redirect for typhoon history requests. A 3xx response with a Location header is
 * closed, and the request is resent to the resolved URL with the same method, headers and body.
 */
package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 台风历史接口的重定向拦截器：收到 3xx 响应时按 Location 重新发起请求。
 */
class TyphoonRedirectInterceptor : Interceptor {

    /**
     * The path is matched with contains, so any URL path that has this text as a substring is
     * handled.
     */
    val path: String = "v3/typhoon/history"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val originResponse = chain.proceed(originRequest)

        val curPath = originRequest.url.toUrl().path

        if (curPath.contains(path)) {
            if (listOf(301, 302, 303, 307, 308).contains(originResponse.code)) {
                // resolve handles relative Location values and yields null for ones it cannot
                // parse, in which case the original 3xx response is returned.
                val location = originResponse.header("Location")?.let { originRequest.url.resolve(it) }
                if (location != null) {
                    originResponse.close()
                    val newRequest = originRequest.newBuilder()
                        .url(location)
                        .build()
                    // Only one hop is followed; if this response is also a redirect, it is
                    // returned as it is.
                    return chain.proceed(newRequest)
                }
            }
        }
        return originResponse
    }
}

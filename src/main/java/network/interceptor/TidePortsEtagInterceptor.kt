/*
 * Passes each request through unchanged. For the tide ports path, it stores the response's
 * X-Cy-Etag header in PreferenceStore under AppConstants.keyPortCacheHead, whatever the status
 * code.
 */
package network.interceptor

import com.alnenor.util.AppConstants
import com.alnenor.util.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 潮汐港口目录 ETag 拦截器：将响应头 X-Cy-Etag 保存到 PreferenceStore。
 */
class TidePortsEtagInterceptor : Interceptor {

    val path: String = "/v3/sea/tide/ports"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val originResponse = chain.proceed(originRequest)

        val curPath = originRequest.url.toUrl().path
        if (curPath.contains(path)) {
            val etag = originResponse.headers["X-Cy-Etag"]
            // A missing or empty header leaves the previously stored value in place.
            if (!etag.isNullOrEmpty()) {
                PreferenceStore.getInstance().put(AppConstants.keyPortCacheHead, etag)
            }
        }
        return originResponse
    }
}

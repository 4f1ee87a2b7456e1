/*
 * Maps a request's host to one of six services, each with a dev and a prod base URL, and rewrites
 * it to the host that the stored environment preference selects. rewriteForEnv finds the service
 * with matchesAnyHost. replaceHost then reads that service's key from PreferenceStore and swaps
 * only the host, keeping the scheme, path and query. intercept itself forwards the request
 * untouched, so rewriting happens only where rewriteForEnv is called directly.
 */
package network.interceptor

import com.alnenor.util.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 按 preference 中保存的环境（dev / prod）切换各服务 host 的拦截器。
 */
class BaseHostInterceptor : Interceptor {

    // 请求原样放行，不在此处切换 host
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /** 移除协议头，返回裸域名 */
    fun stripScheme(baseUrl: String): String =
        baseUrl.replace("https://", "")

    /** 按 envKey 对应的环境选出目标 host，与当前 host 不同时替换 */
    fun replaceHost(
        request: Request,
        envKey: String,
        devBaseUrl: String,
        prodBaseUrl: String
    ): Request {
        // A missing key falls back to "prod", and any stored value other than exactly "dev" also
        // selects prod.
        val isDev = PreferenceStore.getInstance().getString(envKey, "prod") == "dev"
        val newHost = stripScheme(if (isDev) devBaseUrl else prodBaseUrl)

        // When the request is already on the selected host, the same Request is returned and no
        // copy is built; for example, prod is selected and the request is already on
        // ad.api.example.
        if (newHost == request.url.host) return request

        return request.newBuilder()
            .url(request.url.newBuilder().host(newHost).build())
            .build()
    }

    /**
     * 根据请求的原始 host 判断所属服务，并切换到该服务当前环境的 host。
     */
    fun rewriteForEnv(request: Request): Request {
        val host = request.url.host
        // Either the dev or the prod host identifies a service, so a request can be moved in both
        // directions; a host matching none of the pairs passes through unchanged.
        return when {
            matchesAnyHost(host, "https://ad-dev.staging.example", "https://ad.api.example") ->
                replaceHost(
                    request,
                    "KEY_AD_API_ENV",
                    "https://ad-dev.staging.example",
                    "https://ad.api.example"
                )

            matchesAnyHost(host, "https://biz-dev.staging.example", "https://biz.api.example") ->
                replaceHost(
                    request,
                    "KEY_BIZ_API_ENV",
                    "https://biz-dev.staging.example",
                    "https://biz.api.example"
                )

            matchesAnyHost(host, "https://h5-dev.staging.example", "https://h5.app.example") ->
                replaceHost(
                    request,
                    "KEY_H5_API_ENV",
                    "https://h5-dev.staging.example",
                    "https://h5.app.example"
                )

            matchesAnyHost(host, "https://starplucker-dev.staging.example", "https://starplucker.api.example") ->
                replaceHost(
                    request,
                    "KEY_STARPLUCKER_API_ENV",
                    "https://starplucker-dev.staging.example",
                    "https://starplucker.api.example"
                )

            matchesAnyHost(host, "https://wrapper-dev.staging.example", "https://wrapper.api.example") ->
                replaceHost(
                    request,
                    "KEY_APP_DOMAIN",
                    "https://wrapper-dev.staging.example",
                    "https://wrapper.api.example"
                )

            matchesAnyHost(host, "https://abyss-dev.staging.example", "https://abyss.api.example") ->
                replaceHost(
                    request,
                    "KEY_ABYSS_API_ENV",
                    "https://abyss-dev.staging.example",
                    "https://abyss.api.example"
                )

            else -> request
        }
    }

    fun matchesAnyHost(host: String, vararg baseUrls: String): Boolean =
        baseUrls.any { stripScheme(it) == host }
}

/*
 * Configures Glide for the app. It puts the disk cache under the app cache directory and uses an
 * unlimited source executor. Unless ThreadPoolUtils reports isHuaweiLegacy, it also sends URL
 * loading through its own OkHttp client. That client is built once, when the module instance is
 * created, with either OkHttp's default dispatcher or one that allows 64 concurrent requests per
 * host. Glide then calls applyOptions and registerComponents on this instance.
 */
package com.alnenor.network.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.alnenor.utils.ThreadPoolUtils
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

@GlideModule
class MyGlideModule : AppGlideModule() {

    // 调试开关
    private var mIsDebug = false

    // 判断 OkHttp 是否启用
    private val httpClient: OkHttpClient =
        if (ThreadPoolUtils.instance.isHuaweiLegacy()) {
            // 简化的 OkHttp 客户端配置
            OkHttpClient.Builder()
                .connectTimeout(30_000L, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .readTimeout(30_000L, TimeUnit.MILLISECONDS)
                .build()
        } else {
            // OkHttp's default dispatcher allows 64 requests in total but only 5 per host. Raising
            // the per-host cap lets many image fetches to one host run at once.
            OkHttpClient.Builder()
                .dispatcher(Dispatcher().apply {
                    maxRequests = 64
                    maxRequestsPerHost = 64
                })
                .connectTimeout(30_000L, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .readTimeout(30_000L, TimeUnit.MILLISECONDS)
                .build()
        }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 打印Log
        if (mIsDebug) {
            builder.setLogRequestOrigins(true).setLogLevel(Log.DEBUG)
        }

        // 设置缓存
        val diskCacheDir = context.cacheDir.absolutePath
        // DiskLruCacheFactory takes a directory, a folder name and a byte limit, so the cache
        // lives in cacheDir/map_glide_cache and is capped at 262,144,000 bytes.
        val glideBuilder = builder
            .setDiskCache(
                DiskLruCacheFactory(
                    diskCacheDir,
                    "map_glide_cache",
                    DECODED_DISK_CACHE_SIZE
                )
            )

        // The source executor runs network and file fetches without a fixed thread count, in line
        // with the raised dispatcher limits.
        glideBuilder.setSourceExecutor(GlideExecutor.newUnlimitedSourceExecutor())
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // 检查是否启用 OkHttp
        if (!ThreadPoolUtils.instance.isHuaweiLegacy()) {
            // Replacing the GlideUrl-to-InputStream loader sends every Glide URL fetch through
            // httpClient. When this is skipped, Glide keeps its default URL loader.
            registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
        }
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest for older module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /**
     * 250 * 1024 * 1024 = 262,144,000 is computed as an Int, which fits below Int.MAX_VALUE, and
     * is then widened to Long.
     */
    companion object {
        /**
         * Glide 缓存磁盘缓存大小
         */
        private const val DECODED_DISK_CACHE_SIZE = (250 * 1024 * 1024).toLong()
    }
}

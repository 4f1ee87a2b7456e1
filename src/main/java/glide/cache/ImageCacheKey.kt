/*
 * Glide cache key that identifies an image by the path of its URL, ignoring scheme, host and
 * query. The key string is computed once at construction and is the only value used by equals,
 * hashCode and the disk-cache digest.
 */
package glide.cache

import android.net.Uri
import com.bumptech.glide.load.Key
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * 图片缓存Key工具类
 * 设计原则：只根据图片cacheKey生成缓存Key，与图片内容变化无关
 *
 * @param imageUrl 图片URL
 */
class ImageCacheKey(val imageUrl: String) : Key {

    val cacheKey: String = extractFileName(imageUrl)

    /**
     * 从URL中提取文件名部分
     * @param url 完整的URL
     * @return 文件名部分，如果提取失败则返回原URL
     */
    fun extractFileName(url: String): String {
        return try {
            val uri = Uri.parse(url)
            val path = uri.path

            // 如果没有路径或者路径为空，使用URL的最后一个路径段
            if (path.isNullOrEmpty()) {
                val lastSegment = Uri.parse(url).lastPathSegment
                lastSegment ?: url
            } else {
                // 如果路径只有斜杠，使用URL的最后一个路径段
                if (path == "/") {
                    val lastSegment = Uri.parse(url).lastPathSegment
                    lastSegment ?: url
                } else {
                    // 去除开头的斜杠，获取文件名部分
                    val fileName = if (path.startsWith("/")) path.substring(1) else path
                    fileName.takeIf { it.isNotEmpty() } ?: url
                }
            }
        } catch (e: Exception) {
            // Any exception while parsing falls back to the full URL as the key.
            url
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ImageCacheKey) {
            false
        } else {
            cacheKey == other.cacheKey
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Hashes only the UTF-8 key, so disk-cache identity matches equals.
        messageDigest.update(cacheKey.toByteArray(StandardCharsets.UTF_8))
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}

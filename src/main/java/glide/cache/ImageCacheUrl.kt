package glide.cache

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl

/**
 * GlideUrl whose cache identity is the last path segment of the URL as passed in, while the
 * request uses the address returned by UrlConfig.host.
 */
class ImageCacheUrl : GlideUrl {

  private val cacheKey: String

  override fun getCacheKey(): String {
    return cacheKey
  }

  // The host setting (UrlConfig) points the address at the replacement server when one is set.
  constructor(url: String?) : super(url?.let { app.common.UrlConfig.host(it) }) {
    cacheKey = lastPathSegment(url ?: "")
  }

  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other !is ImageCacheUrl) {
      false
    } else {
      cacheKey == other.cacheKey
    }
  }

  override fun hashCode(): Int {
    return cacheKey.hashCode()
  }

  /**
   * 以URL的最后一个路径段作为缓存Key，没有时使用原URL
   */
  @Synchronized
  fun lastPathSegment(url: String): String {
    val filenameFormUrl = Uri.parse(url).lastPathSegment
    return filenameFormUrl ?: url
  }
}

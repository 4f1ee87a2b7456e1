package glide.cache

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.io.File

/**
 * Glide access for map images (layer frames, tiles, markers): the app's Glide instance and the
 * map image cache folder.
 */
object MapCacheHelper {
    fun get(context: Context): Glide = Glide.get(context)

    fun getInstance(context: Context): Glide = get(context)

    fun with(context: Context): RequestManager = Glide.with(context)

    fun getRequestManager(context: Context): RequestManager = with(context)

    fun requestManager(context: Context): RequestManager = with(context)

    fun getPhotoCacheDir(context: Context, cacheName: String): File? = Glide.getPhotoCacheDir(context, cacheName)
}

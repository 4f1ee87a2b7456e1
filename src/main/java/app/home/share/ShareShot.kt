package app.home.share

import android.content.Context
import com.alnenor.util.FontUtil

/** Share-screenshot helpers; preloads the number fonts drawn on the typhoon share image. */
object ShareShot {
    fun loadTyphoonFonts(context: Context) {
        FontUtil.getDINProBold(context)
        FontUtil.getDINProMedium(context)
    }
}

/*
 * Opens a picture share window with a text summary of the current weather, and after a share
 * starts it may offer a comment dialog. shareWeather builds the summary from ForecastDataRepo
 * data, shows the window, logs an analytics event and attaches ShareResultListener. onShareStart
 * sets shareRewarded when CommentDialog allows it. A later call to showCommentDialog then shows
 * the dialog once and clears the flag.
 */
package app.home.share

import android.app.Activity
import android.content.Context
import com.alnenor.extension.valueOrDash
import com.alnenor.extension.valueOrZero
import com.alnenor.popwindow.CommentDialog
import com.alnenor.popwindow.ShareWindow
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 天气分享助手类
 */
object WeatherShareHelper {

    /**
     * Set only by ShareResultListener.onShareStart, and cleared by showCommentDialog once it has tried
     * to show the dialog. This limits the comment prompt to one attempt per flagged share.
     */
    var shareRewarded = false

    // 分享天气
    fun shareWeather(context: Context) {
        if (context !is Activity) return
        val shareWindow = ShareWindow(context)
        shareWindow.shareContent = "picview"
        try {
            val weatherResult = ForecastDataRepo.getInstance().currentWeatherData?.result
            // Produces 我这里： followed by the temperature, the sky description, ，空气质量：, the AQI, a
            // comma and the forecast keypoint. Missing values go through valueOrZero and
            // valueOrDash, and a missing keypoint becomes empty.
            val shareContent = buildString {
                append("我这里：")
                append(
                    WeatherUtil.formatTemperatureWithUnit(
                        weatherResult?.realtime?.temperature.valueOrZero()
                    )
                )
                val forecastKeypointText = weatherResult?.forecastKeypoint ?: ""
                append(SkyconUtil.getSkyconDescription(context, weatherResult?.realtime?.skycon))
                append("，空气质量：")

                append(weatherResult?.realtime?.airQuality?.aqi?.chn.valueOrDash())

                append('，')
                append(forecastKeypointText)
            }
            shareWindow.showWeatherShare(shareContent)

            MobclickAgent.onEvent(context, "shareButton")

            shareWindow.shareListener = ShareResultListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 显示评论弹窗
    fun showCommentDialog(context: Context) {
        if (context !is Activity) {
            return
        }
        if (shareRewarded) {
            try {
                if (context.isFinishing) {
                    // Returning here skips the reset below, so the flag stays set for a later
                    // call.
                    return
                }
                val dialog = CommentDialog(context, 1)
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            shareRewarded = false
        }
    }

    // 分享结果监听器
    class ShareResultListener : ShareWindow.ShareCallback {
        override fun onShareStart(share: SHARE_MEDIA?) {
            if (CommentDialog.shouldShowDialog(1)) {
                shareRewarded = true
            }
        }

        /**
         * Results, errors and cancellations are ignored, so a flag set when the share started
         * stays set even if the share fails.
         */
        override fun onShareResult(share: SHARE_MEDIA?) {
        }

        override fun onShareError(share: SHARE_MEDIA?) {
        }

        override fun onCancel(share: SHARE_MEDIA?) {
        }
    }
}

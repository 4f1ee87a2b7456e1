/*
 * Runs a full-screen share sheet that sends weather, typhoon, alert, URL or friend-card content to
 * a social platform through the share SDK, or to the system chooser. A show method stores the
 * content, sets shareType and opens the sheet. A button click picks a SHARE_MEDIA (null for the
 * system path), stores it in shareMedia and dispatches on shareType to the matching share method.
 * Weather, typhoon and alert shares first read the current location and skip the sheet if it is
 * incomplete. Alert shares render a card, capture it to a PNG after layout and share that file.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenshotUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import com.alnenor.view.AlertImageView
import com.tencent.tauth.Tencent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

import tracking.ClickTracker

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * hideQQ removes the QQ button and the bottom row when the sheet is built, so it must be set at
 * construction time.
 */
class ShareWindow(val activity: Activity,private val hideQQ:Boolean=false) : View.OnClickListener {
    /**
     * Inflated with a null parent, so the sheet's layout params come from the PopupWindow built
     * next.
     */
    private val contentView = LayoutInflater.from(activity).inflate(R.layout.share_window, null)
    /**
     * Must stay below contentView: property initializers run in declaration order, and
     * createPopupWindow wraps contentView.
     */
    private val popupWindow = createPopupWindow()
    /**
     * Set only by captureOnLayout after the alert card is saved; shareAlertImage shares nothing
     * while it is null.
     */
    private var imagePath: String? = null
    /**
     * Alert card currently added to the sheet; kept so a second alert click removes the old card
     * before adding a new one.
     */
    private var alertShareView: View? = null
    /**
     * The channel from the last button click, with null meaning the system chooser. The dismiss
     * listener reads it to tell whether a platform was chosen.
     */
    var shareMedia: SHARE_MEDIA? = null
    var shareType = ShareType.WEATHER
    private var locationName: String? = null
    /**
     * Latitude and longitude are filled by shareWithLocation and fill the map URL and mini-program
     * path, formatted as "longitude,latitude".
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Holds the location's hour text for weather and typhoon shares, or the description for URL
     * shares; weather and typhoon rewrite it in place before building text.
     */
    private var hourWeather: String? = null
    private var location: CLocation? = null
    private var alertContent: WeatherAlertContent? = null
    private var shareUrl: String? = null
    private var shareTitle: String? = null
    private var thumbUrl: String? = null
    /**
     * Caller text from showWeatherShare or showTyphoonShare, used as the mini-program title or the
     * typhoon description.
     */
    private var shareText: String? = null
    private var pageName: String? = null
    /**
     * Event name for reportShareChannel; when empty, URL-share channel reports are skipped.
     */
    var eventName: String? = null
    /**
     * Added as share_content to share and click events when non-empty.
     */
    var shareContent: String? = null
    /**
     * Receives the SDK callbacks forwarded by umShareListener; null simply drops them.
     */
    var shareListener: ShareCallback? = null

    /**
     * Caller-side mirror of the share SDK listener, fed by umShareListener for weather and URL
     * platform shares.
     */
    interface ShareCallback {
        fun onCancel(share_media: SHARE_MEDIA?)
        fun onShareError(share_media: SHARE_MEDIA?)
        fun onShareResult(share_media: SHARE_MEDIA?)
        fun onShareStart(share_media: SHARE_MEDIA?)
    }

    /**
     * Selects the share method onClick runs; the int values are not read here.
     */
    enum class ShareType(val value: Int) {
        WEATHER(0),URL(1),ALERT(2),TYPHOON(3),FRIEND_CARD(4)
    }

    /**
     * Used by the close button and the background layout, so a tap outside the buttons closes the
     * sheet.
     */
    private fun dismissOnClick(v: View) {
        ClickTracker.trackViewOnClick(v)
        popupWindow.dismiss()
    }

    //初始化
    init {
        // Runs after contentView and popupWindow exist, since both are declared above this block.
        bindShareButtons()
        bindDismissListener()
    }

    /**
     * Sends a click event when the sheet closes, but only for weather and alert shares.
     */
    private fun bindDismissListener() {
        popupWindow.setOnDismissListener {
            // shareMedia is null if the sheet was closed without a platform button or the
            // system-share button was used, so those closes are reported.
            if (shareMedia == null) {
                when (shareType) {
                    ShareType.WEATHER ->{
                        reportClickEvent("Click", "MainView_share")
                    }

                    ShareType.ALERT -> {
                        reportClickEvent("Click", "AlertDetailView_Share")
                    }
                    else->{}
                }
            }

        }
    }

    /**
     * Every share button goes to onClick, which maps the view id to a channel.
     */
    private fun bindShareButtons() {
        val shareButtonsId = listOf(
            R.id.share_more,
            R.id.share_qzone,
            R.id.share_wechatmoments,
            R.id.share_wechat,
            R.id.share_qq,
            R.id.share_sinaweibo
        )

        for (id in shareButtonsId) {
            contentView.findViewById<View>(id).setOnClickListener(this)
        }

        // Hidden views still have click listeners but cannot be tapped.
        if(hideQQ){
            contentView.findViewById<View>(R.id.share_qq).visibility = View.GONE
            contentView.findViewById<View>(R.id.ll_bottom).visibility = View.GONE
        }

        // share_pop_layout fills the sheet behind the buttons, so taps on the empty area dismiss
        // the sheet.
        val idList = listOf(R.id.close_share_button, R.id.share_pop_layout)
        for (id in idList) {
            contentView.findViewById<View>(id).setOnClickListener { dismissOnClick(it) }
        }
    }


    /**
     * Tracks the friend-card channel with the page it came from; any exception from building or
     * sending is only printed.
     */
    fun reportReferralShare(shareChannel: String?) {
        try {
            val eventJson = JSONObject()
            eventJson.put("page_name", pageName)
            eventJson.put("share_channel", shareChannel)
            TrackEventHelper.trackEventJson(
                "share_referral_card",
                eventJson
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The alert card itself is built later, in showAlertShareView, once a channel button is
     * clicked.
     */
    fun showAlertShare(content: WeatherAlertContent?,fromPage:String?) {
        alertContent = content
        pageName = fromPage
        shareType = ShareType.ALERT
        // Opens the sheet only if the current location has coordinates and an address.
        shareWithLocation()
    }



    //邀请SVIP
    fun showFriendCardShare(shareUrl: String?,fromPage:String?) {
        // Needs no location, so the sheet opens at once.
        shareType = ShareType.FRIEND_CARD
        this.shareUrl = shareUrl
        pageName = fromPage
        showPopup()
    }

    /**
     * Anchored to the activity's decor view at the bottom; the window must already be attached for
     * this to succeed.
     */
    fun showPopup() {
        popupWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    //台风 show share
    fun showTyphoonShare(text: String?) {
        // The text becomes shareText and serves as the typhoon share's title and description.
        shareType = ShareType.TYPHOON
        shareWithLocation(text)
    }

    /**
     * desc is stored in hourWeather and becomes the web description and the middle line of text
     * shares.
     */
    fun showUrlShare(url: String?, title: String?, desc: String?, thumbUrl: String?) {
        shareType = ShareType.URL
        shareUrl = url
        shareTitle = title
        hourWeather = desc
        this@ShareWindow.thumbUrl = thumbUrl
        showPopup()
        // Reports a channel of "Click" when the sheet opens, before any button is chosen.
        reportShareChannel("Click")
    }

    /**
     * Text is used as the mini-program title for the WEIXIN channel; other channels build text
     * from the location name.
     */
    fun showWeatherShare(text: String?) {
        shareType = ShareType.WEATHER
        shareWithLocation(text)
    }

    ///==========================================================分享
    fun shareTextBySystem(content: String?) {
        // Plain-text send wrapped in a chooser, so the user picks the receiving app each time.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, "share"))
    }

    /**
     * Called from captureOnLayout once the card image exists, with the channel stored at click
     * time.
     */
    private fun shareAlertImage(share_media: SHARE_MEDIA?) {
        if (share_media == null) {
            // Null channel shares the saved PNG through the system chooser, and no file means
            // nothing is shared.
            if (imagePath != null) {
                shareImageFile(imagePath!!)
            }
        } else {
            if (imagePath != null) {
                // The platform share sends the saved image with the alert level as text; without
                // alertContent nothing is sent, yet the event below still fires.
                val image = UMImage(activity, File(imagePath))
                alertContent?.let {
                    ShareAction(activity)
                        .setPlatform(share_media)
                        .withText(it.level)
                        .withMedia(image)
                        .share()
                }
            }
        }
        //上报
        reportShareEvent(share_media, "AlertDetailView_Share")
    }

    //分享邀请卡片
    private fun shareFriendCard(share_media: SHARE_MEDIA?) {
        // System path shares a fixed text with the URL appended and reports the channel as "xx".
        if (share_media == null) {
            val shareText = "晴空天气SVIP免费领 $shareUrl"
            shareTextBySystem(shareText)
            reportReferralShare("xx")
        } else {
            val web = UMWeb(shareUrl)
            web.title = "晴空天气SVIP免费领"
            web.description = "好友送你一张亲友卡，限本周激活"
            // Moments shows only the title, so the invite line is moved into it for that channel.
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                web.title = "好友送你一张亲友卡，限本周激活"
            }

            val icon = UMImage(activity, R.drawable.icon_svip_share)
            //封面图片
            web.thumb = icon
            val action: ShareAction
            action = ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(web)
            // Success on this path shows a toast and does not reach shareListener.
            action.setCallback(ShareSuccessListener())
            action.share()

            // Two channels get fixed names; all others use the SDK's own platform name.
            val shareName: String = when {
                share_media === SHARE_MEDIA.WEIXIN -> "Weixin"
                share_media === SHARE_MEDIA.WEIXIN_CIRCLE -> "WeChatMoment"
                else -> share_media.getName()
            }
            reportReferralShare(shareName)
        }
    }

    /**
     * Uses the same map URL scheme and channel split as shareWeather, but titles and describes
     * platform shares with shareText.
     */
    private fun shareTyphoon(share_media: SHARE_MEDIA?) {

        // Takes the URL template from cloud settings with a built-in default, puts in
        // "longitude,latitude" and picks "rain" at map zoom level 0, else "air". For example
        // 116.4, 39.9 at level 0 gives ".../rain/116.4,39.9".
        val mapUrl = AppUtils.getCloudSp(activity)
            .getString(
                "animation_share_api",
                "https://skyforecast.example/share/index.html?zoom=MAP_ZOOM&type=IMAGE_TYPE/LATLON"

            )?.replace("LATLON", "$longitude,$latitude")
            ?.replace(
                "IMAGE_TYPE",
                if (MapDataService.instance.getCurrentZoomLevel() == 0) "rain" else "air"
            )

        // Wraps non-empty hour text with a leading colon and trailing comma, while null or empty
        // becomes "".
        hourWeather = if(hourWeather.isNullOrEmpty()){
            ""
        }else{
            "：$hourWeather，"
        }
        val description =shareText
        // The system path returns early, so no share event is sent for it.
        if (share_media == null) {
            val shareText = "我在${locationName}，戳这里: ${mapUrl ?: ""}，用上帝视角看晴空天气动图！"
            shareTextBySystem(shareText)
            return
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            // Sends a mini-program card whose path carries the coordinates; the title is the map
            // URL, or "" if the template lookup returned null.
            val umMinObj =
                UMMin("pages/index/index?lonlat=$longitude,$latitude")
            val image = UMImage(
                activity,
                "http://cdn-w.skyforecast.example/p/app/calendar_assets/4-jing-zhe.jpg"
            )
            umMinObj.setThumb(image)
            umMinObj.setTitle(mapUrl ?: "")
            umMinObj.setDescription(description)
            umMinObj.setPath("pages/index/index?lonlat=$longitude,$latitude")
            //小程序原始id
            umMinObj.setUserName(WECHAT_USER_NAME)
            ShareAction(activity).withMedia(umMinObj)
                .setPlatform(share_media)
                .share()
        }else if (share_media == SHARE_MEDIA.SINA) {
            val shareText = description
            ShareAction(activity)
                .setPlatform(share_media)
                .withText(shareText)
                .share()
        }  else {
            // If the settings lookup returned null, nothing is shared, yet the event is still
            // reported.
            if (mapUrl != null) {
                val web = UMWeb(mapUrl)
                web.title = description//标题
                val shareLogoUrl =
                    AppUtils.getCloudSp(activity).getString("social_share_logo_url", LOGO_URL)
                val icon = UMImage(activity, shareLogoUrl)
                web.thumb = icon
                web.description = description
                ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .share()
            }


        }
        //上报
        reportShareEvent(share_media, "Typhoon_Share")
    }

    /**
     * Shares the stored URL, title and description, reporting the channel through
     * reportShareChannel instead of reportShareEvent.
     */
    private fun shareUrl(share_media: SHARE_MEDIA?) {
        if (share_media == null) {
            // System text is title, description and URL on three lines.
            val shareText = shareTitle + "\n" + hourWeather + "\n" + shareUrl
            shareTextBySystem(shareText)
            reportShareChannel("xx")
        } else {
            if (share_media == SHARE_MEDIA.SINA) {
                val shareText = shareTitle + "\n" + hourWeather + "\n" + shareUrl + "\n @晴空天气"
                ShareAction(activity)
                    .setPlatform(share_media)
                    .withText(shareText)
                    .setCallback(umShareListener)
                    .share()
            } else {
                val web = UMWeb(shareUrl)
                web.title = shareTitle//标题
                // An empty thumbnail falls back to the cloud logo URL, and the fallback is saved
                // back into thumbUrl for later shares.
                if (TextUtils.isEmpty(thumbUrl)) {
                    thumbUrl =
                        AppUtils.getCloudSp(activity).getString("social_share_logo_url", LOGO_URL)
                }
                val image = UMImage(activity, thumbUrl)
                web.thumb = image
                web.description = hourWeather
                ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share()
            }

            // Same channel naming as shareFriendCard, reported under eventName.
            val shareName: String = when {
                share_media === SHARE_MEDIA.WEIXIN -> "Weixin"
                share_media === SHARE_MEDIA.WEIXIN_CIRCLE -> "WeChatMoment"
                else -> share_media.getName()
            }
            reportShareChannel(shareName)
        }
    }


    //分享气象图
    private fun shareWeather(share_media: SHARE_MEDIA?) {
        // Builds the same map URL as shareTyphoon: coordinates put in as "longitude,latitude" and
        // the image type chosen by map zoom level.
        val mapUrl = AppUtils.getCloudSp(activity)
            .getString(
                "animation_share_api",
                "https://skyforecast.example/share/index.html?zoom=MAP_ZOOM&type=IMAGE_TYPE/LATLON"
            )?.replace("LATLON", "$longitude,$latitude")
            ?.replace(
                "IMAGE_TYPE",
                if (MapDataService.instance.getCurrentZoomLevel() == 0) "rain" else "air"
            )
        // Rewrites the field itself, so each call builds on the value left by the previous one.
        if (hourWeather != null && hourWeather != "") {
            hourWeather = "：$hourWeather"
            hourWeather += "，"
        } else {
            hourWeather = ""
        }
        // System path opens the chooser and calls the listener's onStart itself, since no SDK
        // share runs.
        if (share_media == null) {
            val shareText = "我在${locationName}，戳这里: ${mapUrl ?: ""}，用上帝视角看晴空天气动图！"
            shareTextBySystem(shareText)
            umShareListener.onStart(share_media)
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            val umMinObj =
                UMMin("pages/index/index?lonlat=$longitude,$latitude")
            val image = UMImage(activity, "https://cdn.skyforecast.example/ad/img/xcxshare_icon.png")
            umMinObj.setThumb(image)
            umMinObj.setTitle(shareText)
            umMinObj.setDescription("戳这里,用上帝视角看晴空天气动图！")
            umMinObj.setPath("pages/index/index?lonlat=$longitude,$latitude")
            //小程序原始id
            umMinObj.setUserName(WECHAT_USER_NAME)
            ShareAction(activity).withMedia(umMinObj)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share()
        } else if (share_media == SHARE_MEDIA.SINA) {
            val shareText =
                "我在${locationName}，戳这里:${mapUrl?:""}，用上帝视角看晴空天气动图！@晴空天气"
            ShareAction(activity)
                .setPlatform(share_media)
                .withText(shareText)
                .setCallback(umShareListener)
                .share()
        } else {
            // Other platforms get a web link to the map URL with the cloud logo as thumbnail; a
            // null URL skips the share.
            if (mapUrl != null) {
                val web = UMWeb(mapUrl)
                web.title = "我在${locationName}"//标题
                val shareLogoUrl =
                    AppUtils.getCloudSp(activity).getString("social_share_logo_url", LOGO_URL)
                val icon = UMImage(activity, shareLogoUrl)
                web.thumb = icon
                web.description = "戳这里,用上帝视角看晴空天气动图！"
                ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share()
            }


        }
        //上报
        reportShareEvent(share_media, "MainView_share")
    }

    /**
     * Logs each SDK callback and forwards it to shareListener; attached to weather and URL
     * platform shares.
     */
    private val umShareListener = object : UMShareListener {
        override fun onCancel(share_media: SHARE_MEDIA?) {
            AppLog.logDebug(TAG, "onCancel shareMedia=" + share_media)
            shareListener?.onCancel(share_media)
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            AppLog.logDebug(TAG, "onError shareMedia=" + share_media + ", error=" + throwable?.message)
            shareListener?.onShareError(share_media)
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            AppLog.logDebug(TAG, "onResult shareMedia=" + share_media)
            shareListener?.onShareResult(share_media)
        }

        override fun onStart(share_media: SHARE_MEDIA?) {
            AppLog.logDebug(TAG, "onStart shareMedia=" + share_media)
            shareListener?.onShareStart(share_media)
        }
    }

    /**
     * Only JSONException is caught, and nothing is sent when eventName is empty.
     */
    fun reportShareChannel(channelName: String?) {
        if (!TextUtils.isEmpty(eventName)) {
            try {
                val eventJson = JSONObject()
                eventJson.put("share_channel", channelName)
                TrackEventHelper.trackEventJson(eventName!!, eventJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shares the file as an image stream through the chooser and does nothing if the path is
     * missing or not a regular file.
     */
    fun shareImageFile(imgUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
        val imgFile = File(imgUrl)
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        val mUri: Uri? = if (imgFile.exists() && imgFile.isFile) {
            FileProvider.getUriForFile(
                activity,
                "com.alnenor.huawei.fileprovider",
                imgFile
            )
        } else {
            null
        }
        if (mUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, mUri)
            intent.type = "image/*"
            activity.startActivity(Intent.createChooser(intent, "share"))
        }
    }

    /**
     * The window fills the screen and is focusable, so it takes touches and back presses while
     * shown.
     */
    private fun createPopupWindow(): PopupWindow {
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        return popupWindow
    }

    /**
     * Maps the channel to a fixed label: null is "system", and any channel outside the listed ones
     * adds no share_channel key.
     */
    private fun reportShareEvent(share_media: SHARE_MEDIA?, eventName: String) {
        val eventJson = JSONObject()
        try {
            if (share_media == null) {
                eventJson.put("share_channel", "system")
            } else if (share_media === SHARE_MEDIA.QQ) {
                eventJson.put("share_channel", "QQ")
            } else if (share_media === SHARE_MEDIA.QZONE) {
                eventJson.put("share_channel", "QZONE")
            } else if (share_media === SHARE_MEDIA.WEIXIN) {
                eventJson.put("share_channel", "WEIXIN")
            } else if (share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                eventJson.put("share_channel", "WEIXIN_CIRCLE")
            } else if (share_media === SHARE_MEDIA.SINA) {
                eventJson.put("share_channel", "WEIBO")
            } else if (share_media === SHARE_MEDIA.SMS) {
                eventJson.put("share_channel", "SMS")
            }
            // Optional fields go in only when non-empty, so absent values never show up as empty
            // keys.
            if (!TextUtils.isEmpty(shareContent)) {
                eventJson.put("share_content", shareContent)
            }
            if (!TextUtils.isEmpty(pageName)) {
                eventJson.put("share_source", pageName)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TrackEventHelper.trackEventJson(eventName, eventJson)
    }

    /**
     * share_more and any other unmapped id give a null channel, which each share method treats as
     * the system chooser.
     */
    override fun onClick(v: View) {
        ClickTracker.trackViewOnClick(v)
        val shareMedia = when (v.id) {
            R.id.share_qq -> {
                // Set right before the QQ and QZONE shares start; the other channels leave it
                // untouched.
                Tencent.setIsPermissionGranted(true)
                SHARE_MEDIA.QQ
            }
            R.id.share_qzone -> {
                Tencent.setIsPermissionGranted(true)
                SHARE_MEDIA.QZONE
            }
            R.id.share_sinaweibo -> {
                SHARE_MEDIA.SINA
            }
            R.id.share_wechat -> {
                SHARE_MEDIA.WEIXIN
            }
            R.id.share_wechatmoments -> {
                SHARE_MEDIA.WEIXIN_CIRCLE
            }
            else -> null
        }
        // Stored before dispatch, because the alert path shares later from captureOnLayout and the
        // dismiss listener reads the field.
        this.shareMedia = shareMedia
        when (shareType) {
            ShareType.WEATHER -> {
                shareWeather(shareMedia)
                popupWindow.dismiss()
            }
            // Unlike the other types the sheet stays open here; captureOnLayout shares and
            // dismisses once the card is drawn.
            ShareType.ALERT -> {
                showAlertShareView()
            }
            ShareType.TYPHOON->{
                shareTyphoon(shareMedia)
                popupWindow.dismiss()
            }
            ShareType.FRIEND_CARD->{
                shareFriendCard(shareMedia)
                popupWindow.dismiss()
            }
            ShareType.URL->{
                shareUrl(shareMedia)
                popupWindow.dismiss()
            }

        }
    }

    /**
     * Sends the dismiss-time event with a fixed channel string and page_name, where
     * reportShareEvent uses share_source.
     */
    private fun reportClickEvent(shareChannel: String, eventName: String) {
        val eventJson = JSONObject()
        try {
            eventJson.put("share_channel", shareChannel)
            if (!TextUtils.isEmpty(shareContent)) {
                eventJson.put("share_content", shareContent)
            }
            if (!TextUtils.isEmpty(pageName)) {
                eventJson.put("page_name", pageName)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TrackEventHelper.trackEventJson(eventName, eventJson)
    }



    //分享alert
    private fun showAlertShareView() {
        // Does nothing if no alert content was set; otherwise it inflates the card into the sheet
        // and sets up the capture.
        alertContent?.let {
            //加载视图
            val container = contentView.findViewById<ViewGroup>(R.id.share_pop_layout)
            // Removing the previous card keeps only one card in the container when alert buttons
            // are clicked more than once.
            alertShareView?.let { old -> container.removeView(old) }
            val shareView = LayoutInflater.from(activity)
                .inflate(R.layout.alert_share_layout, container, false)
            container.addView(shareView)
            alertShareView = shareView

            val shareLayout = shareView.findViewById<View>(R.id.share_layout)

            shareView.findViewById<TextView>(R.id.alert_share_title).apply {
                text = it.level
                try {
                    // Tints the title background with the alert color at 20% alpha; any failure
                    // leaves the default background.
                    val newColor = withAlpha(it.displayColor, .2)
                    setBackgroundColor(newColor)
                } catch (e: Exception) {
                }
            }

            val alertImageView = shareView.findViewById<AlertImageView>(R.id.alert_share_image_old)
            val imageNewIv = shareView.findViewById<ImageView>(R.id.alert_share_image)

            shareView.findViewById<TextView>(R.id.alert_share_content).apply {
                text = it.title
            }
            // A non-empty detail URL is loaded into the plain ImageView; otherwise AlertImageView
            // draws the content itself.
            val alertImageUrl = it.detail
            if (!alertImageUrl.isNullOrEmpty()) {
                imageNewIv.visibility = View.VISIBLE
                alertImageView.visibility = View.GONE
                Glide.with(
                    activity!!
                )
                    .load(alertImageUrl)
                    .placeholder(R.drawable.alert_default)
                    .error(R.drawable.alert_default)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Capture is queued on both failure and success, so the error
                            // placeholder still yields an image to share.
                            shareLayout.captureOnLayout(this@ShareWindow)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {

                            shareLayout.captureOnLayout(this@ShareWindow)
                            return false
                        }

                    })
                    .into(imageNewIv)
            } else {
                imageNewIv.visibility = View.GONE
                alertImageView.visibility = View.VISIBLE
                // The capture starts from AlertImageView's callback once it has its data.
                alertImageView.setData(it) {
                    shareLayout.captureOnLayout(this@ShareWindow)
                }
            }
        }
    }

    /**
     * Reads the current location, stores its coordinates, address and hour text plus the optional
     * text, then opens the sheet.
     */
    private fun shareWithLocation(text: String? = null) {
        var longitude: Double
        var latitude: Double
        var hourWeatherStr:String?
        var address: String?

        location = LocationClient.getInstance().currentLocation
        // A missing location, or one without coordinates or address, just logs and returns, so the
        // sheet is never shown.
        if (location == null) {
            AppLog.logDebug(TAG, "Location is null")
            return
        }
        val point = location?.latLng
        address = location?.address
        if (point == null || address == null) {
            AppLog.logDebug(TAG, "Location data is incomplete")
            return
        }
        latitude = point.latitude
        longitude = point.longitude
        // Null hour text becomes "", which the weather and typhoon formatting treats as no hour
        // text.
        hourWeatherStr = location?.hourWeather?:""
        this@ShareWindow.longitude = longitude
        this@ShareWindow.latitude = latitude
        this@ShareWindow.locationName = address
        this@ShareWindow.hourWeather = hourWeatherStr
        shareText = text
        showPopup()


    }



    // 布局完成后截取视图保存为图片，再分享该图片
    private fun View.captureOnLayout(window: ShareWindow) {

        // Waits for the next global layout so the card is measured, then removes the listener
        // first so the capture runs only once.
        this.viewTreeObserver.addOnGlobalLayoutListener (object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@captureOnLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The view must have non-zero width and height by now, as Bitmap.createBitmap
                // rejects zero sizes.
                val bitmap = Bitmap.createBitmap(this@captureOnLayout.width, this@captureOnLayout.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // Lays the view out at the origin with its own size before drawing, so the canvas
                // gets the whole view from its top-left corner.
                this@captureOnLayout.layout(0, 0, this@captureOnLayout.width, this@captureOnLayout.height)
                this@captureOnLayout.draw(canvas)
                ScreenshotUtils.saveBitmap(
                    bitmap,
                    "${ScreenshotUtils.getSaveDirectory(window.activity)}${DIR_NAME}",
                    ALERT_IMAGE_FILE_NAME
                )
                // The path is built the same way as the save target above, so shareAlertImage
                // reads the file just written.
                window.imagePath =
                    "${ScreenshotUtils.getSaveDirectory(window.activity)}$DIR_NAME/$ALERT_IMAGE_FILE_NAME"
                window.shareAlertImage(window.shareMedia)
                window.popupWindow.dismiss()

            }
        })
    }

    /**
     * Keeps the RGB bytes and replaces the alpha byte. For 0xFF3366 with 0.2: alpha is (255 *
     * 0.2).toInt() = 51 = 0x33, giving 0x33FF3366.
     */
    private fun withAlpha(colorInt: Int, alpha: Double): Int {
        val alphaInt = (255 * alpha).toInt()
        val red: Int = colorInt shr 16 and 0xFF
        val green: Int = colorInt shr 8 and 0xFF
        val blue: Int = colorInt and 0xFF
        return alphaInt shl 24 or (red shl 16) or (green shl 8) or blue
    }

    /**
     * DIR_NAME begins with a slash and is appended straight after the save directory, with the
     * file name in that folder.
     */
    companion object {
        const val TAG = "ShareWindow"
        const val LOGO_URL = "https://skyforecast.example/h5/img/logo_angle.png"
        const val WECHAT_USER_NAME = "YOUR_MINI_PROGRAM_ORIGINAL_ID" //微信小程序原始id
        const val DIR_NAME = "/alnenor"
        const val ALERT_IMAGE_FILE_NAME = "alert_share.png"
    }
}

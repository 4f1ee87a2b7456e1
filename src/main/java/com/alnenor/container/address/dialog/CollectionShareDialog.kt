/*
 * Shows a dialog, at most once per calendar day, that offers to share a collected location's
 * weather to QQ, a WeChat mini program, Weibo or the system share sheet. The companion's
 * startShare checks the stored collection time and resolves an adcode, looking one up through
 * AdCodeLocator when it is missing. startShareWithAdCode then fetches minutely and realtime
 * weather, builds the description and label, and constructs the dialog. onCreate sets the bound
 * layout, sizes the window and wires each button to a share method, and each click handler first
 * reports its view to ClickTracker.
 */
package com.alnenor.container.address.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alnenor.activity.databinding.LayoutCollectionDialogBinding
import com.alnenor.entity.LocationResult
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.DateUtil
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.util.getCloudSp
import com.alnenor.utils.ToastUtils
import com.tencent.tauth.Tencent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alnenor.util.AppConstants
import tracking.ClickTracker
import app.poi.AdCodeLocator
import java.util.Date
import app.label.LabelModel

/**
 * The constructor values are only read when a button is clicked. When built by
 * startShareWithAdCode, the district slot receives the minutely forecast keypoint text, and
 * labelName receives the resolved label name.
 */
class CollectionShareDialog(
    val activity: Activity,
    val adCode: String?,
    val address: String?,
    val district: String?,
    val weatherDescription: String?,
    val labelName: String,
    val latitude: Double,
    val longitude: Double
) :
    Dialog(activity, R.style.NormalDialog) {

    /**
     * The binding is inflated when the dialog is constructed, so it already exists when onCreate
     * hands its root to setContentView.
     */
    val binding = LayoutCollectionDialogBinding.inflate(LayoutInflater.from(context))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root) // 设置布局文件
        // Sizing runs after the content view is set. If the window is null, the style's own width
        // stays in place.
        adjustDialogWidth()
        setupViews()
    }

    private fun setupViews() {
        // 初始化控件逻辑
        val shareWebUrl = "https://h5.weather-app.example/h5?adcode=".plus(adCode ?: "")
        // When adCode is null the URL ends with "adcode=" and nothing after it. Null address or
        // district values appear as the text "null" in these templates. The Weibo/other text adds
        // a headline line; for QQ that headline becomes the web card title instead.
        val qqShareText =
            "我刚收藏了 $labelName $address：$district，戳这里和我一起看看这里的天气吧～\n$shareWebUrl"
        val wbShareText =
            "快来看看我收藏地址的天气吧~\n" + "我刚收藏了 $labelName $address：$district，戳这里和我一起看看这里的天气吧～\n$shareWebUrl"
        binding.close.setOnClickListener(this::onCloseClick)
        binding.qqShare.setOnClickListener { this@CollectionShareDialog.shareToQq(shareWebUrl,qqShareText,it) }
        binding.weiboShare.setOnClickListener { shareToWeibo(wbShareText,it) }
        binding.shareOther.setOnClickListener { shareViaChooser(wbShareText,it) }
        binding.weChatShare.setOnClickListener { shareToWeChat(it) }
    }

    private fun adjustDialogWidth() {
        val dialogWindow = window
        if (dialogWindow != null) {
            // For example, a safe screen width of 1080 px gives 810 px. The width only takes
            // effect once the attributes are assigned back to the window.
            val lp = dialogWindow.attributes
            // 通过已知的宽度设置对话框宽度为屏幕安全宽度的75%
            lp.width = (ScreenUtils.getSafeScreenWidth(context) * 0.75).toInt()
            dialogWindow.attributes = lp // 重要：设置布局参数
        }
    }

    private fun startSystemShare(shareText: String) {
        val textIntent = Intent(Intent.ACTION_SEND)
        textIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        textIntent.setType("text/plain")
        // The chooser title is "share", and the text/plain type lets any app that accepts plain
        // text receive the message.
        context.startActivity(Intent.createChooser(textIntent, "share"))
    }

    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)
        dismiss()
    }

    private fun shareToQq(shareWebUrl: String, qqShareText: String, view: View) {
        ClickTracker.trackClick(view)
        // The Tencent SDK is told that permission is granted before every QQ share, not once per
        // dialog.
        Tencent.setIsPermissionGranted(true)
        val web = UMWeb(shareWebUrl)
        web.setTitle("快来看看我收藏地址的天气吧~")
        // The card thumbnail comes from the cloud preference key and falls back to the default
        // logo URL when that key is absent.
        val url = activity.getCloudSp().getString(
            "social_share_logo_url",
            "https://weather-app.example/h5/img/logo_angle.png"
        )
        val thumb = UMImage(activity, url)
        web.setThumb(thumb)
        web.setDescription(qqShareText)
        ShareAction(activity)
            .setPlatform(SHARE_MEDIA.QQ)
            .withMedia(web)
            .share();
        return
    }

    private fun shareToWeChat( view: View) {
        ClickTracker.trackClick(view)
        // Unlike the QQ/Weibo text, this one includes weatherDescription and omits labelName and
        // the web URL.
        val shareText =
            "我刚收藏了 " + address + "：" + weatherDescription + " " + district + "，戳这里和我一起看看这里的天气吧～"

        //微信小程序对象
        val weChatMiniProgram =
            UMMin("pages/index/index?lonlat=" + longitude + "," + latitude)
        // The lonlat query puts longitude before latitude, for example "116.4,39.9", both here and
        // in the path set below.
        weChatMiniProgram.setThumb(UMImage(context, "https://cdn.weather-app.example/ad/img/xcxshare_icon.png"))
        weChatMiniProgram.title = shareText

        //小程序消息desc
        weChatMiniProgram.description = shareText

        //小程序页面路径
        weChatMiniProgram.path = "pages/index/index?lonlat=" + longitude + "," + latitude

        //小程序原始id,在微信平台查询
        weChatMiniProgram.userName = "MINI_PROGRAM_ORIGINAL_ID"

        ShareAction(activity).withMedia(weChatMiniProgram)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
    }

    private fun shareToWeibo( shareText: String, view: View) {
        ClickTracker.trackClick(view)
        // Weibo gets plain text only; the only link it carries is the URL inside the text.
        ShareAction(activity)
            .setPlatform(SHARE_MEDIA.SINA)
            .withText(shareText)
            .share()

    }

    private fun shareViaChooser(shareText: String, view: View) {
        ClickTracker.trackClick(view)
        startSystemShare(shareText)
    }

    companion object {
        fun startShare(activity: Activity, locationResult: LocationResult) {
            val time = PreferenceStore.instance
                .get(AppConstants.keyCollectionTime, 0L)
            // A stored value that is not a Long becomes null and goes through orZero, giving epoch
            // time, which is never the same day as now. The dialog is therefore suppressed only
            // when the last successful show was today.
            if (DateUtil.isSameDay(Date((time as? Long).orZero()), Date())) {
                return
            }
            var adCode = locationResult.adCode
            // When the adcode is missing, the lookup string falls back from location to detail to
            // "". The dialog then waits for the locator's callback instead of continuing here.
            if (adCode == null || adCode.isEmpty()) {
                // 具体到adCode如果没取到，需要获取区划的adcode
                val locationStr = locationResult.location ?: locationResult.detail ?: ""
                AdCodeLocator.searchAdCode(activity, locationStr) {
                    startShareWithAdCode(it, activity, locationResult)
                }
                return
            }
            startShareWithAdCode(adCode, activity, locationResult)
        }

        private fun startShareWithAdCode(adCode: String, activity: Activity, locationResult: LocationResult) {
            // City takes priority: city "A" with a null adName gives "A". Otherwise detail is
            // used, then location, then "".
            var address = if (!locationResult.city.isNullOrEmpty()) {
                locationResult.city + locationResult.adName.orEmpty()
            } else if (!locationResult.detail.isNullOrEmpty()) {
                locationResult.detail
            } else {
                locationResult.location ?: ""
            }
            CoroutineScope(Dispatchers.Main).launch {
                runCatching {
                    // The realtime request starts only after the minutely connect call returns,
                    // because both run in sequence inside the coroutine.
                    val minutelyForecastInfo = connect {
                        RestDataSource.normalWeatherService.getMinutelyWeather(
                            locationResult.getLonlatString()
                        )
                    }
                    val realtimeForecastInfo = connect {
                        RestDataSource.normalWeatherService
                            .getRealtimeWeather(latLng = locationResult.getLonlatString())
                    }
                    // Both requests must succeed; if either fails, only a network error toast is
                    // shown and no time is stored.
                    if (minutelyForecastInfo is ApiResult.Success && realtimeForecastInfo is ApiResult.Success) {
                        // 获取描述
                        var weatherDescription = ""
                        var tempText = ""
                        var skyconDesc = ""
                        var airQualityText = ""
                        realtimeForecastInfo.value?.result?.realtime?.let {
                            tempText = WeatherUtil.formatTemperatureWithUnit(it.temperature).orEmpty()
                            skyconDesc = SkyconUtil.getSkyconDescription(activity, it.skycon)
                            it.airQuality?.aqi?.let {
                                airQualityText = "，空气质量：${WeatherUtil.getPmLevelText(it.chn)} ；"
                            }
                        }
                        // Any part whose data is missing contributes "". For example, a null
                        // realtime block leaves the description empty.
                        weatherDescription = skyconDesc + tempText + airQualityText
                        // 获取标签
                        var label = locationResult.label ?: ""
                        val locationLabels = LabelModel.getDefaultLabels(activity)
                        for (element in locationLabels) {
                            if (locationResult.label == element.label) {
                                label = element.name
                            }
                        }
                        // 显示

                        CollectionShareDialog(activity, adCode, address, minutelyForecastInfo.value?.result?.forecastKeypoint, weatherDescription, label, locationResult.latitude, locationResult.longtitude).show()
                        // The time is stored only after show() is called, so failed fetches do not
                        // use up the day's single chance.
                        PreferenceStore.instance
                            .put(AppConstants.keyCollectionTime, System.currentTimeMillis())
                    } else {
                        ToastUtils.show(activity, R.string.net_error)
                    }
                }.onFailure {
                    // Exceptions from the requests, the description building or the dialog
                    // creation are only printed; the user sees no message.
                    it.printStackTrace()
                }
            }
        }
    }
}

/*
 * Turns in-app link strings into navigation. pageKey reduces a link to a page key. resolveIntent
 * matches that key against the constants declared here and either returns an Intent for the caller
 * to start, or launches the screen itself and returns null. openUrl ties the two together and
 * sends http links to the in-app web view. runAfterLogin gates an action behind LoginManager,
 * openWechatService opens a WeChat customer-service chat, and openInBrowser hands a link to an
 * external viewer, while the tables and the two map-layer functions translate between keys,
 * numeric layer codes and WeatherActivity extras.
 */
package com.alnenor.util

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import analytics.CommonEventTrack
import analytics.HistoryTracker
import analytics.PopupTracker
import app.AppInitializer
import app.common.UrlConfig
import app.resource.ResourceHelper
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AddressActivity
import com.alnenor.activity.AssistantActivity
import com.alnenor.activity.BeginGuideActivity
import com.alnenor.activity.ColumnArticlesActivity
import com.alnenor.activity.EarthquakeListActivity
import com.alnenor.activity.EdItUserInfoActivity
import com.alnenor.activity.FeedbackActivity
import com.alnenor.activity.FlowerMapActivity
import com.alnenor.activity.InvitationActivity
import com.alnenor.activity.LifeIndexColumnActivity
import com.alnenor.activity.LoginActivity
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.SVIPComparisonActivity
import com.alnenor.activity.ThemeActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.alert.AlertWithNearActivity
import com.alnenor.bean.login.LoginInfo
import com.alnenor.business.lifeindex.activity.LifeIndexActivity
import com.alnenor.common.extensions.findActivity
import com.alnenor.container.air.AirActivity
import com.alnenor.container.coupon.CouponListActivity
import com.alnenor.container.solvefen.SolveFenActivity
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.container.humidity.HumidityDetailActivity
import com.alnenor.container.leafmap.LeafMapActivity
import com.alnenor.container.lightenhometown.LightenHomeTownActivity
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.ride.RideWeatherActivity
import com.alnenor.container.temp.TempDetailActivity
import com.alnenor.container.tide.activity.TideActivity
import com.alnenor.container.typhoon.activity.TyphoonDetailActivity
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.extension.parseDouble
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.ToastUtils2
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Holds no mutable state. Most string constants below are page keys that resolveIntent tests with
 * contains(), so a new key must not contain a key tested before it, or that earlier branch wins.
 */
object CRouter {

    // Page keys for popups and activity web pages
    const val activityPage = "activity"
    /**
     * isPopupUrl searches the whole URL for this text, not only the page key. In resolveIntent the
     * popup branch comes after popupMemberContrastPage, which also contains this text.
     */
    const val popupPage = "popup"

    // Life index detail pages → index parameter for LifeIndexActivity
    val indexPageTargets = mapOf(
        "page_index_angling" to "AnglingIndex",
        "page_index_fish" to "AnglingIndex",
        "page_index_trip" to "TravelIndex",
        "page_index_vendoring" to "StreetStallIndex",
        "page_index_cycling" to "CyclingIndex",
        "page_index_makeup" to "MakeUpIndex",
        "page_index_morning_exercise" to "MorningExerciseIndex",
        "page_index_uv" to "UltravioletIndex",
        "page_index_ultraviolet" to "UltravioletIndex",
        "page_index_drying" to "DryingIndex",
        "page_index_allergy" to "AllergyIndex",
        "page_index_delivering" to "TakeoutIndex",
        "page_index_photo" to "PhotographyIndex",
        "page_index_hotpot" to "HotPotIndex",
        "page_index_limit" to "limit",
        "page_index_num_lim" to "limit",
        "page_index_umbrella" to "RainGearIndex",
        "page_index_kite" to "KiteIndex",
        "page_index_clothing" to "DressingIndex",
        "page_index_boating" to "BoatingIndex",
        "page_index_mold" to "MildewIndex",
        "page_index_RoadCondition" to "RoadConditionIndex",
    )

    // Weather tab cards
    val weatherCardIds = listOf(
        "card_rain",
        "card_realtime",
        "card_todaytmw",
        "card_hourly",
        "card_15day_1skycon",
        "card_15day_2skycon",
        "card_prodata",
        "card_lifeindex",
        "card_sunmoon",
        "card_typhoon",
        "card_tide"
    )

    // Map tab layers
    val mapLayerIds = listOf(
        "btn_map_earth",
        "btn_map_3dcloud",
        "btn_map_vaporcloud",
        "button_moremap_rain",
        "btn_map_rain3h",
        "btn_map_wind",
        "btn_map_equake",
        "btn_map_rain48h",
        "btn_map_td48h",
        "btn_map_humi48h",
        "btn_map_tmp48h",
        "btn_map_visi48h",
        "btn_map_ccloud48h",
        "button_moremap_earthquake",
        "btn_map_typhoon",
        "button_moremap_wind",
        "btn_map_aqi",
        alertMapButton,
        glowMapButton,
    )

    const val realtimeViewPage = "page_realtime_view"

    const val historyViewPage = "page_history_view"

    const val aqiViewPage = "page_aqi_view"

    const val myCouponPage = "page_my_coupon"

    const val lifeIndexMainPage = "life_index_main_page"

    const val cyclingWeatherPage = "page_cycling_weather"

    const val drivingWeatherPage = "page_driving_weather"

    const val explorePage = "page_explore"

    const val addressViewPage = "page_address_view"

    const val chatbotPage = "chatbot_page"

    const val centerPersonalPage = "page_center_personal"

    const val home_picviewPage = "page_home_picview"

    const val homeMapviewPage = "page_home_mapview"

   const val memberViewPage = "page_member_view"

    const val myParcelPage = "page_my_parcel"

   const val feedbackViewPage = "page_feedback_view"

    const val lightupMapPage = "page_lightup_map"

    const val wechatChannel = "channel_wechat"

   /**
    * Contains invitePage, so resolveIntent must test it first; otherwise "page_invite_v2" would
    * open InvitationActivity.
    */
   const val inviteV2Page = "page_invite_v2"

   // 邀请有礼
   const val invitePage = "page_invite"

   // 邀好友领会员
   const val invitVipFriendPage = "page_invitevip_friend"

   /**
    * The same string is a key in indexPageTargets, and resolveIntent reaches it through that
    * table.
    */
   const val photoIndexPage = "page_index_photo"

   const val memberContrastPage = "page_member_contrast"

   /**
    * Spelled differently from memberContrastPage, so the two never match each other. It does
    * contain popupPage, which is why its branch is tested before the popup branch.
    */
   const val popupMemberContrastPage = "popup_menber_contrast"

   const val earthquakeViewPage = "page_earthquake_view"

   // 完善个人信息页
   const val completeMeInfoPage = "page_complete_me_info"

   // 登山指南
   const val mountainViewPage = "mountain_view"

   const val humiViewPage = "page_humi_view"

   const val atempViewPage = "page_atemp_view"

   const val selectJobPage = "page_select_job"

   const val flowerMapPage = "page_flower_map"

   const val foliageMapPage = "page_foliage_map"

   /**
    * A generic word: any page key that contains it and reaches this branch opens
    * ColumnArticlesActivity.
    */
   const val columnPage = "column"

   const val typhoonViewPage = "page_typhoon_view"

   // 首页切换主题
   const val setupThemePage = "page_setup_theme"

   const val tideViewPage = "page_tide_view"

   const val feedbackPage = "txc_feedback"

   // 预警地图
   const val alertMapButton = "btn_map_alert"
   /**
    * The two alert keys open AlertWithNearActivity with 0 and 1 respectively.
    */
   const val alertCurrentPage = "page_alert_current"
   const val alertNearbyPage = "page_alert_nearby"

   /**
    * Listed in mapLayerIds together with alertMapButton. Both are const, so they can be used there
    * even though they are declared later in the object.
    */
   const val glowMapButton = "btn_map_glow"

   const val brineVoForecastPage = "page_40day_forecast"

   /**
    * A logged-in user gets callBack at once. Otherwise a login flow tagged with pageName starts,
    * and callBack is reached only through onLoginSuccess with status 0; any other status shows
    * errorCode as an error toast instead.
    */
   fun runAfterLogin(
      activity: FragmentActivity,
      errorCode: Int,
      pageName: String,
      callBack: () -> Unit
   ) {
      if (UserManager.getInstance().isLoggedIn()) {
         callBack()
      } else {
         LoginManager.login(
            activity,
            LoginConfig()
               .withOnKeyLoginConfig(AuthScene(5))
               .withOriginLoginConfig(LoginMode(2))
               .withPageName(pageName)
               .withLoginCallBack(object : LoginCallback {
                  override fun onLoginSuccess(loginInfo: LoginInfo) {
                     // A success callback can still carry a non-zero status, so only 0 continues
                     // to callBack.
                     if (loginInfo.status == 0) {
                        callBack()
                     } else {
                        ToastUtils2.showError(errorCode)
                     }
                  }
               })
         )
      }
   }

   /**
    * indexId can be null, and then the "id" extra is stored as null. resolveIntent passes the
    * value it looked up in indexPageTargets.
    */
   fun lifeIndexIntent(context: Context, indexId: String?): Intent {
      return Intent(context, LifeIndexActivity::class.java).apply {
         putExtra("id", indexId)
      }
   }

   /**
    * Links starting with "http", which includes https, open AdWebviewActivity with sharing off,
    * but only when the context resolves to an Activity; otherwise nothing opens. Other links go
    * through resolveIntent, and a null result means that branch has already acted itself.
    */
   fun openUrl(url: String, context: Context) {
      if (url.startsWith("http")) {
         context.findActivity()?.let {
            it.startActivity(Intent(context, AdWebviewActivity::class.java).apply {
               putExtra("targetUrl", url)
               putExtra("canShare", false)
            })
         }
      } else {
         val intent = resolveIntent(url, context)
         if (intent != null) {
            context.startActivity(intent)
         }
      }
   }

   /**
    * Exceptions from startActivity, such as no app handling ACTION_VIEW for the URI, are printed
    * and swallowed, so the caller gets no failure signal.
    */
   fun openInBrowser(context: Context, url: String) {
      try {
         val intent = Intent()
         intent.action = Intent.ACTION_VIEW
         intent.data = url.toUri()
         context.startActivity(intent)
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   /**
    * The support event is tracked with the last known lon/lat string (empty when there is none)
    * and the device UUID before WeChat is checked, so it is logged even when the client is too
    * old.
    */
   fun openWechatService(context: Context) {
      val loc = LocationClient.getInstance().lastLocation?.getLonlatString() ?: ""
      val idfa = AppUtils.getUUID(AppInitializer.getContext())
      CommonEventTrack.trackSupportPopupFeedback(loc, idfa)

      val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
      // Only clients whose supported API level reaches this threshold get the chat request; older
      // or missing clients get a toast.
      if (wxApi.wxAppSupportAPI >= 671090490) {
         val req = WXOpenCustomerServiceChat.Req()
         req.corpId = "YOUR_WECOM_CORP_ID"
         req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
         wxApi.sendReq(req)
      } else {
         ToastUtils.show(context, ResourceHelper.getString(R.string.ssdk_wechat_client_inavailable))
      }
   }

   /**
    * resolveIntent returns null only from branches that start their screen themselves, or from the
    * invite-v2 branch when no FragmentActivity is found. This fallback turns every such null into
    * a WeatherActivity Intent as well.
    */
   @Deprecated("use launch instead")
   fun resolveIntentOrHome(url: String, context: Context): Intent {
      return resolveIntent(url, context) ?: Intent(context, WeatherActivity::class.java)
   }

   /**
    * Works on the raw URL, so "popup" anywhere, even inside a query string, counts.
    */
   fun isPopupUrl(url: String) = url.contains(popupPage)

   fun pageKey(url: String): String {
      val pageName = if (url.startsWith("cy://")) {
         val uri = url.toUri()
         uri.host ?: url.substring(url.lastIndexOf("/") + 1)
      } else if (url.contains("?")) {
         url.substring(0, url.indexOf("?"))
      } else {
         url.substring(url.lastIndexOf("/") + 1)
      }
      return pageName
   }

   // Map layer code → layer button id
   fun mapLayerForCode(code: Int): String =
      when (code) {
         // Codes 0, 11, 12 and any unknown code fall back to the 3-hour rain layer.
         // mapLayerCodeForLabel is not an exact inverse: 4 gives "btn_map_rain3h", which maps back
         // to 0. The "button_moremap_" wind and earthquake ids share codes with their btn_map_
         // ids, and unlisted ids such as button_moremap_rain or btn_map_alert give 0.
         1 -> "btn_map_aqi"
         2 -> "btn_map_rain48h"
         3 -> "btn_map_earth"
         4 -> "btn_map_rain3h"
         5 -> "btn_map_tmp48h"
         6 -> "btn_map_td48h"
         7 -> "btn_map_humi48h"
         8 -> "btn_map_visi48h"
         9 -> "btn_map_vaporcloud"
         10 -> "btn_map_3dcloud"
         13 -> "btn_map_ccloud48h"
         14 -> "btn_map_equake"
         15 -> "btn_map_wind"
         16 -> "btn_map_typhoon"
         17 -> "btn_map_glow"
         else -> "btn_map_rain3h"
      }

   // Reverse: layerName → code
   fun mapLayerCodeForLabel(layerName: String): Int =
      when(layerName) {
         "btn_map_earth" -> 3
         "btn_map_3dcloud" -> 10
         "btn_map_vaporcloud" -> 9
         "btn_map_rain3h" -> 0
         "btn_map_wind" -> 15
         "btn_map_equake" -> 14
         "btn_map_rain48h" -> 2
         "btn_map_td48h" -> 6
         "btn_map_humi48h" -> 7
         "btn_map_tmp48h" -> 5
         "btn_map_visi48h" -> 8
         "btn_map_ccloud48h" -> 13
         "button_moremap_earthquake" -> 14
         "btn_map_typhoon" -> 16
         "button_moremap_wind" -> 15
         "btn_map_aqi" -> 1
         "btn_map_glow" -> 17
         else -> 0
      }

   // Branch order matters: page keys are matched with contains()
   fun resolveIntent(
      url: String, context: Context
   ): Intent? {
      // Branches run top to bottom and the first hit wins. Overlaps are settled by order:
      // inviteV2Page is tested before invitePage, popupMemberContrastPage before popupPage, and
      // the broad popup and activity tests come late.
      val pageName = pageKey(url)
      when {
         // scenic_id is inserted into the mountain-view path under UrlConfig.h5Host.
         pageName.contains(mountainViewPage) -> {
            return Intent(context, AdWebviewActivity::class.java).apply {
               val uri = url.toUri()
               val scenicId = uri.getQueryParameter("scenic_id")
               putExtra("targetUrl", "${UrlConfig.h5Host}/mountain-view/mountain/$scenicId")
            }
         }

         pageName.contains(memberViewPage) -> {
            return VipCenterHelper.createVipCenterIntent(context).apply {
               putExtra("from_page", activityPage)
            }
         }

         pageName.contains(setupThemePage) -> {
            return Intent(context, ThemeActivity::class.java)
         }

         pageName.contains(selectJobPage) -> {
            return Intent(context, BeginGuideActivity::class.java).apply {
               putExtra("guide_type", 2)
            }
         }

         pageName.contains(memberContrastPage) -> {
            return Intent(context, SVIPComparisonActivity::class.java)
         }

         pageName.contains(popupMemberContrastPage) -> {
            return Intent(context, SVIPComparisonActivity::class.java).apply {
               putExtra("openType", "pop")
            }
         }

         pageName.contains(centerPersonalPage) -> {
            return AppCenterIntents.createWeatherIntent(context)
         }

         pageName.contains(addressViewPage) -> {
            return Intent(context, AddressActivity::class.java)
         }

         pageName.contains(chatbotPage) -> {
            return Intent(context, AssistantActivity::class.java)
         }

         pageName.contains(completeMeInfoPage) -> {
            return Intent(context, EdItUserInfoActivity::class.java)
         }

         // home_picview, home_mapview and explore map to WeatherActivity tabs 0, 1 and 2. The card
         // and layer branches below reuse tabs 0 and 1.
         pageName.contains(home_picviewPage) -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("select_tab", 0)
            }
         }

         pageName.contains(homeMapviewPage) -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("select_tab", 1)
            }
         }

         // Tracks a deeplink history view and starts HistoryWeatherActivity directly. The null
         // result leaves openUrl with nothing more to start.
         pageName.contains(historyViewPage) -> {
            HistoryTracker.trackHistoryView("deeplink")
            HistoryWeatherActivity.start(context, null)
            return null
         }

         pageName.contains(explorePage) -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("select_tab", 2)
            }
         }

         pageName.contains(aqiViewPage) -> {
            return Intent(context, AirActivity::class.java)
         }

         // column_id is set only when the id parameter exists; otherwise the Activity gets no
         // column id.
         pageName.contains(columnPage) -> {
            return Intent(context, ColumnArticlesActivity::class.java).apply {
               val uri = url.toUri()
               val position = uri.getQueryParameter("id")
               if (position != null) {
                  putExtra("column_id", position)
               }
            }
         }

         // Acts only when the context resolves to a FragmentActivity; otherwise nothing opens.
         // Null is returned in both cases, because any web page is started from inside the login
         // gate.
         pageName.contains(inviteV2Page) -> {
            (context.findActivity() as? FragmentActivity)?.let { activity ->
               val pageParam = try {
                  val uri = url.toUri()
                  // The page parameter becomes the login page name; a missing or empty value, or a
                  // parse error, gives "other".
                  uri.getQueryParameter("page")?.takeIf { it.isNotEmpty() } ?: "other"
               } catch (e: Throwable) {
                  e.printStackTrace(); "other"
               }
               runAfterLogin(activity, R.string.look_activity_login, pageParam) {
                  context.startActivity(
                     AdWebviewActivity.
                     createIntent(
                        context, UrlConfig.inviteRewardUrl,true,""))
               }
            }
            return null
         }

         // Logged-out users are sent to LoginActivity with endto "INVITATION" instead of the
         // invitation page.
         pageName.contains(invitVipFriendPage) || pageName.contains(invitePage) -> {
            return if (UserManager.getInstance().isLoggedIn()) {
               Intent(context, InvitationActivity::class.java)
            } else {
               Intent(context, LoginActivity::class.java).putExtra("endto", "INVITATION")
            }
         }

         pageName.contains(lifeIndexMainPage) -> {
            return Intent(context, LifeIndexColumnActivity::class.java)
         }

         pageName.contains(earthquakeViewPage) -> {
            return Intent(context, EarthquakeListActivity::class.java)
         }

         // Missing parameters are parsed from an empty string. Any exception while reading id, lat
         // or lng opens the map with an empty id at 0.0, 0.0 instead of failing.
         pageName.contains(flowerMapPage) -> {
            return try {
               val uri = url.toUri()
               val id = uri.getQueryParameter("id") ?: ""
               val lat = (uri.getQueryParameter("lat") ?: "").parseDouble()
               val lng = (uri.getQueryParameter("lng") ?: "").parseDouble()
               FlowerMapActivity.createIntent(context, id, lat, lng)
            } catch (e: Throwable) {
               e.printStackTrace()
               FlowerMapActivity.createIntent(context,"",0.0,0.0)
            }
         }

         pageName.contains(foliageMapPage) -> {
            return Intent(context, LeafMapActivity::class.java)
         }

         pageName.contains(tideViewPage) -> {
            return Intent(context, TideActivity::class.java)
         }

         // post_id is forwarded only when present.
         pageName.contains(feedbackPage) -> {
            return Intent(context, FeedbackActivity::class.java).apply {
               val uri = url.toUri()
               val postId = uri.getQueryParameter("post_id")
               if (postId != null) {
                  putExtra("post_id", postId)
               }
            }
         }

         // These three table tests need an exact match, unlike the contains() tests:
         // "page_index_uv" hits, "x/page_index_uv" does not. Several keys share a target, e.g.
         // page_index_uv and page_index_ultraviolet both give UltravioletIndex.
         indexPageTargets.contains(pageName) -> {
            return lifeIndexIntent(context, indexPageTargets[pageName]).apply {
               putExtra("page_source", "none")
            }
         }

         // The exact card id is passed as select_card with tab 0; a layer id below is passed as
         // select_layer with tab 1.
         pageName in weatherCardIds -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("select_tab", 0)
               putExtra("select_card", pageName)
            }
         }

         pageName in mapLayerIds -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("select_tab", 1)
               putExtra("select_layer", pageName)
            }
         }

         pageName.contains(cyclingWeatherPage) -> {
            return RideWeatherActivity.createIntent(context)
         }

         pageName.contains(drivingWeatherPage) -> {
            return SolveFenActivity.createIntent(context)
         }

         pageName.contains(feedbackViewPage) -> {
            return Intent(context, WeatherFeedbackActivity::class.java)
         }

         pageName.contains(wechatChannel) -> {
            // No Intent; launches WeChat customer-service chat as a side effect.
            openWechatService(context)
            return null
         }

         pageName.contains(realtimeViewPage) -> {
            PushDetailsActivity.start(context)
            return null
         }

         // Passes the current location's address, or an empty string when there is no current
         // location.
         pageName.contains(humiViewPage) -> {
            HumidityDetailActivity.start(
               context,
               LocationClient.getInstance().currentLocation?.address ?: ""
            )
            return null
         }

         pageName.contains(atempViewPage) -> {
            TempDetailActivity.start(context)
            return null
         }

         pageName.contains(myParcelPage) -> {
            return AdWebviewActivity.
            createIntent(
               context, UrlConfig.giteListUrl,false,"")
         }

         pageName.contains(lightupMapPage) -> {
            return LightenHomeTownActivity.createIntent(context)
         }

         // The whole URL, not only the key, is passed as push_open_dialog.
         pageName.contains(popupPage) -> {
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("push_open_dialog", url)
            }
         }

         pageName.contains(activityPage) -> {
            return Intent(context, AdWebviewActivity::class.java).apply {
               val uri = if (url.startsWith("activity")) "cy://$url".toUri() else url.toUri()
               putExtra("targetUrl", uri.getQueryParameter("url"))
            }
         }

         pageName.contains(brineVoForecastPage) -> {
            return BrineVoDetailActivityV2.
            createIntent(context, true)
         }

         pageName.contains(alertCurrentPage) -> {
            return AlertWithNearActivity.createIntent(context, 0)
         }

         pageName.contains(alertNearbyPage) -> {
            return AlertWithNearActivity.createIntent(context, 1)
         }

         pageName.contains(myCouponPage) -> {
            return CouponListActivity.createIntent(context)
         }

         // Starts the typhoon screen directly with fromPage "operation" and returns null.
         pageName.contains(typhoonViewPage) -> {
            TyphoonDetailActivity.start(context, fromPage = "operation")
            return null
         }

         else -> {
            // Unknown / catch-all deeplink
            PopupTracker.trackUpgradePopupShow(pageName)
            // Each unmatched key is tracked as an upgrade-popup show and opens WeatherActivity
            // with the update-check dialog, so the else branch never returns null.
            return Intent(context, WeatherActivity::class.java).apply {
               putExtra("show_check_update_dialog", true)
            }
         }
      }
   }
}

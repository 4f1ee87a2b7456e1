/*
 * Robolectric tests drive the home tools against the fixture server in TestServer. Most tests
 * store a reply with TestServer.put, build an activity or call a helper, then poll with
 * TestServer.waitFor until a view, a started intent or a spoken text matches. The stored reply has
 * to exist before the screen that requests it is built. The tests also set process-wide
 * singletons: LocationClient's place, ForecastDataRepo's cache, UserManager's user and the
 * AppInitializer flag. The share test puts the comment flag and the user back at its end; the
 * others leave what they set.
 */
package com.alnenor

import android.Manifest
import android.content.Intent
import android.content.pm.ProviderInfo
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import app.home.share.WeatherShareHelper
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.PushIntentDispatcher
import com.alnenor.container.ai.AiVoiceActivity
import com.alnenor.container.cardorder.CardOrderActivityV2
import com.alnenor.entity.CLocation
import com.alnenor.entity.UserInfo
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.popwindow.CommentDialog
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.util.TTSManager
import com.alnenor.util.UserManager
import com.alnenor.utils.CardOrderUtils
import com.alnenor.view.card.CardPackage
import com.alnenor.view.card.WeatherHourRainCard
import com.amap.api.maps.model.LatLng
import com.liulishuo.okdownload.OkDownloadProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.time.Duration

/** Home tools: the push detail page, card order, screenshot share and the spoken weather. */
@RunWith(RobolectricTestRunner::class)
class HomeToolsTest {

    /**
     * The forecast is stored under the coordinates that the push payload's "location" carries,
     * which is the key the detail page fetches.
     */
    @Test
    fun pushOfOtherKindOpensTheDetailPageWithTheWeatherOfItsPlace() {
        TestServer.put("weather/116.4,39.9.json", """{"status":"ok","server_time":0,"result":{"primary":0,
            "realtime":{"temperature":21.4,"humidity":0.65,"skycon":"CLEAR_DAY","apparent_temperature":19.6},
            "minutely":{"datasource":"radar","precipitation_2h":[0.0]}}}""")
        // The non-null assertion fails the test at once if the dispatcher gives no intent for this
        // payload.
        val intent = PushIntentDispatcher.dispatchPushIntent(RuntimeEnvironment.getApplication(),
            mapOf("event_type_detail" to "8", "title" to "大风", "location" to "116.4,39.9"))!!
        assertEquals(PushDetailsActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(PushDetailsActivity::class.java, intent).setup().get()
        val temp = page.findViewById<View>(R.id.pushCurrentWeatherCard).findViewById<TextView>(R.id.temp)
        // The weather loads asynchronously, so the test waits for any text first; the reply's 21.4
        // is expected to show as "21°".
        TestServer.waitFor { temp.text.isNotEmpty() }
        assertEquals("21°", temp.text.toString())
        assertEquals("大风", page.binding.titlebarTextview.text.toString())
    }

    @Test
    fun hidingAndShowingACardOnTheOrderPageChangesTheHomeCards() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardOrderActivityV2::class.java).putExtra("is_home", true)
        val page = Robolectric.buildActivity(CardOrderActivityV2::class.java, intent).setup().get()
        // Clicks the action control of the item at pos in the given list. The waitFor with a
        // condition that is already true then gives one pass before the next check.
        fun tap(list: Int, pos: Int) {
            page.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(pos)!!.itemView
                .findViewById<View>(R.id.view_card_action_delegate).performClick()
            TestServer.waitFor { true }
        }
        // Inflates a fresh CardPackage on each call, so refreshOrder reads the stored order rather
        // than a view built before the change.
        val home = { LayoutInflater.from(page).inflate(R.layout.bottom_sheet_layout, null) as CardPackage }
        // Slot 1 holds the displayed order and slot 2 the hidden one. After hiding C02, slot 2
        // reads "C02". Once it is shown again, slot 2 reads "EMPTY", and after a reset it reads
        // "".
        assertTrue(CardOrderUtils.getCardOrderString(1).startsWith("C02,C03,"))
        tap(R.id.rvDisplayedCards, 0) // 降水预报 (C02) to the hidden cards
        assertFalse(CardOrderUtils.getCardOrderString(1).contains("C02"))
        assertEquals("C02", CardOrderUtils.getCardOrderString(2))
        assertEquals(View.GONE, (home().apply { refreshOrder() }.findCardByUid("C02") as View).visibility)
        tap(R.id.rvHiddenCards, 0) // and back: it goes last
        assertTrue(CardOrderUtils.getCardOrderString(1).startsWith("C03,") && CardOrderUtils.getCardOrderString(1).endsWith(",C02"))
        assertEquals("EMPTY", CardOrderUtils.getCardOrderString(2))
        val cards = home().apply { refreshOrder() }
        assertEquals(View.VISIBLE, (cards.findCardByUid("C02") as View).visibility)
        // The restored card sits after C16, at the end of the displayed list.
        assertTrue(cards.indexOfCardByUid("C02") > cards.indexOfCardByUid("C16"))
        page.findViewById<View>(R.id.tvReset).performClick() // 恢复默认
        TestServer.waitFor { CardOrderUtils.getCardOrderString(1).startsWith("C02,C03,") }
        assertEquals("", CardOrderUtils.getCardOrderString(2))
    }

    @Test
    fun aCardOrderPageTheTabsDroppedIsMadeAgainWhenPagedBackTo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardOrderActivityV2::class.java).putExtra("is_home", true)
        val page = Robolectric.buildActivity(CardOrderActivityV2::class.java, intent).setup().get()
        val pager = page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        (pager.getChildAt(0) as RecyclerView).setItemViewCacheSize(0) // a page leaving the screen is dropped at once
        // Each 100 ms idle lets the page switch and the fragment removal finish before the next
        // step.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pager.setCurrentItem(0, false) // the home page's fragment was removed: the pager asks for it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A nonzero item count shows that the recreated home page filled its list again.
        assertTrue(page.findViewById<RecyclerView>(R.id.rvDisplayedCards).adapter!!.itemCount > 0)
    }

    @Test
    fun sharingTheHomeWeatherToWechatReachesTheShareSheetAndArmsTheCommentPrompt() {
        TestServer.put("weather/116.4,39.9.json", """{"status":"ok","server_time":0,"result":{"primary":0,
            "forecast_keypoint":"今天晴","realtime":{"temperature":21.4,"humidity":0.65,"skycon":"CLEAR_DAY"}}}""")
        LocationClient.getInstance().currentLocation = CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京" }
        // runBlocking calls the suspend request, and getOrNull()!! fails the test if the request
        // failed. The cached result is what the share text is built from.
        ForecastDataRepo.getInstance().cacheCurrentWeather(runBlocking { ForecastDataRepo.getInstance().requestForecastWeather("116.4,39.9") }.getOrNull()!!)
        AppInitializer.commentFeedbackFlag = true // the remote switch of the comment prompt
        // createTime is in seconds, set 30 days back (30 × 86400 s), for a logged-in user.
        UserManager.getInstance().setUserInfo(UserInfo().apply { uuid = "u-3"; isLogin = 1; createTime = System.currentTimeMillis() / 1000 - 30 * 86400 })
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WeatherShareHelper.shareWeather(home) // the home title bar's share button
        // The latest popup window is the share panel that shareWeather opened.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.share_wechat).performClick()
        TestServer.waitFor { true }
        // The started activity wraps the send intent in EXTRA_INTENT, which is where the text is
        // read from.
        val sheet = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sheet.getStringExtra(Intent.EXTRA_TEXT)!!
        // "21°C晴" comes from 21.4 and CLEAR_DAY, and "今天晴" from forecast_keypoint. "--" stands
        // where the reply has no air data, and the text ends with the place's lonlat.
        assertTrue(text, text.startsWith("我这里：21°C晴，空气质量：--，今天晴") && text.endsWith("lonlat=116.4,39.9"))
        assertFalse(popup.isShowing)
        // The share sets shareRewarded, and showCommentDialog consumes it: the flag is true before
        // that call and false after.
        assertTrue(WeatherShareHelper.shareRewarded)
        WeatherShareHelper.showCommentDialog(home) // back on the home page (onResume)
        assertTrue(ShadowDialog.getLatestDialog() is CommentDialog && ShadowDialog.getLatestDialog().isShowing)
        assertFalse(WeatherShareHelper.shareRewarded)
        // Resets the global switch and the user so later tests start without them.
        AppInitializer.commentFeedbackFlag = false
        UserManager.getInstance().setUserInfo(null)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun theRainCardsSpeakerReadsTheDayForecastOfThePlaceThenTheRainHint() {
        // The daily arrays hold yesterday and today, and the speech reads index 1: CLOUDY, max
        // 25.6 spoken as 25, RAIN, min -3.2 spoken as 零下3, and AQI 120 spoken as 轻度污染. Both values
        // lose their fraction toward zero.
        TestServer.put("weather/116.4,39.9.json", """{"status":"ok","server_time":0,"result":{"primary":0,
            "realtime":{"temperature":21.4,"skycon":"CLOUDY","precipitation":{"nearest":{"distance":120.0}}},
            "minutely":{"datasource":"radar","precipitation":[0.0],"description":"附近无雨"},
            "daily":{"skycon_08h_20h":[{"value":"CLEAR_DAY"},{"value":"CLOUDY"}],"skycon_20h_32h":[{"value":"CLEAR_NIGHT"},{"value":"RAIN"}],
            "temperature_08h_20h":[{"max":20},{"max":25.6}],"temperature_20h_32h":[{"min":9},{"min":-3.2}],
            "air_quality":{"aqi":[{"avg":{"chn":40}},{"avg":{"chn":120}}]}}}}""")
        LocationClient.getInstance().currentLocation = CLocation().apply { latLng = LatLng(39.9, 116.4); address = "北京" }
        val weather = runBlocking { ForecastDataRepo.getInstance().requestForecastWeather("116.4,39.9") }.getOrNull()!!
        weather.result!!.refreshAll()
        ForecastDataRepo.getInstance().cacheCurrentWeather(weather)
        File(TestServer.dataDir, "v3_weatheraudio_brief").deleteRecursively() // no AI brief for the place: the device speaks
        TTSManager.get(RuntimeEnvironment.getApplication()).initTts() // as WeatherActivity does at start
        // The audio permission is granted before the speaker is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = WeatherHourRainCard(home).also { home.setContentView(it) }
        card.setData(weather.result!!.minutely, weather.result!!.realtime, false)
        // The speaker icon appears only after setData has run, so the click waits for it.
        TestServer.waitFor { card.findViewById<View>(R.id.iv_noti) != null }
        card.findViewById<View>(R.id.iv_noti).performClick()
        // The last TextToSpeech instance is the one that initTts created.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        TestServer.waitFor { tts.lastSpokenText != null }
        val spoken = tts.lastSpokenText
        assertTrue(spoken, spoken.contains("为您播报北京天气。今天是") && spoken.endsWith(
            "今天白天阴，最高温度25摄氏度，，今天夜间雨，最低温度零下3摄氏度，，空气质量，轻度污染，附近无雨"))

        // a place with no address yet: the report names no place (it said "null")
        LocationClient.getInstance().currentLocation!!.address = null
        // With the address cleared, a second tap must speak a new text, which the wait on a change
        // detects.
        card.findViewById<View>(R.id.iv_noti).performClick()
        TestServer.waitFor { tts.lastSpokenText != spoken }
        assertTrue(tts.lastSpokenText, tts.lastSpokenText.contains("为您播报天气。今天是"))
    }

    @Test
    fun theAiVoicePagePlaysTheBriefOfThePlaceAndReplayAsksANonSvipUserToJoin() {
        // The trailing slash is trimmed so the stored URL has a single slash before /__files.
        val base = System.getProperty("alnenor.server").trimEnd('/')
        TestServer.put("v3_weatheraudio_brief/116.4,39.9.json", """{"url":"$base/__files/audio/beijing.mp3"}""")
        TestServer.put("files/audio/beijing.mp3", "ID3")
        // Android creates the library's manifest provider at process start; Robolectric tests don't
        Robolectric.buildContentProvider(OkDownloadProvider::class.java).create(ProviderInfo().apply { authority = "com.alnenor.huawei.com.liulishuo.okdownload" })
        // The player reports a 2000 ms clip that is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // the player's view of the clip
        val intent = Intent(RuntimeEnvironment.getApplication(), AiVoiceActivity::class.java)
            .putExtra("latitude", 39.9).putExtra("longitude", 116.4) // as AiVoiceActivity.launch
        val page = Robolectric.buildActivity(AiVoiceActivity::class.java, intent).setup().get()
        val des = page.findViewById<TextView>(R.id.tvDes)
        val clock = shadowOf(Looper.getMainLooper())
        // Each poll advances the main looper 50 ms so the download and the player callbacks run,
        // until the status reads ai_tts_playing.
        TestServer.waitFor { clock.idleFor(Duration.ofMillis(50)); des.text.toString() == page.getString(R.string.ai_tts_playing) }
        // The clip was downloaded under filesDir/alnenor/audio before it played.
        assertTrue(File(page.filesDir, "alnenor/audio/beijing.mp3").isFile)
        // Three seconds pass the 2000 ms clip, so playback ends and the status text moves on to
        // ai_tts_more_building.
        clock.idleFor(Duration.ofSeconds(3))
        assertEquals(page.getString(R.string.ai_tts_more_building), des.text.toString())
        // With no user set, tapping the status icon starts a page whose from_page extra is
        // "chat_voicepack".
        page.findViewById<View>(R.id.ivStatus).performClick()
        assertEquals("chat_voicepack", shadowOf(page).nextStartedActivity.getStringExtra("from_page"))
    }
}

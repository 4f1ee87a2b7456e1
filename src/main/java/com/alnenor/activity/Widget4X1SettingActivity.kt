/*
 * Runs the configuration screen for a 4x1 home-screen weather widget and shows a live preview of
 * it. onCreate reads the stored clock, style, location and background-alpha settings, inflates the
 * matching preview layout and fills it from the last known location. Clock, style and alpha go to
 * AppStatusDao, while the chosen location goes to the cloud SharedPreferences. Changing the clock
 * switch or the style swaps the preview layout through changeLayout and refills it with
 * setWidgetView. Favorite places load asynchronously into places and back the location dialog.
 * Back and the title-bar button both end through finishConfigure, which returns the widget id.
 */
package com.alnenor.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Scene
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.ViewModelProvider

import com.alnenor.container.address.videmodel.AddressViewModel
import com.alnenor.entity.CLocation
import com.alnenor.provider.DataProvider
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.util.AppUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.widget.WidgetHelper

import app.label.LabelModel

import dao.AppStatusDao

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Widget4X1SettingActivity : BaseWidgetActivity() {

    private var widgetBackground: View? = null
    private var widgetView: View? = null
    private var widgetBackgroundIv: ImageView? = null
    private var skyconDesc = ""
    private var address = ""
    /**
     * Kept as the preview icon when the location has no skycon; setWidgetView overwrites it only
     * for a non-empty skycon.
     */
    private var skyconResource: Int = R.drawable.skyicon_sunshine_widget

    /**
     * These preview texts stay as shown when cLocation is null, because setWidgetView replaces
     * them only when a location exists.
     */
    private var temperature = "26°"
    private var oneHour: String = "未来两小时不会下雨"
    private var aqi = " 10"
    private var aqiResource: Int = R.drawable.notification_pm_excellent_color
    private var cLocation: CLocation? = null
    private var widgetClockSwitchBtn: ToggleButton? = null
    private var sharedPreferences: SharedPreferences? = null

    /**
     * 0 means match real-time weather, 1 dark and 2 light. It is the preselected row of the style
     * dialog and also drives chooseLayout.
     */
    private var styleCheckedItem = 0
    /**
     * -1 means not yet resolved. The location dialog matches the stored name or lonLat against
     * favorites only while this is negative, so the first match sticks.
     */
    private var locationCheckedItem = -1
    private var styleTv: TextView? = null
    private var locationTv: TextView? = null

    private var viewWidgetLayout: FrameLayout? = null

    /**
     * Both are parsed in onCreate from the stored "name,lonLat:coords" preference and are used
     * only to preselect a favorite.
     */
    private var lonLat: String? = null
    private var location: String? = null

    private var widgetBackgroundTransparentSeekbar: AppCompatSeekBar? = null
    private var widgetBackgroundTransparentTv: TextView? = null
    private var appStatusDao: AppStatusDao? = null
    private var mAddressViewModel: AddressViewModel? = null
    /**
     * Null until getFavoritePlaces succeeds; until then the location dialog lists only "my
     * position".
     */
    private var places: JSONArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarGray(this)
        setContentView(R.layout.widget_setting_activity)
        viewWidgetLayout = findViewById(R.id.view_widget_layout)
        findViewById<TextView>(R.id.common_titlebar_textview).text = getString(R.string.set_widget_activity)
        appStatusDao = AppStatusDao()
        sharedPreferences = AppUtils.getCloudSp(this)

        address = getString(R.string.my_position)

        // A value in AppStatusDao wins; only when it is missing is the older preference read, and
        // that defaults to showing the clock.
        var clock: Boolean
        val appStatus = appStatusDao?.getStatus("widget_x1_clock")
        if (appStatus == null) {
            clock = sharedPreferences?.getBoolean("widget_x1_clock", true) ?: true
        } else {
            clock = TextUtils.equals(appStatus.value, "1")
        }

        widgetClockSwitchBtn = findViewById(R.id.widget_clock_switch_btn)
        widgetClockSwitchBtn?.isChecked = clock

        styleTv = findViewById<TextView>(R.id.style_tv)
        locationTv = findViewById<TextView>(R.id.location_tv)

        val appStatus1 = appStatusDao?.getStatus("widget_x1_style_type")
        // An empty value maps to match-weather (0) and "dark" maps to 1. Any other non-empty value
        // is treated as light (2).
        val styleType = appStatus1?.value ?: ""
        if (TextUtils.isEmpty(styleType)) {
            styleTv?.setText(R.string.match_real_time_weather)
            styleCheckedItem = 0
        } else {
            if (styleType == "dark") {
                styleTv?.setText(R.string.widget_style_dark)
                styleCheckedItem = 1
            } else {
                styleTv?.setText(R.string.widget_style_light)
                styleCheckedItem = 2
            }
        }

        // The stored value looks like "Park,lonLat:116.3,39.9", which splits into location "Park"
        // and lonLat "116.3,39.9". An empty value means "my position". Without the separator,
        // get(1) throws, the exception is caught and lonLat stays null.
        val oldLocationLonLat = sharedPreferences?.getString("4x1widget_location", "")
        if (TextUtils.isEmpty(oldLocationLonLat)) {
            locationTv?.setText(R.string.my_position)
            locationCheckedItem = 0
        } else {
            location = oldLocationLonLat?.split(",lonLat:")?.get(0)
            try {
                lonLat = oldLocationLonLat?.split(",lonLat:")?.get(1)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            locationTv?.setText(location)
        }

        // The DAO stores alpha as 0–255 and the seekbar shows a percent. For example, a stored 165
        // becomes 165*100/255 = 64. A null value falls back to 65 and is still scaled, to 25. An
        // unparsable value throws before assignment, so the unscaled 65 remains.
        var transparentValue = 65
        val appStatus2 = appStatusDao?.getStatus("widget_x1_background_alpha")
        if (appStatus2 != null) {
            try {
                transparentValue = appStatus2.value?.toInt() ?: 65
                transparentValue = transparentValue * 100 / 255
            } catch (throwable: Throwable) {
            }
        }
        widgetBackgroundTransparentSeekbar = findViewById(R.id.widget_background_transparent_seekbar)
        widgetBackgroundTransparentTv = findViewById(R.id.widget_background_transparent_tv)
        // Progress and the switch state are set before setListener attaches the listeners, so
        // these initial values are neither saved back nor trigger a layout change.
        widgetBackgroundTransparentSeekbar?.progress = transparentValue
        widgetBackgroundTransparentTv?.text = "${transparentValue}%"
        setListener()
        initObserve()

        // The preview is inflated at full width and wrap-content height. setWidgetView then finds
        // its child views through the activity's findViewById.
        widgetView = LayoutInflater.from(this).inflate(chooseLayout(), null)
        viewWidgetLayout?.addView(widgetView, FrameLayout.LayoutParams(-1, -2))
        setWidgetView(clock)
        // Runs asynchronously; the location row becomes visible only once a non-empty list
        // arrives.
        getFavoritePlaces()

        TrackEventHelper.trackEventAttribute("desktop_widget_show", "widget_type", "facts_weather_lite")
    }

    /**
     * Back is routed to finishConfigure so the host receives RESULT_OK with the widget id instead
     * of a plain finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishConfigure()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 监听初始化
     * */
    private fun initObserve() {
        mAddressViewModel = ViewModelProvider(this)[AddressViewModel::class.java]
    }


    override fun onPause() {
        super.onPause()
    }

    @Suppress("ClickableViewAccessibility")
    private fun setListener() {
        findViewById<View>(R.id.common_titlebar_leftbutton)?.setOnClickListener {
            finishConfigure()
        }
        // Persists "1" or "0", which onCreate reads back as the clock state, and then rebuilds the
        // preview because clock and no-clock use different layouts.
        widgetClockSwitchBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appStatusDao?.save("widget_x1_clock", "1")
            } else {
                appStatusDao?.save("widget_x1_clock", "0")
            }
            changeLayout()
        }
        widgetBackgroundTransparentSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The preview updates live while dragging, converting percent to alpha; for
                // example 50 gives 255*50/100 = 127. The value is persisted only in
                // onStopTrackingTouch.
                widgetBackgroundIv?.imageAlpha = 255 * progress / 100
                widgetBackgroundTransparentTv?.text = "${progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Stored as 0–255 so that onCreate can scale it back to a percent.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                appStatusDao?.save("widget_x1_background_alpha", (255 * (widgetBackgroundTransparentSeekbar?.progress
                    ?: 0) / 100).toString())
            }
        })

        findViewById<View>(R.id.style_layout).setOnClickListener {
            val builder = AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this))
            builder.setTitle(R.string.theme)
            val styles = arrayOf(getString(R.string.match_real_time_weather), getString(R.string.widget_style_dark), getString(R.string.widget_style_light))

            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            // Picking the already-selected row only dismisses the dialog. A new row updates the
            // label, persists the style and swaps the preview layout.
            builder.setSingleChoiceItems(styles, styleCheckedItem) { dialog, newCheckItem ->
                if (styleCheckedItem != newCheckItem) {
                    styleCheckedItem = newCheckItem
                    when (newCheckItem) {
                        0 -> {
                            styleTv?.setText(R.string.match_real_time_weather)
                            // An empty string is saved for match-weather, and onCreate reads empty
                            // as style 0.
                            appStatusDao?.save("widget_x1_style_type", "")
                        }
                        1 -> {
                            styleTv?.setText(R.string.widget_style_dark)
                            appStatusDao?.save("widget_x1_style_type", "dark")
                        }
                        else -> {
                            styleTv?.setText(R.string.widget_style_light)
                            appStatusDao?.save("widget_x1_style_type", "light")
                        }
                    }
                    changeLayout()
                }
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            dialog.window?.setLayout(
                (ScreenUtils.getSafeScreenWidth(this) - PixelUtils.dpToPx(this, 20f)).toInt(),
                -2
            )
        }

        findViewById<View>(R.id.location_layout).setOnClickListener {
            val builder = AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this))
            builder.setTitle(R.string.widget_location)
            // Taken as a local copy so that building the items and handling the selection index
            // the same array, even if getFavoritePlaces replaces places meanwhile.
            val currentPlaces = places
            val placesLength = currentPlaces?.length() ?: 0
            // Row 0 is "my position", and row i corresponds to places[i-1].
            val items = Array(placesLength + 1) { "" }
            items[0] = getString(R.string.my_position)

            currentPlaces?.let { favoritePlaces ->
                if (favoritePlaces.length() > 0) {
                    for (index in 1..favoritePlaces.length()) {
                        try {
                            items[index] = LabelModel.formatAddress(favoritePlaces.getJSONObject(index - 1))
                            val itemLonLat = favoritePlaces.getJSONObject(index - 1).optString("lonlat")
                            // Preselects the first favorite whose formatted name equals the stored
                            // name or whose lonlat equals the stored lonLat, but only while
                            // nothing is selected yet.
                            if (locationCheckedItem < 0 && (TextUtils.equals(location, items[index]) || TextUtils.equals(lonLat, itemLonLat))) {
                                locationCheckedItem = index
                            }
                        } catch (e: JSONException) {
                            // A malformed entry still occupies its row under a placeholder label,
                            // so the row indexes stay aligned with places.
                            items[index] = ResourceUtil.getString(R.string.widget_no_use)
                            if (locationCheckedItem < 0 && TextUtils.equals(location, items[index])) {
                                locationCheckedItem = index
                            }
                            e.printStackTrace()
                        }
                    }
                }
            }

            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setSingleChoiceItems(items, locationCheckedItem) { dialog, newCheckItem ->
                if (locationCheckedItem != newCheckItem) {
                    locationCheckedItem = newCheckItem
                    // Row 0 leaves this empty, and storing an empty string makes onCreate show "my
                    // position". If the favorite cannot be read, the empty value is stored as
                    // well.
                    var nameAndLonLat = ""
                    if (locationCheckedItem == 0) {
                        locationTv?.setText(R.string.my_position)
                    } else {
                        try {
                            val favoritePlace = currentPlaces?.getJSONObject(locationCheckedItem - 1)
                            nameAndLonLat = "${items[locationCheckedItem]},lonLat:${favoritePlace?.getString("lonlat")}"

                            locationTv?.setText(items[locationCheckedItem])
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // The location is the only setting here kept in SharedPreferences rather than
                    // AppStatusDao; its format matches what onCreate splits on ",lonLat:".
                    sharedPreferences?.edit()?.putString("4x1widget_location", nameAndLonLat)?.apply()
                }
                dialog.dismiss()
            }


            val dialog = builder.create()
            dialog.show()

            dialog.window?.setLayout(
                (ScreenUtils.getSafeScreenWidth(this) - PixelUtils.dpToPx(this, 20f)).toInt(),
                -2
            )

        }
    }

    /**
     * getSceneForLayout inflates the chosen layout into viewWidgetLayout, replacing the old
     * preview with a ChangeBounds animation. setWidgetView must run afterwards because the
     * previous child views no longer exist.
     */
    private fun changeLayout() {
        TransitionManager.go(Scene.getSceneForLayout(viewWidgetLayout, chooseLayout(), this), ChangeBounds())
        setWidgetView(widgetClockSwitchBtn?.isChecked ?: false)
    }

    /**
     * The id comes from the launching intent and is -1 if absent. When the intent has no extras at
     * all, the activity finishes without setting a result.
     */
    private fun finishConfigure() {
        val extras = intent.extras
        if (extras != null) {
            val id  = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            val result = Intent()
            result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            setResult(Activity.RESULT_OK, result)
        }
        finish()
    }

    private fun getFavoritePlaces() {
        AppLog.logDebug("Widget", "Widget4X1SettingActivity")
        // The success callback converts the response to JSON and expects a "places" array. Only a
        // non-empty array is stored (after reordering) and reveals the location row. The failure
        // callback does nothing.
        mAddressViewModel?.getCollectionAddresses({
            val addressJson = GsonUtils.toJsonObject(it)
            if (addressJson != null) {
                try {
                    val placesFromServer = addressJson.getJSONArray("places")
                    if (placesFromServer != null && placesFromServer.length() > 0) {
                        places = sortPlacesByStoredOrder(placesFromServer)
                        findViewById<View>(R.id.location_layout).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }, {})
    }

    /**
     * 根据用户本地存储的排序规则对地址列表进行排序
     * @param places 原始地址列表
     * @return 排序后的地址列表
     */
    private fun sortPlacesByStoredOrder(places: JSONArray): JSONArray {
        try {
            // A null user id makes the !! throw; the catch below then returns the list in its
            // original order.
            val userId = AppUtils.getUserId()
            val sortOrder = DataProvider.weatherCacheProvider.getUserSortOrder(userId!!)
            
            // With no stored order, the server order is kept unchanged.
            if (sortOrder.isNullOrEmpty()) {
                return places
            }
            
            // Maps each address id to its stored position; for example, order ["b","a"] gives b→0
            // and a→1.
            val addressOrderMap = sortOrder.withIndex().associate { (index, id) -> id to index }
            
            val placesList = mutableListOf<JSONObject>()
            for (i in 0 until places.length()) {
                placesList.add(places.getJSONObject(i))
            }
            
            // Places whose id is not in the stored order get -1 and sort ahead of listed ones.
            // sortedWith is stable, so such ties keep their server order.
            val sortedPlaces = placesList.sortedWith { place1, place2 ->
                val id1 = place1.optString("_id")
                val id2 = place2.optString("_id")
                val index1 = addressOrderMap[id1] ?: -1
                val index2 = addressOrderMap[id2] ?: -1
                index1.compareTo(index2)
            }
            
            val sortedJsonArray = JSONArray()
            sortedPlaces.forEach { place ->
                sortedJsonArray.put(place)
            }
            return sortedJsonArray
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return places
    }

    /**
     * Looks up every view afresh on each call because changeLayout replaces the preview hierarchy.
     */
    private fun setWidgetView(clock: Boolean) {
        try {
            widgetView = findViewById(R.id.widget_layout)
            var layoutParams = widgetView?.layoutParams
            // Centers the preview when it sits in a FrameLayout; any other params type is replaced
            // with null.
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = Gravity.CENTER
            } else {
                layoutParams = null
            }
            widgetView?.layoutParams = layoutParams

            widgetBackgroundIv = findViewById<ImageView>(R.id.widget_background)

            // Prefers lastLocation and falls back to currentLocation; both may be null, and the
            // defaults above then remain.
            cLocation = LocationClient.getInstance().lastLocation
            if (cLocation == null) {
                cLocation = LocationClient.getInstance().currentLocation
            }

            // Style 0 picks a background from the current skycon, defaulting to CLEAR_DAY. Style 2
            // sets widget_dark_bg, while style 1 keeps whatever background its layout defines.
            when (styleCheckedItem) {
                0 -> {
                    // Falls back to "CLEAR_DAY" when no location or skycon is available.
                    val stateKey = cLocation?.skycon ?: "CLEAR_DAY"
                    widgetBackgroundIv?.setImageResource(SkyconUtil.getWidget4x1Icon(stateKey))
                }
                2 -> {
                    widgetBackgroundIv?.setImageResource(R.drawable.widget_dark_bg)
                }
            }

            // A missing location or an empty skycon both fall back to the clear-day description.
            // Temperature and air quality are filled from any non-null location.
            if (cLocation == null) {
                skyconDesc = resources.getString(R.string.clear_day)
            } else {
                if (!TextUtils.isEmpty(cLocation?.skycon)) {
                    skyconDesc = SkyconUtil.getSkyconDescription(this, cLocation?.skycon)
                    skyconResource = SkyconUtil.getWidgetSkyiconDrawable(cLocation?.skycon)
                    oneHour = cLocation?.hourWeather ?: ""
                } else {
                    skyconDesc = resources.getString(R.string.clear_day)
                }
                temperature = "${cLocation?.temperature}°"
                // The AQI text joins the number and its level text, and the matching icon comes
                // from the same airQuality value.
                aqi = "${cLocation?.airQuality} " + WeatherUtil.getPmLevelText(cLocation?.airQuality!!)
                aqiResource = WeatherUtil.getAqiIconRes(cLocation?.airQuality!!)
            }

            findViewById<ImageView>(R.id.widget_skycon).setImageResource(skyconResource)
            findViewById<TextView>(R.id.widget_weather)?.text = skyconDesc
            findViewById<TextView>(R.id.widget_temperature).text = temperature
            findViewById<TextView>(R.id.widget_oneHour_weather).text = oneHour
            findViewById<TextView>(R.id.widget_publish_time)?.text = resources.getString(R.string.publish_now)

            findViewById<TextView>(R.id.widget_pm_desc).text = aqi
            findViewById<ImageView>(R.id.widget_pm_icon)
                .setImageResource(aqiResource)
            findViewById<TextView>(R.id.widget_address)?.text = address

            // The same percent-to-alpha conversion as the seekbar, applied on every rebuild so a
            // new layout keeps the chosen transparency.
            val transparent = 255 * (widgetBackgroundTransparentSeekbar?.progress?:0) / 100

            // The no-clock layout shows today's max and min from daily[0]. A null daily list falls
            // back to "16°"/"10°". An empty list takes neither branch, because let returns Unit
            // rather than null, so the layout's own text remains.
            if (!clock) {
                try {
                    cLocation?.daily?.let {
                        if (it.isNotEmpty()) {
                            findViewById<TextView>(R.id.temp_max).text = it[0].max
                            findViewById<TextView>(R.id.temp_min).text = it[0].min
                        }
                    }?: run {
                        findViewById<TextView>(R.id.temp_max).text = "16°"
                        findViewById<TextView>(R.id.temp_min).text = "10°"
                    }
                } catch (e: Exception) {
                    findViewById<TextView>(R.id.temp_max).text = "16°"
                    findViewById<TextView>(R.id.temp_min).text = "10°"
                }
            } else {
                // In the clock layout, a fully transparent background also clears the time and air
                // panels; any non-zero alpha gives them the translucent panel background.
                if (transparent == 0) {
                    findViewById<View>(R.id.time_layout)?.setBackgroundResource(R.color.Transparent)
                    findViewById<View>(R.id.air_layout)?.setBackgroundResource(R.color.Transparent)
                } else {
                    findViewById<View>(R.id.time_layout)?.setBackgroundResource(R.drawable.widget_transparent10_bg)
                    findViewById<View>(R.id.air_layout)?.setBackgroundResource(R.drawable.widget_transparent10_bg)
                }
                findViewById<TextView>(R.id.lunar).text = WidgetHelper.getLunarDateText()
            }
            // Alpha is applied after the background image is chosen, so it affects whichever image
            // was set above.
            widgetBackgroundIv?.imageAlpha = transparent
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the dark style (1) gets its own layout. Match-weather and light share one layout, for
     * example clock on with style 2 gives widget4x1_layout. The switch's current state picks the
     * clock or no-clock variant.
     */
    private fun chooseLayout(): Int {
        return if (widgetClockSwitchBtn?.isChecked == true) {
            if (styleCheckedItem == 1) {
                R.layout.widget4x1_layout_darktext
            } else {
                R.layout.widget4x1_layout
            }
        } else {
            if (styleCheckedItem == 1) {
                R.layout.widget_x1_notime_layout_dark
            } else {
                R.layout.widget_x1_notime_layout
            }
        }
    }
}

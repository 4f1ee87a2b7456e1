/*
 * Configures a 4x2 home-screen weather widget: it reads saved clock, days, style, background-alpha
 * and location choices from AppStatusDao and the cloud SharedPreferences, shows them in controls,
 * and draws a preview of the widget inside viewWidgetLayout. Each control saves its own value as
 * soon as it changes. The clock, days and style controls then call changeLayout, which runs a
 * scene transition and then setWidgetView to refill the preview from the LocationClient location,
 * or from fixed placeholder values when none exists. Favorite places load asynchronously through
 * AddressViewModel, are reordered by the user's stored sort order, and fill the location dialog.
 * Leaving through the back key or the title bar button goes through finishConfigure, so the
 * launcher receives the widget id as the result.
 */
package com.alnenor.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Scene
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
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
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeatherUtil
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.widget.WidgetHelper

import dao.AppStatusDao

import java.text.SimpleDateFormat
import java.util.Calendar

import app.label.LabelModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tracking.ClickTracker

/**
 * The fields below 64 hold the preview's display values; they start as placeholders and persist
 * across setWidgetView calls, so a later call without location data keeps whatever an earlier call
 * wrote.
 */
class Widget4X2SettingActivity : BaseWidgetActivity() {
    private var viewWidgetLayout: FrameLayout? = null
    private var widgetClockSwitchBtn: ToggleButton? = null
    private var widgetDaysSwitchBtn: ToggleButton? = null
    private var widgetBackgroundTransparentSeekbar: AppCompatSeekBar? = null
    private var widgetBackgroundTransparentTv: TextView? = null
    private var skyconDesc: String = ""
    private var address: String = ""
    private var skyconResource: Int = R.drawable.skyicon_sunshine_widget
    private var temperature: String = "26°"
    private var calendar: Calendar? = null
    private var oneHour: String = "未来两小时不会下雨"
    private var aqi: String = " 10 "
    private var aqiResource: Int = R.drawable.notification_pm_excellent_color
    private var sharedPreferences: SharedPreferences? = null
    private var cLocation: CLocation? = null

    /*
     * 1：深色
     * 0：跟随天气状态
     * 2：浅色
     * */
    private var styleCheckedItem: Int = 0

    /**
     * -1 means no row is matched yet. onCreate sets 0 only when no location is saved; otherwise
     * the location dialog resolves it on first open by matching a favorite place. A -1 passed to
     * setSingleChoiceItems shows no row checked.
     */
    private var locationCheckedItem: Int = -1

    /**
     * location and lonLat are both parsed from the saved "4x2widget_location" string and are used
     * only to pre-check a row in the location dialog.
     */
    private var location: String? = null
    private var lonLat: String? = null
    private var locationTv: TextView? = null
    private var styleTv: TextView? = null
    private var widgetView: View? = null
    private var widgetBackgroundIv: ImageView? = null
    private var appStatusDao: AppStatusDao? = null

    private var mAddressViewModel: AddressViewModel? = null
    /**
     * Stays null until getFavoritePlaces' callback delivers a non-empty list; the location dialog
     * then offers only the "my position" row.
     */
    private var places: JSONArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarGray(this)
        setContentView(R.layout.widget_setting_activity)
        findViewById<TextView>(R.id.common_titlebar_textview).text = getString(R.string.set_widget_activity)
        viewWidgetLayout = findViewById(R.id.view_widget_layout)
        appStatusDao = AppStatusDao()
        sharedPreferences = AppUtils.getCloudSp(this)
        address = getString(R.string.my_position)

        // A stored status counts as on only when its value is exactly "1". When no status record
        // exists, the legacy SharedPreferences boolean is used, defaulting to true for the clock
        // and false (below) for the days switch.
        var isTabClock = appStatusDao?.getStatus("widget_x2_clock")?.let {
            TextUtils.equals(it.value, "1")
        } ?: sharedPreferences?.getBoolean("widget_x2_clock", true) ?: true
        var isWeekDay = appStatusDao?.getStatus("widget_x2_days")?.let {
            TextUtils.equals(it.value, "1")
        } ?: sharedPreferences?.getBoolean("widget_x2_days", false) ?: false
        styleTv = findViewById(R.id.style_tv)
        locationTv = findViewById(R.id.location_tv)
        // An empty or missing style maps to index 0, "dark" maps to 1, and any other stored text,
        // including "light", maps to 2. These indexes match the order of the style dialog items.
        val type = appStatusDao?.getStatus("widget_x2_style_type")?.value ?: ""
        if (TextUtils.isEmpty(type)) {
            styleTv?.setText(R.string.match_real_time_weather)
            styleCheckedItem = 0
        } else if (type == "dark") {
            styleTv?.setText(R.string.widget_style_dark)
            styleCheckedItem = 1
        } else {
            styleTv?.setText(R.string.widget_style_light)
            styleCheckedItem = 2
        }

        // Saved format is "<address>,lonLat:<lonlat>", as written by the location dialog; an empty
        // string means "my position".
        val savedLocation = sharedPreferences?.getString("4x2widget_location", "")
        if (TextUtils.isEmpty(savedLocation)) {
            locationTv?.setText(R.string.my_position)
            locationCheckedItem = 0
        } else {
            location = savedLocation?.split(",lonLat:")?.get(0)
            try {
                // When the separator is absent, the split has one element, get(1) throws, and
                // lonLat stays null, so only the address can be matched later.
                lonLat = savedLocation?.split(",lonLat:")?.get(1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            locationTv?.setText(location)
        }

        findViewById<View>(R.id.widget_set_days_layout).setVisibility(View.VISIBLE)
        widgetBackgroundTransparentSeekbar = findViewById(R.id.widget_background_transparent_seekbar)
        widgetClockSwitchBtn = findViewById(R.id.widget_clock_switch_btn)
        widgetDaysSwitchBtn = findViewById(R.id.widget_days_switch_btn)
        widgetBackgroundTransparentTv = findViewById(R.id.widget_background_transparent_tv)
        // 保存的是 0~255 的透明度，转换为百分比
        var progress = 65
        appStatusDao?.getStatus("widget_x2_background_alpha")?.let {
            try {
                // The stored value is an alpha from 0 to 255 and is truncated to a percent, e.g.
                // 166 * 100 / 255 = 65. A non-numeric value throws inside toInt and leaves the
                // default of 65.
                progress = (it.value?.toInt() ?: 65) * 100 / 255
            } catch (e: Throwable) {
            }
        }
        // The seek bar and switches are set before setListener runs, so these initial values
        // neither write to AppStatusDao nor trigger changeLayout.
        widgetBackgroundTransparentSeekbar?.setProgress(progress)
        widgetBackgroundTransparentTv?.text = "$progress%"
        widgetClockSwitchBtn?.setChecked(isTabClock)
        widgetDaysSwitchBtn?.setChecked(isWeekDay)
        setListener()
        // Must run before getFavoritePlaces, which does nothing while mAddressViewModel is null.
        initObserve()
        val layoutId = chooseLayout(isTabClock)
        // Inflated without a parent; the layout params come from addView on the next line.
        widgetView = LayoutInflater.from(this).inflate(layoutId, null)

        viewWidgetLayout?.addView(widgetView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // The preview is attached at this point, so the activity-level findViewById calls inside
        // setWidgetView can reach its views.
        setWidgetView(isTabClock, isWeekDay)
        getFavoritePlaces()
        TrackEventHelper.trackEventAttribute("desktop_widget_show", "widget_type", "facts_weather")
    }

    /**
     * Returns the widget id to the caller as RESULT_OK, which an app widget configuration activity
     * must do. Without extras no result is set, so the activity keeps the default RESULT_CANCELED.
     */
    private fun finishConfigure() {
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // A missing id yields -1 in the returned extra.
            val appWidgetId = extras.getInt("appWidgetId", -1)
            val resultValue = Intent()
            resultValue.putExtra("appWidgetId", appWidgetId)
            setResult(RESULT_OK, resultValue)
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is intercepted so it also goes through finishConfigure instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishConfigure()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun chooseLayout(isTabClock: Boolean): Int {
        // Asks WidgetHelper for the 4x2 widget layout with the second argument fixed at true.
        return WidgetHelper.getLayoutId("4x2widget", true)
    }

    private fun setListener() {
        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener { v ->
            ClickTracker.onViewClick(v)
            finishConfigure()
        }
        widgetBackgroundTransparentSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the preview changes while dragging, with percent converted to alpha, e.g.
                // 40% gives 40 * 255 / 100 = 102.
                widgetBackgroundIv?.setImageAlpha((progress * 255 / 100))
                widgetBackgroundTransparentTv?.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                ClickTracker.onStopTrackingTouch(seekBar)
                // The value is saved once, when the drag ends, in the same 0–255 scale that
                // onCreate reads back.
                appStatusDao?.save("widget_x2_background_alpha", "${(widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100}")
            }
        })
        // "1" and "0" match the exact "1" test in onCreate.
        widgetClockSwitchBtn?.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            ClickTracker.onCheckedChanged(compoundButton, isChecked)
            if (isChecked) {
                appStatusDao?.save("widget_x2_clock", "1")
            } else {
                appStatusDao?.save("widget_x2_clock", "0")
            }
            changeLayout()
        }
        widgetDaysSwitchBtn?.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            ClickTracker.onCheckedChanged(compoundButton, isChecked)
            if (isChecked) {
                appStatusDao?.save("widget_x2_days", "1")
            } else {
                appStatusDao?.save("widget_x2_days", "0")
            }
            changeLayout()
        }
        findViewById<View>(R.id.style_layout).setOnClickListener { v ->
            ClickTracker.onViewClick(v)
            val builder = AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this))
            builder.setTitle(R.string.theme)
            val items = arrayOf<CharSequence>(getString(R.string.match_real_time_weather), getString(R.string.widget_style_dark), getString(R.string.widget_style_light))
            builder.setNegativeButton(R.string.cancel) { dialog, which ->
                ClickTracker.onDialogClick(dialog, which)
                dialog.dismiss()
            }
            // The checked row is styleCheckedItem. Picking the row that is already selected only
            // dismisses the dialog.
            builder.setSingleChoiceItems(items, styleCheckedItem) { dialog, which: Int ->
                ClickTracker.onDialogClick(dialog, which)
                if (styleCheckedItem != which) {
                    styleCheckedItem = which
                    when (which) {
                        0 -> {
                            styleTv?.setText(R.string.match_real_time_weather)
                            // An empty style string is how "follow real-time weather" is stored;
                            // onCreate reads it back as index 0.
                            appStatusDao?.save("widget_x2_style_type", "")
                        }
                        1 -> {
                            styleTv?.setText(R.string.widget_style_dark)
                            appStatusDao?.save("widget_x2_style_type", "dark")
                        }
                        else -> {
                            styleTv?.setText(R.string.widget_style_light)
                            appStatusDao?.save("widget_x2_style_type", "light")
                        }
                    }
                    changeLayout()
                }
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()

            // The dialog is sized after show(), to the safe screen width minus 20dp, with height
            // wrapping its content.
            dialog.window?.let {
                it.setLayout((ScreenUtils.getSafeScreenWidth(this) - PixelUtils.dpToPx(this, 20f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        findViewById<View>(R.id.location_layout).setOnClickListener { v ->
            ClickTracker.onViewClick(v)
            val builder = AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this))
            builder.setTitle(R.string.widget_location)

            // Row 0 is always "my position", and row i maps to places[i - 1], so the array holds
            // one more entry than the list of places.
            val placesArray = places
            val items: Array<CharSequence> = if (placesArray != null) {
                Array<CharSequence>(1 + placesArray.length()) { "" }
            } else {
                Array<CharSequence>(1) { "" }
            }
            items[0] = getString(R.string.my_position)
            placesArray?.let {
                for (i in 1..it.length()) {
                    try {
                        val place = it.getJSONObject(i - 1)
                        val addr = LabelModel.formatAddress(place)
                        val itemLonLat = place.optString("lonlat")
                        items[i] = addr

                        // A place matches when either its formatted address or its "lonlat" equals
                        // the saved values. The < 0 guard means the first match wins and stays for
                        // later openings of the dialog.
                        if (locationCheckedItem < 0 && (TextUtils.equals(location, addr) || TextUtils.equals(lonLat, itemLonLat))) {
                            locationCheckedItem = i
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A place that fails to parse is still listed, under a placeholder string,
                        // so row indexes stay aligned with places.
                        val noUseStr = ResourceUtil.getString(R.string.widget_no_use)
                        items[i] = noUseStr
                        if (locationCheckedItem < 0 && TextUtils.equals(location, noUseStr)) {
                            locationCheckedItem = i
                        }
                    }
                }
            }
            builder.setNegativeButton(R.string.cancel) { dialog, which ->
                ClickTracker.onDialogClick(dialog, which)
                dialog.dismiss()
            }
            // value stays empty for row 0, which onCreate later reads as "my position". For other
            // rows it becomes "address,lonLat:lonlat", the format onCreate splits. If getString
            // throws, value is still saved empty and locationTv keeps its old text.
            builder.setSingleChoiceItems(items, locationCheckedItem) { dialog, which: Int ->
                ClickTracker.onDialogClick(dialog, which)
                if (locationCheckedItem != which) {
                    locationCheckedItem = which
                    var value = ""

                    if (which == 0) {
                        locationTv?.setText(R.string.my_position)
                    } else {
                        try {
                            val place = placesArray?.getJSONObject(which - 1)
                            val addr = items[which]
                            value = "$addr,lonLat:${place?.getString("lonlat")}"
                            locationTv?.setText(addr)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // The first apply is Kotlin's scope function around the editor. The second is
                    // SharedPreferences.Editor.apply, which writes asynchronously. The preview is
                    // not redrawn for a location change.
                    sharedPreferences?.edit()?.apply {
                        this.putString("4x2widget_location", value)
                    }?.apply()
                }
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()

            dialog.window?.let {
                it.setLayout((ScreenUtils.getSafeScreenWidth(this) - PixelUtils.dpToPx(this, 20f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun changeLayout() {
        // TransitionManager.go replaces the children of viewWidgetLayout with a freshly inflated
        // layout, so every view reference from the old preview becomes stale.
        val scene = Scene.getSceneForLayout(viewWidgetLayout, chooseLayout(widgetClockSwitchBtn?.isChecked ?: false), this)
        // A Fade runs only when both switches are on; every other combination animates with
        // ChangeBounds.
        if (widgetClockSwitchBtn?.isChecked == true && (widgetDaysSwitchBtn?.isChecked == true)) {
            TransitionManager.go(scene, Fade())
        } else {
            val transitionSet = ChangeBounds()
            TransitionManager.go(scene, transitionSet)
        }

        // Runs after the scene change so that setWidgetView looks up and fills the newly inflated
        // views.
        setWidgetView(widgetClockSwitchBtn?.isChecked ?: false, widgetDaysSwitchBtn?.isChecked ?: false)
    }

    private fun setWidgetView(isTabClock: Boolean, isWeekDay: Boolean) {
        // Hour labels used only when parsing an hourly date fails, in the catch further down.
        val time2 = "8时"
        val time3 = "9时"
        val time4 = "10时"
        val time5 = "11时"
        val time6 = "12时"
        // A fresh "now" calendar; getWeekDay reads its day of week for the weekday labels.
        calendar = Calendar.getInstance()
        // Looked up again on every call because changeLayout can replace the preview views.
        widgetView = findViewById(R.id.widget_layout)
        widgetBackgroundIv = findViewById(R.id.widget_background)
        val paramas: ViewGroup.LayoutParams? = widgetView?.getLayoutParams()
        var params: FrameLayout.LayoutParams? = null
        // Vertical centering is applied only when the preview sits in FrameLayout params.
        if (paramas is FrameLayout.LayoutParams) {
            params = paramas
        }
        params?.gravity = Gravity.CENTER_VERTICAL
        widgetView?.setLayoutParams(params)
        // Falls back to the current location when no last location exists; it can still be null.
        cLocation = LocationClient.getInstance().lastLocation
        if (cLocation == null) {
            cLocation = LocationClient.getInstance().currentLocation
        }
        // Style 0 picks a background from the location's skycon, using CLEAR_DAY when location or
        // skycon is missing. Style 2 gets a fixed drawable. Style 1 sets no image here, so the
        // layout's own background stays.
        if (styleCheckedItem == 0) {
            var skycon: String? = "CLEAR_DAY"
            if (cLocation != null) {
                skycon = cLocation?.skycon ?: "CLEAR_DAY"
            }
            widgetBackgroundIv?.setImageResource(SkyconUtil.getWidget4x2Icon(skycon))
        } else if (styleCheckedItem == 2) {
            widgetBackgroundIv?.setImageResource(R.drawable.widget_dark_bg)
        }

        // Without a location only the description is reset; temperature, AQI, icon and one-hour
        // text keep their current field values.
        if (cLocation == null) {
            skyconDesc = getResources().getString(R.string.clear_day)
        } else {
            // With an empty skycon, the icon and one-hour text are not touched, only the
            // description.
            if (!TextUtils.isEmpty(cLocation!!.skycon)) {
                skyconDesc = SkyconUtil.getSkyconDescription(this, cLocation!!.skycon)
                skyconResource = SkyconUtil.getWidgetSkyiconDrawable(cLocation!!.skycon)
                oneHour = cLocation?.hourWeather ?: ""
            } else {
                skyconDesc = getResources().getString(R.string.clear_day)
            }
            temperature = cLocation?.temperature.toString() + "°"
            // The AQI number is followed by a space and its level text from WeatherUtil, and the
            // icon comes from the same AQI value.
            aqi = "${cLocation!!.airQuality} " + WeatherUtil.getPmLevelText(cLocation!!.airQuality)
            aqiResource = WeatherUtil.getAqiIconRes(cLocation!!.airQuality)
        }
        //设置温度
        val widgetSkyconImageView = findViewById<ImageView>(R.id.widget_skycon)
        widgetSkyconImageView.setImageResource(skyconResource)

        val temperatureTextView = findViewById<TextView>(R.id.widget_temperature)
        temperatureTextView.setText(temperature)

        val oneHourTv = findViewById<TextView>(R.id.widget_oneHour_weather)
        val widgetPublishTimeTv = findViewById<TextView>(R.id.widget_publish_time)
        widgetPublishTimeTv?.setText(getResources().getString(R.string.publish_now))

        //设置空气
        val aqiTextView = findViewById<TextView>(R.id.widget_pm_desc)
        aqiTextView.setText(aqi)
        val aqiImageView = findViewById<ImageView>(R.id.widget_pm_icon)
        aqiImageView.setImageResource(aqiResource)

        //设置地址
        val addressTv = findViewById<TextView>(R.id.widget_address)
        addressTv?.setText(address)
        oneHourTv.setText(oneHour)

        // Days mode shows five daily forecasts as "min max" pairs. Otherwise five hourly forecasts
        // are shown, in the else branch.
        if (isWeekDay) {
            val dateFormat = "yyyy-MM-dd"
            val format = SimpleDateFormat(dateFormat)

            var weekDays = arrayOf(
                getString(R.string.week_sun),
                getString(R.string.week_mon),
                getString(R.string.week_tue),
                getString(R.string.week_wed),
                getString(R.string.week_thur),
                getString(R.string.week_fri),
                getString(R.string.week_sat)
            )
            // Placeholder pairs stay in place unless daily has at least five entries; the icons
            // then keep the layout's images.
            var temperature2 = "26° 20°"
            var temperature3 = "26° 20°"
            var temperature4 = "26° 20°"
            var temperature5 = "26° 20°"
            var temperature6 = "26° 20°"

            try {
                if (cLocation?.daily != null && cLocation?.daily!!.size >= 5) {
                    temperature2 = cLocation?.daily!![0].min + " " + cLocation?.daily!![0].max
                    temperature3 = cLocation?.daily!![1].min + " " + cLocation?.daily!![1].max
                    temperature4 = cLocation?.daily!![2].min + " " + cLocation?.daily!![2].max
                    temperature5 = cLocation?.daily!![3].min + " " + cLocation?.daily!![3].max
                    temperature6 = cLocation?.daily!![4].min + " " + cLocation?.daily!![4].max

                    findViewById<ImageView>(R.id.widget_skycon_time2).setImageResource(
                        SkyconUtil.getSkyiconDrawable(
                            cLocation?.daily!![0].dailySkyCon
                        )
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time3).setImageResource(
                        SkyconUtil.getSkyiconDrawable(
                            cLocation?.daily!![1].dailySkyCon
                        )
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time4).setImageResource(
                        SkyconUtil.getSkyiconDrawable(
                            cLocation?.daily!![2].dailySkyCon
                        )
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time5).setImageResource(
                        SkyconUtil.getSkyiconDrawable(
                            cLocation?.daily!![3].dailySkyCon
                        )
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time6).setImageResource(
                        SkyconUtil.getSkyiconDrawable(
                            cLocation?.daily!![4].dailySkyCon
                        )
                    )
                }

                // The time2 label is not set in this branch. time3 reads "tomorrow", and
                // time4–time6 are two to four days ahead through getWeekDay offsets 1–3.
                findViewById<TextView>(R.id.widget_time3).setText(R.string.twodays_tomorrow)
                findViewById<TextView>(R.id.widget_time4).setText(getWeekDay(weekDays, 1))
                findViewById<TextView>(R.id.widget_time5).setText(getWeekDay(weekDays, 2))
                findViewById<TextView>(R.id.widget_time6).setText(getWeekDay(weekDays, 3))
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            findViewById<TextView>(R.id.widget_temperature_time2).setText(temperature2)
            findViewById<TextView>(R.id.widget_temperature_time3).setText(temperature3)
            findViewById<TextView>(R.id.widget_temperature_time4).setText(temperature4)
            findViewById<TextView>(R.id.widget_temperature_time5).setText(temperature5)
            findViewById<TextView>(R.id.widget_temperature_time6).setText(temperature6)
        } else {
            val hourFormat = "yyyy-MM-dd'T'HH:mm"
            val dateFormat = "HH:mm"
            val format = SimpleDateFormat(hourFormat)
            val timeFormat = SimpleDateFormat(dateFormat)
            // These placeholders remain when hourlies has fewer than five entries. In that case
            // the time labels and icons also keep whatever the layout holds.
            var temperature2 = "26°"
            var temperature3 = "20°"
            var temperature4 = "26°"
            var temperature5 = "20°"
            var temperature6 = "20°"

            if (cLocation?.hourlies != null && cLocation?.hourlies!!.size >= 5) {
                try {
                    // A null hourly temperature falls back to the same placeholder text that the
                    // field started with.
                    temperature2 = cLocation?.hourlies!![0].temperature ?: "26°"
                    temperature3 = cLocation?.hourlies!![1].temperature ?: "20°"
                    temperature4 = cLocation?.hourlies!![2].temperature ?: "26°"
                    temperature5 = cLocation?.hourlies!![3].temperature ?: "20°"
                    temperature6 = cLocation?.hourlies!![4].temperature ?: "20°"

                    //设置天气图标
                    findViewById<ImageView>(R.id.widget_skycon_time2).setImageResource(
                        SkyconUtil.getSkyiconDrawable(cLocation?.hourlies!![0].skycon)
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time3).setImageResource(
                        SkyconUtil.getSkyiconDrawable(cLocation?.hourlies!![1].skycon)
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time4).setImageResource(
                        SkyconUtil.getSkyiconDrawable(cLocation?.hourlies!![2].skycon)
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time5).setImageResource(
                        SkyconUtil.getSkyiconDrawable(cLocation?.hourlies!![3].skycon)
                    )
                    findViewById<ImageView>(R.id.widget_skycon_time6).setImageResource(
                        SkyconUtil.getSkyiconDrawable(cLocation?.hourlies!![4].skycon)
                    )

                    //根据小时修改时间
                    var hour = 10
                    if (SystemUtil.is24HourFormat(this)) {
                        hour = 11
                    }
                    // date must match "yyyy-MM-dd'T'HH:mm". A parse failure jumps to the
                    // catch, which overwrites all five time labels with the 8时–12时 placeholders.
                    // Temperatures and icons already set before the failure are kept.
                    calendar?.setTime(format.parse(cLocation?.hourlies!![0].date))
                    findViewById<TextView>(R.id.widget_time2).setText(calendar?.get(hour).toString() + '时')
                    calendar?.setTime(format.parse(cLocation?.hourlies!![1].date))
                    findViewById<TextView>(R.id.widget_time3).setText(calendar?.get(hour).toString() + '时')
                    calendar?.setTime(format.parse(cLocation?.hourlies!![2].date))
                    findViewById<TextView>(R.id.widget_time4).setText(calendar?.get(hour).toString() + '时')
                    calendar?.setTime(format.parse(cLocation?.hourlies!![3].date))
                    findViewById<TextView>(R.id.widget_time5).setText(calendar?.get(hour).toString() + '时')
                    calendar?.setTime(format.parse(cLocation?.hourlies!![4].date))
                    findViewById<TextView>(R.id.widget_time6).setText(calendar?.get(hour).toString() + '时')
                } catch (t: Throwable) {
                    t.printStackTrace()
                    findViewById<TextView>(R.id.widget_time2).setText(time2)
                    findViewById<TextView>(R.id.widget_time3).setText(time3)
                    findViewById<TextView>(R.id.widget_time4).setText(time4)
                    findViewById<TextView>(R.id.widget_time5).setText(time5)
                    findViewById<TextView>(R.id.widget_time6).setText(time6)
                }
            }

            findViewById<TextView>(R.id.widget_temperature_time2).setText(temperature2)
            findViewById<TextView>(R.id.widget_temperature_time3).setText(temperature3)
            findViewById<TextView>(R.id.widget_temperature_time4).setText(temperature4)
            findViewById<TextView>(R.id.widget_temperature_time5).setText(temperature5)
            findViewById<TextView>(R.id.widget_temperature_time6).setText(temperature6)
        }

        //背景透明度
        val backgroundAlpha = (widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100
        widgetBackgroundIv?.setImageAlpha(backgroundAlpha)
        // With a fully transparent background the air-quality strip also drops its translucent
        // backing.
        if (backgroundAlpha == 0) {
            findViewById<View>(R.id.air_layout).setBackgroundResource(R.color.Transparent)
        } else {
            findViewById<View>(R.id.air_layout).setBackgroundResource(R.drawable.widget_transparent10_bg)
        }
        // The non-clock layout shows the weather description, wind and humidity, while the clock
        // layout shows the lunar date instead. Without a location, wind and humidity keep the
        // layout's text.
        if (!isTabClock) {
            val weatherTextView = findViewById<TextView>(R.id.widget_weather)
            weatherTextView?.setText(skyconDesc)
            val cloudCover = findViewById<TextView>(R.id.humidity)
            val wind = findViewById<TextView>(R.id.wind)
            if (cLocation != null) {
                // The wind text is the direction name, a space, and the first text that
                // windLevelTexts returns for the wind speed.
                wind.setText(WeatherUtil.windDirectionName(this, cLocation!!.windDirection.toDouble()) + " " + WeatherUtil.windLevelTexts(
                    this,
                    cLocation!!.windSpeed
                )[0])
                cloudCover.setText("${getString(R.string.humidity)} ${cLocation!!.humidity}%")
            }
        } else {
            val lunar = findViewById<TextView>(R.id.lunar)
            lunar.setText(WidgetHelper.getLunarDateText())
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, while weekDays is 0-based from Sunday, so an offset
     * of i names the day i + 1 days ahead. E.g. Wednesday (4) + 1 = 5 gives Friday, and Saturday
     * (7) + 1 = 8 wraps to 1, Monday. If calendar is null, the result is weekDays[0].
     */
    private fun getWeekDay(weekDays: Array<String>, i: Int): String {
        var result: String = weekDays[0]
        calendar?.let {
            val day = it.get(Calendar.DAY_OF_WEEK) + i
            result = weekDays[if (day > 6) day - 7 else day]
        }
        return result
    }

    private fun initObserve() {
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        mAddressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
    }

    private fun getFavoritePlaces() {
        AppLog.logDebug("Widget", "Widget4X2SettingActivity")
        mAddressViewModel?.let {
            // The failure callback is empty, so on error places stays null and the location row
            // keeps the visibility the layout gives it.
            it.getCollectionAddresses({ data ->
                val jsonObject = GsonUtils.toJsonObject(data)
                jsonObject?.let {
                    try {
                        // getJSONArray throws when "places" is absent, and the catch below
                        // swallows it.
                        val placesArray = it.getJSONArray("places")
                        // An empty list leaves places and the location row unchanged.
                        if (placesArray != null && placesArray.length() > 0) {
                            places = sortPlacesByStoredOrder(placesArray)
                            findViewById<View>(R.id.location_layout).setVisibility(View.VISIBLE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, {

            })
        }
    }

    /**
     * 根据保存的排序顺序对地点列表进行排序
     */
    private fun sortPlacesByStoredOrder(placesArray: JSONArray): JSONArray {
        // Any failure here, including a null user id hitting !! or a bad element in getJSONObject,
        // returns the input array unchanged.
        try {
            val userId = AppUtils.getUserId()
            val savedOrder = DataProvider.weatherCacheProvider.getUserSortOrder(userId!!)
            
            if (savedOrder.isNullOrEmpty()) {
                // 没有保存的排序顺序，返回原始排序
                return placesArray
            }
            
            // 将保存的排序顺序转换为 Map，key 是地点ID，value 是索引位置
            val orderMap = savedOrder.mapIndexed { index, placeId -> placeId to index }.toMap()
            
            // 将 JSONArray 转换为 List
            val placesList = mutableListOf<JSONObject>()
            // Copied into a list because JSONArray cannot be sorted in place.
            for (i in 0 until placesArray.length()) {
                placesList.add(placesArray.getJSONObject(i))
            }
            
            // 根据保存的排序顺序排序
            placesList.sortWith(Comparator { place1, place2 ->
                val id1 = place1.optString("_id")
                val id2 = place2.optString("_id")
                // Places missing from the stored order get -1 and sort ahead of all ordered ones.
                // sortWith is stable, so they keep their relative order. E.g. stored order [b, a]
                // with places a, b, c gives c, b, a.
                val order1 = orderMap[id1] ?: -1
                val order2 = orderMap[id2] ?: -1
                order1.compareTo(order2)
            })
            
            // 将排序后的列表转换回 JSONArray
            val sortedArray = JSONArray()
            // A new JSONArray is built, so the caller's array is left in its original order.
            placesList.forEach { sortedArray.put(it) }
            return sortedArray
        } catch (e: Exception) {
            e.printStackTrace()
            // 排序失败，返回原始列表
            return placesArray
        }
    }

}

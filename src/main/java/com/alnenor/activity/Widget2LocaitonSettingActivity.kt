/*
 * Lets the user configure a home-screen weather widget that shows two places, and previews the
 * widget inside this screen while a clock toggle, a transparency slider, a style dialog and a
 * location dialog change its settings. Clock, style and background alpha are read from and written
 * to AppStatusDao. The two chosen places are kept in SharedPreferences as "name,lonLat:coords"
 * strings. Favourite places come from AddressViewModel, are reordered by the user's stored sort
 * order, and fill the location dialog. Each change is saved, then changeLayout re-inflates the
 * preview and setWidgetView refills it from LocationClient's cached location, so views are always
 * looked up again by id. Leaving through back or the title button returns RESULT_OK with the
 * widget id.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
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
import android.view.ViewGroup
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
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.widget.WidgetHelper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.label.LabelModel
import dao.AppStatusDao

class Widget2LocaitonSettingActivity : BaseWidgetActivity() {

    private var viewWidgetLayout: FrameLayout? = null
    private var cLocation: CLocation? = null

    private var widgetBackground: View? = null
    private var widgetBackgroundIv: ImageView? = null

    private var appStatusDao: AppStatusDao? = null
    private var sharedPreferences: SharedPreferences? = null

    private var widgetView: View? = null
    /**
     * Preview placeholders shown until setWidgetView finds a cached location; they are overwritten
     * only when cLocation is non-null.
     */
    private var skyconDesc = ""
    private var skyconResource = R.drawable.skyicon_sunshine_widget
    private var temperature = "26°"
    private var oneHour = "未来两小时不会下雨"
    private var aqi = " 10 "
    private var aqiResource = R.drawable.notification_pm_excellent_color

    private var widgetClockSwitchBtn: ToggleButton? = null

    private var widgetBackgroundTransparentSeekbar: AppCompatSeekBar? = null
    private var widgetBackgroundTransparentTv: TextView? = null

    private var styleTv: TextView? = null

    /**
     * Index into the style dialog: 0 follows the current weather, 1 is dark, 2 is light, matching
     * the stored values "", "dark" and "light".
     */
    private var styleCheckedItem: Int = 0

    private var locationTv: TextView? = null
    /**
     * Index 0 stands for the device's own position and index i for places[i-1], so the array is
     * one longer than places; it stays null until favourites load.
     */
    private var locationCheckedItems: BooleanArray? = null
    /**
     * Number of ticked entries, recounted each time the location dialog opens and changed by every
     * tick or untick inside it.
     */
    private var locationCheckedNumb: Int = 0
    /**
     * Empty or null location means the first slot is the device position; lonLat1 and lonLat2 pair
     * with location and location2 for matching favourites.
     */
    private var location: String? = null
    private var location2: String? = null
    private var lonLat1: String? = null
    private var lonLat2: String? = null
    /**
     * Favourite places after sortPlacesByStoredOrder, or null when none were loaded.
     */
    private var places: JSONArray? = null
    private var mAddressViewModel: AddressViewModel? = null

    @SuppressLint("InflateParams")
    @Suppress("", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarGray(this)
        setContentView(R.layout.widget_setting_activity)

        viewWidgetLayout = findViewById<FrameLayout>(R.id.view_widget_layout)
        val common_titlebar_textview = findViewById<TextView>(R.id.common_titlebar_textview)
        common_titlebar_textview.text = getString(R.string.set_widget_activity)


        appStatusDao = AppStatusDao()
        sharedPreferences = AppUtils.getCloudSp(this)
        // A value in AppStatusDao wins and means on only when it is "1"; with no such entry the
        // cloud SharedPreferences value is used, then true.
        var show_lunar = appStatusDao?.getStatus("widget_2locaiton_clock")?.run {
            value.equals("1")
        } ?: sharedPreferences?.getBoolean("widget_2locaiton_clock", true) ?: true
        widgetClockSwitchBtn = findViewById<ToggleButton>(R.id.widget_clock_switch_btn)
        widgetClockSwitchBtn?.isChecked = show_lunar
        styleTv = findViewById<TextView>(R.id.style_tv)
        locationTv = findViewById<TextView>(R.id.location_tv)
        // A missing status and an empty value both map to "follow weather"; any value other than
        // "dark" is treated as light.
        var style_type = appStatusDao?.getStatus("widget_2locaiton_style_type")?.run {
            value
        } ?: ""
        if (TextUtils.isEmpty(style_type)) {
            styleTv?.setText(R.string.match_real_time_weather)
            styleCheckedItem = 0
        } else if (style_type == "dark") {
            styleTv?.setText(R.string.widget_style_dark)
            styleCheckedItem = 1
        } else {
            styleTv?.setText(R.string.widget_style_light)
            styleCheckedItem = 2
        }
        // The stored value is a 0..255 image alpha and the seek bar works in percent, e.g. a
        // stored 166 becomes 166*100/255 = 65; a non-numeric value falls back to 65.
        var alpha = 65
        alpha =
            appStatusDao?.getStatus("widget_2locaiton_background_alpha")?.run {
                try {
                    (value?.toInt() ?: 65) * 100 / 255
                } catch (e: Throwable) {
                    65
                }
            } ?: alpha

        widgetBackgroundTransparentSeekbar =
            findViewById<AppCompatSeekBar>(R.id.widget_background_transparent_seekbar)
        widgetBackgroundTransparentTv =
            findViewById<TextView>(R.id.widget_background_transparent_tv)
        widgetBackgroundTransparentSeekbar?.setProgress(alpha)
        widgetBackgroundTransparentTv?.text = alpha.toString() + "%"
        // Listeners are attached only after the toggle and seek bar hold their loaded values, so
        // setting those values here does not trigger a save.
        setListener()
        // The view model must exist before getFavoritePlaces runs, because that method calls it
        // through a safe call and would otherwise do nothing.
        initObserve()

        try {
            // The preview is inflated without a parent and then added with match-parent width, so
            // the layout's own root parameters are replaced by these.
            widgetView = LayoutInflater.from(this).inflate(chooseLayout(), null)
            viewWidgetLayout?.addView(
                widgetView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            )
            setWidgetView()
            getFavoritePlaces()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TrackEventHelper.trackEventAttribute("desktop_widget_show", "widget_type", "2places_weather")
    }

    /**
     * Back is routed through finishConfigure so the widget host gets a result instead of the
     * default back behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishConfigure()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 设置监听事件
     */
    @SuppressLint("NewApi")
    private fun setListener() {
        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener { finishConfigure() }
        // Only AppStatusDao is written here, although the initial state may have come from
        // SharedPreferences; the preview is rebuilt to swap between lunar text and daily
        // temperatures.
        widgetClockSwitchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                appStatusDao?.save("widget_2locaiton_clock", "1")
            } else {
                appStatusDao?.save("widget_2locaiton_clock", "0")
            }
            changeLayout()
        }

        widgetBackgroundTransparentSeekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Percent is turned back into 0..255 for the live preview, e.g. 65 gives 65*255/100 =
            // 165; the value is persisted only when the drag ends.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                widgetBackgroundIv?.setImageAlpha(progress * 255 / 100)
                widgetBackgroundTransparentTv?.setText(progress.toString() + "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Saving once at the end of a drag avoids a write on every progress step; the same
            // percent-to-alpha conversion as the preview is used.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                appStatusDao?.save(
                    "widget_2locaiton_background_alpha",
                    ((widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100).toString()
                )
            }
        })
        findViewById<View>(R.id.style_layout).setOnClickListener {
            AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this)).apply {
                setTitle(R.string.theme)
                val items = arrayOf<CharSequence>(
                    getString(R.string.match_real_time_weather),
                    getString(R.string.widget_style_dark),
                    getString(R.string.widget_style_light)
                )
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                // Picking the already selected entry saves nothing and only closes the dialog; a
                // new choice is stored, labelled and previewed at once.
                setSingleChoiceItems(items, styleCheckedItem) { dialog, which ->
                    if (styleCheckedItem != which) {
                        styleCheckedItem = which
                        when (styleCheckedItem) {
                            0 -> {
                                styleTv?.setText(R.string.match_real_time_weather)
                                appStatusDao?.save("widget_2locaiton_style_type", "")
                            }

                            1 -> {
                                styleTv?.setText(R.string.widget_style_dark)
                                appStatusDao?.save("widget_2locaiton_style_type", "dark")
                            }

                            else -> {
                                styleTv?.setText(R.string.widget_style_light)
                                appStatusDao?.save("widget_2locaiton_style_type", "light")
                            }
                        }
                        changeLayout()
                    }
                    dialog.dismiss()
                }
                // The dialog width is set after show(), when its window exists, to the safe screen
                // width minus 20 dp.
                show().apply {
                    window?.run {
                        setLayout(
                            (ScreenUtils.getSafeScreenWidth(this@Widget2LocaitonSettingActivity) - PixelUtils.dpToPx(
                                this@Widget2LocaitonSettingActivity,
                                20f
                            )).toInt(),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
        }
        findViewById<View>(R.id.location_layout).setOnClickListener {
            AlertDialog.Builder(this, AppUtils.getAlertDialogTheme(this)).apply {
                setTitle(R.string.widget_location)
                // One extra slot for the device position, so three favourites give four entries
                // and no favourites give one.
                val item_size = if (places == null) 1 else (places?.length() ?: 0) + 1
                val items = Array(item_size) { "" }
                items[0] = getString(R.string.my_position)
                // The count is rebuilt from scratch so that ticks from an earlier, cancelled
                // dialog do not carry over.
                locationCheckedNumb = 0
                if (TextUtils.isEmpty(location)) {
                    locationCheckedItems?.let {
                        it[0] = true
                        locationCheckedNumb++
                    }

                }

                if (places != null) {
                    // Dialog index idx shows places[idx-1]; an entry whose address cannot be
                    // formatted gets a placeholder label but is still checked against the saved
                    // places.
                    for (idx in 1..(places?.length() ?: 0)) {
                        try {
                            items[idx] = LabelModel.formatAddress(places?.getJSONObject(idx - 1))
                            setLocationCheckedItem(items, idx)
                        } catch (e: JSONException) {
                            items[idx] = ResourceUtil.getString(R.string.widget_no_use)
                            try {
                                setLocationCheckedItem(items, idx)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            e.printStackTrace()
                        }
                    }
                }

                // The dialog works on a copy, so cancelling leaves locationCheckedItems untouched;
                // AlertDialog writes each tick into this array, and the confirm button reads it.
                var checkItems = BooleanArray(locationCheckedItems?.size ?: 0)
                locationCheckedItems?.let {
                    for (idx in it.indices) {
                        if (it[idx]) {
                            checkItems[idx] = true
                        }
                    }
                }
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                // Ticking a third entry is not blocked; it only shows a toast, and confirm later
                // refuses to save while more than two are ticked.
                setMultiChoiceItems(items, checkItems) { dialog, which, isChecked ->
                    if (isChecked) {
                        locationCheckedNumb++
                    } else {
                        locationCheckedNumb--
                    }
                    if (locationCheckedNumb > 2) {
                        ToastUtils.show(this@Widget2LocaitonSettingActivity, R.string.most_places_tips)
                    }
                }
                // With more than two ticks nothing is saved and the dialog just closes; otherwise
                // the first slot is filled before the second.
                setPositiveButton(R.string.determine) { dialog, _ ->
                    if (locationCheckedNumb <= 2) {
                        locationCheckedItems = checkItems
                        val editor = sharedPreferences?.edit()
                        var addLocation: String? = ""
                        // No ticks at all, or a ticked device position, puts the device position
                        // in slot one, stored as an empty string.
                        if (locationCheckedNumb == 0 || locationCheckedItems?.get(0) == true) {
                            addLocation = getString(R.string.my_position)
                            editor?.putString("widget_2location_location", "")
                            location = ""
                            lonLat1 = null
                        }
                        // Favourites fill the remaining slots in list order: the first ticked one
                        // takes slot one if it is still empty, the next takes slot two. For
                        // example, ticks on position and place 3 give slot one = position, slot
                        // two = place 3.
                        if ((locationCheckedNumb == 1 && TextUtils.isEmpty(addLocation)) || locationCheckedNumb > 1) {
                            checkItems.let {
                                for (idx in 1 until it.size) {
                                    if (it[idx]) {
                                        try {
                                            val place: JSONObject? =
                                                places?.getJSONObject(idx - 1)
                                            if (TextUtils.isEmpty(addLocation)) {
                                                addLocation = items[idx]
                                                location = addLocation
                                                lonLat1 = place?.getString("lonlat")
                                                editor?.putString(
                                                    "widget_2location_location",
                                                    "$addLocation,lonLat:$lonLat1"
                                                )
                                                // A single ticked favourite fills only slot one, so
                                                // any previous second place is cleared.
                                                if (locationCheckedNumb == 1) {
                                                    editor?.putString("widget_2location_location2", "")
                                                    location2 = ""
                                                    lonLat2 = null
                                                }

                                            } else {
                                                location2 = items[idx]
                                                lonLat2 = place?.getString("lonlat")
                                                editor?.putString(
                                                    "widget_2location_location2",
                                                    "$location2,lonLat:$lonLat2"
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when only the device position is ticked, or nothing is, so
                            // the second place is cleared.
                            editor?.putString("widget_2location_location2", "")
                            location2 = ""
                            lonLat2 = null
                        }
                        // The label shows "first/second" only when a second place exists.
                        if (TextUtils.isEmpty(location2)) {
                            locationTv?.text = addLocation
                        } else {
                            locationTv?.text = "${addLocation}/$location2"
                        }
                        // apply() writes in the background, and the preview is rebuilt straight
                        // away from the updated fields.
                        editor?.apply()
                        changeLayout()
                    }
                    dialog.dismiss()
                }
                show().apply {
                    window?.run {
                        setLayout(
                            (ScreenUtils.getSafeScreenWidth(this@Widget2LocaitonSettingActivity) - PixelUtils.dpToPx(
                                this@Widget2LocaitonSettingActivity,
                                20f
                            )).toInt(),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
            }
        }

    }
    @Throws(JSONException::class)
    private fun setLocationCheckedItem(items: Array<String>, idx: Int) {
        try {
            val locationStr = items[idx]
            val place: JSONObject? = if (location!=null && locationStr?.contains(location!!) == true ||
                location2!=null &&locationStr?.contains(location2!!) == true) {
                places?.getJSONObject(idx - 1)
            } else {
                return
            }
            val lonLat = place?.optString("lonlat")
            // Name and coordinates may match different saved slots, e.g. the name of slot one with
            // the coordinates of slot two still ticks the entry.
            if (TextUtils.equals(lonLat1, lonLat) || TextUtils.equals(lonLat2, lonLat)) {
                locationCheckedItems?.let {
                    it[idx] = true
                    locationCheckedNumb++
                }
            }
        }catch (e:Throwable) {
        }
    }
    /**
     * The scene inflates the layout into viewWidgetLayout and replaces its current child with a
     * bounds transition, so the old view references are stale until setWidgetView looks them up
     * again.
     */
    private fun changeLayout() {
        val sceneLayout2 = Scene.getSceneForLayout(viewWidgetLayout, chooseLayout(), this)
        TransitionManager.go(sceneLayout2, ChangeBounds())
        setWidgetView()

    }

    /**
     * 处理Widget显示
     */
    private fun setWidgetView() {
        // Views are looked up by id on every call because changeLayout may have replaced the whole
        // preview.
        widgetView = findViewById(R.id.widget_layout)
        var params: FrameLayout.LayoutParams? = widgetView?.layoutParams as? FrameLayout.LayoutParams
        params?.gravity = Gravity.CENTER
        widgetView?.layoutParams = params
        widgetBackgroundIv = findViewById<ImageView>(R.id.widget_background)
        // The background is chosen from cLocation before it is refreshed below, so on the first
        // call it falls back to CLEAR_DAY; style 1 sets nothing here and keeps the inflated image.
        when (styleCheckedItem) {
            0 -> {
                val skycon = cLocation?.skycon ?: "CLEAR_DAY"
                widgetBackgroundIv?.setImageResource(SkyconUtil.getWidget4x2Icon(skycon))
            }

            2 -> {
                widgetBackgroundIv?.setImageResource(R.drawable.widget_dark_bg)
            }
        }

        // The last known location is preferred over the current one; with neither, only the
        // description changes and the placeholder texts stay.
        cLocation = LocationClient.getInstance().lastLocation ?: LocationClient.getInstance().currentLocation

        if (cLocation == null) {
            skyconDesc = resources.getString(R.string.clear_day)
        } else {
            cLocation?.run {
                if (!TextUtils.isEmpty(skycon)) {
                    skyconDesc = SkyconUtil.getSkyconDescription(this@Widget2LocaitonSettingActivity, skycon)
                    skyconResource = SkyconUtil.getWidgetSkyiconDrawable(skycon)
                    oneHour = hourWeather ?: ""
                } else {
                    skyconDesc = resources.getString(R.string.clear_day)
                }
                this@Widget2LocaitonSettingActivity.temperature = temperature.toString() + "°"
                // Air quality text is the number followed by its level text, and the icon comes
                // from the same value.
                aqi = airQuality.toString() + " " + WeatherUtil.getPmLevelText(airQuality)
                aqiResource = WeatherUtil.getAqiIconRes(airQuality)
            }
        }
        findViewById<ImageView>(R.id.widget_skycon).setImageResource(skyconResource)
        findViewById<TextView>(R.id.widget_weather).setText(skyconDesc)
        findViewById<TextView>(R.id.widget_temperature).setText(temperature)
        findViewById<TextView>(R.id.widget_oneHour_weather).setText(oneHour)
        findViewById<TextView?>(R.id.widget_publish_time)?.text = resources.getString(R.string.publish_now)
        findViewById<TextView>(R.id.widget_pm_desc).setText(aqi)
        findViewById<ImageView>(R.id.widget_pm_icon).setImageResource(aqiResource)
        if (TextUtils.isEmpty(location)){
            findViewById<TextView>(R.id.widget_address).setText(R.string.my_position)
        } else {
            findViewById<TextView>(R.id.widget_address).setText(location)
        }
        // With the clock on, the lunar text is shown; otherwise today's max and min from the daily
        // forecast.
        if (widgetClockSwitchBtn?.isChecked == true) {
            findViewById<TextView>(R.id.lunar).setText(lunarText)
        } else {
            try {
                // The fixed 16°/10° fallback runs only when cLocation or daily is null; an empty
                // daily list sets nothing and keeps the layout's text.
                cLocation?.daily?.run {
                    if (isNotEmpty()) {
                        findViewById<TextView>(R.id.temp_max).setText(get(0).max)
                        findViewById<TextView>(R.id.temp_min).setText(get(0).min)
                    }
                } ?: run {
                    findViewById<TextView>(R.id.temp_max).setText("16°")
                    findViewById<TextView>(R.id.temp_min).setText("10°")
                }
            } catch (e: Exception) {
                findViewById<TextView>(R.id.temp_max).setText("16°")
                findViewById<TextView>(R.id.temp_min).setText("10°")
            }
        }

        // The second card appears only when a second place is saved, and it reuses the first
        // place's weather values.
        if (TextUtils.isEmpty(location2)) {
            findViewById<View>(R.id.no_care_layout).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.care_layout).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.no_care_layout).setVisibility(View.GONE)
            findViewById<View>(R.id.care_layout).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.widget_address2).setText("TA的地点")
            findViewById<ImageView>(R.id.widget_skycon2).setImageResource(skyconResource)
            findViewById<TextView>(R.id.widget_weather2).setText(skyconDesc)
            findViewById<TextView>(R.id.widget_temperature2).setText(temperature)
            try {
                cLocation?.daily?.run {
                    if (isNotEmpty()) {
                        findViewById<TextView>(R.id.temp_max2).setText(get(0).max)
                        findViewById<TextView>(R.id.temp_min2).setText(get(0).min)
                    }
                } ?: run {
                    findViewById<TextView>(R.id.temp_max2).setText("16°")
                    findViewById<TextView>(R.id.temp_min2).setText("10°")
                }
            } catch (e: Exception) {
                findViewById<TextView>(R.id.temp_max2).setText("16°")
                findViewById<TextView>(R.id.temp_min2).setText("10°")
            }
        }

        // The alpha is recomputed from the seek bar, so rebuilt layouts keep the chosen
        // transparency; at 0 the air block also loses its background.
        var alpha = (widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100
        findViewById<ImageView>(R.id.widget_care_layout_bg).setImageAlpha(alpha)
        widgetBackgroundIv?.setImageAlpha(alpha)
        if (alpha == 0) {
            findViewById<View>(R.id.air_layout).setBackgroundResource(R.color.Transparent)
        } else {
            findViewById<View>(R.id.air_layout).setBackgroundResource(R.drawable.widget_transparent10_bg)
        }
    }
    /**
     * Loads favourite places asynchronously and, when there are any, restores both saved places,
     * builds the tick array and shows the location row; an empty or missing list leaves the row as
     * the layout defines it.
     */
    private fun getFavoritePlaces() {
        LogUtils.logDebug("Widget","Widget2LocaitonSettingActivity")
        // The failure callback is empty, so an error leaves the location settings unchanged.
        mAddressViewModel?.getCollectionAddresses({
            val dataResponse = GsonUtils.toJsonObject(it)
            if (dataResponse != null) {
                try {
                    val placesRaw = dataResponse.getJSONArray("places")
                    if (placesRaw != null && placesRaw.length() > 0) {
                        // 根据存储的排序信息对地点进行排序
                        places = sortPlacesByStoredOrder(placesRaw)
                        // Both entries use the "name,lonLat:coords" form written by the location
                        // dialog; an empty first entry means the device position.
                        val locationStr = sharedPreferences?.getString("widget_2location_location","")
                        val location2Str = sharedPreferences?.getString("widget_2location_location2","")
                        // Sized to favourites plus one so that index 0 is the device position,
                        // matching the dialog's item list.
                        locationCheckedItems=BooleanArray((places?.length()?:0)+1)
                        var addLocation = ""
                        if (TextUtils.isEmpty(locationStr)){
                            addLocation = getString(R.string.my_position)
                            locationCheckedItems?.let {
                                it[0] = true
                                locationCheckedNumb++
                            }

                        } else {
                            // Only a split into exactly two parts is accepted; anything else is
                            // shown as the device position and the saved fields stay as they are.
                            val locationStrs = locationStr?.split(",lonLat:")
                            if (locationStrs?.size == 2) {
                                location = locationStrs[0]
                                addLocation = location?:""
                                lonLat1 = locationStrs[1]
                            } else {
                                addLocation = getString(R.string.my_position)
                            }
                        }
                        // An empty saved second place is respected, but when the key was never
                        // written the first favourite becomes the default second place and is
                        // saved straight away.
                        if (!TextUtils.isEmpty(location2Str)) {
                            val location2Strs = location2Str?.split(",lonLat:")
                            if (location2Strs?.size == 2) {
                                location2 = location2Strs[0]
                                lonLat2 = location2Strs[1]
                            }
                        } else if (sharedPreferences?.contains("widget_2location_location2") != true) {
                            places?.let {
                                if (it.length() > 0) {
                                    location2 = LabelModel.formatAddress(it.getJSONObject(0))
                                    lonLat2 = it.getJSONObject(0).getString("lonlat")
                                    sharedPreferences?.edit()?.putString("widget_2location_location2","$location2,lonLat:$lonLat2")?.apply()
                                }
                            }
                        }
                        // Both parts are always shown here, even when no second place is set.
                        locationTv?.text = "${addLocation}/$location2"
                        findViewById<View>(R.id.location_layout).setVisibility(View.VISIBLE)
                        setWidgetView()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, {})
    }

    /**
     * When the activity was started with extras, it returns RESULT_OK with the widget id, using -1
     * if that extra is absent; without extras it finishes with no result set.
     */
    private fun finishConfigure() {
        val extras = intent.extras
        if (extras != null) {
            val widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                -1
            )
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            setResult(RESULT_OK, resultValue)
        }
        finish()
    }

    /**
     * Both the first inflation and every changeLayout use this same layout id.
     */
    private fun chooseLayout(): Int {
        return WidgetHelper.getLayoutId("widget2Location", true)
    }
    /**
     * Scoped to this activity, so the view model survives configuration changes.
     */
    private fun initObserve() {
        mAddressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
    }


    /**
     * Reorders places by the user's stored list of ids; no stored order, a null user id or any
     * error returns the input unchanged.
     */
    private fun sortPlacesByStoredOrder(placesRaw: JSONArray): JSONArray {
        return try {
            // 获取存储的用户地点排序信息
            val userId = AppUtils.getUserId()
            val storedOrder = DataProvider.weatherCacheProvider.getUserSortOrder(userId!!)
            
            // A null or empty stored order keeps the server's order.
            if (storedOrder.isNullOrEmpty()) {
                // 如果没有存储的排序信息，返回原数组
                placesRaw
            } else {
                // 创建排序映射
                val orderMap = storedOrder.withIndex().associate { (index, stationId) -> stationId to index }
                
                // 将JSONArray转换为List以便排序
                val placesList = mutableListOf<JSONObject>()
                // The elements are copied into a list because JSONArray cannot be sorted in place.
                for (i in 0 until placesRaw.length()) {
                    val placeJson = placesRaw.getJSONObject(i)
                    placesList.add(placeJson)
                }
                
                // 根据存储的排序信息进行排序
                placesList.sortBy { placeJson ->
                    val placeId = placeJson.optString("_id")
                    // Ids missing from the stored order get -1 and go first, and the stable sort
                    // keeps their relative order, e.g. order [b, a] over places [a, b, c] gives
                    // keys a=1, b=0, c=-1 and the result [c, b, a]; with duplicate ids in the
                    // order, the last position wins.
                    val orderIndex = orderMap[placeId] ?: -1
                    orderIndex
                }
                
                // 转换回JSONArray
                val sortedPlacesArray = JSONArray()
                placesList.forEach { placeJson ->
                    sortedPlacesArray.put(placeJson)
                }
                sortedPlacesArray
            }
        } catch (e: Exception) {
            // Any error, including a missing user id, leaves the places in their original order.
            e.printStackTrace()
            placesRaw // 如果排序失败，返回原数组
        }
    }

}

/*
 * Shows a settings screen for a large-text weather home-screen widget, with a live preview of the
 * widget. onCreate reads saved choices (clock, three-day row, style and background alpha from
 * AppStatusDao; location from SharedPreferences) and sets up the controls. It then inflates the
 * preview into viewWidgetLayout and fills it from the last known location's weather. Each control
 * saves its change at once, and most then call changeLayout, which swaps in a new copy of the
 * preview and refills it through setWidgetView. Saved favourite places load in the background to
 * fill the location picker, and both back paths end in finishConfigure, which returns the widget
 * id to the launcher.
 */
package com.alnenor.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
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
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.widget.WidgetHelper

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tracking.ClickTracker

import app.label.LabelModel

import dao.AppStatusDao

/**
 * 大字体小组件配置界面
 */
 class WidgetBigTextSettingActivity:BaseWidgetActivity() {
    /**
     * Container that holds the preview; changeLayout uses it as the Scene root, so its children
     * are replaced on every layout change.
     */
    private var viewWidgetLayout:FrameLayout?=null
    private var appStatusDao:AppStatusDao?=null
    /**
     * Progress is a percentage from 0 to 100, while the stored value and ImageView alpha range
     * from 0 to 255.
     */
    private var widgetBackgroundTransparentSeekbar:AppCompatSeekBar?=null
    /**
     * Set only inside setWidgetView, so it is null until the first preview is built and must be
     * looked up again after each scene swap.
     */
    private var widgetBackgroundIv:ImageView?=null
    private var widgetView:View?=null
    private var widgetClockSwitchBtn:ToggleButton?=null
    private var widgetDaysSwitchBtn:ToggleButton?=null
    private var widgetBackgroundTransparentTv:TextView?=null
    private var sharedPreferences:SharedPreferences?=null
    private var cLocation:CLocation?=null
    private var skyconDesc:String = ""
    private var address:String = ""
    private var styleTv:TextView?=null
    /**
     * Index of the style dialog's choice: 0 follows the weather, 1 is dark, 2 is light; it also
     * selects the preview background in setWidgetView.
     */
    private var styleCheckedItem:Int = 0
    private var locationTv:TextView?=null
    /**
     * -1 means no dialog entry has matched the saved location yet; the location dialog fills it in
     * on first open by comparing label or lonlat.
     */
    private var locationCheckedItem:Int = -1
    /**
     * Coordinates and label split from the saved "label,lonLat:coords" string; they are used only
     * to preselect an entry in the location dialog.
     */
    private var lonLat:String?=null
    private var location:String?=null
    /**
     * Favourite places, already sorted, or null until getFavoritePlaces gets a non-empty result;
     * dialog entry i maps to element i-1.
     */
    private var places: JSONArray?=null
    private var mAddressViewModel:AddressViewModel?=null
    /**
     * Sample values shown in the preview when no location is known; setWidgetView replaces them
     * with real data when it is available.
     */
    private var skyconResource: Int = R.drawable.skyicon_sunshine_widget
    private var temperature: String = "26°"
    private var oneHour: String = "未来两小时不会下雨"
    private var aqi: String = " 10 "
    private var aqiResource: Int = R.drawable.notification_pm_excellent_color
    private var calendar: Calendar?=null


    /**
     * The order matters. Controls get their initial state before setListener attaches listeners,
     * so this start-up does not trigger saves or changeLayout. initObserve must come before
     * getFavoritePlaces, or the view model is null and the safe call does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarGray(this)
        setContentView(R.layout.widget_setting_activity)
        findViewById<TextView>(R.id.common_titlebar_textview).text =  getString(R.string.set_widget_activity)
        viewWidgetLayout = findViewById<FrameLayout>(R.id.view_widget_layout)
        appStatusDao = AppStatusDao()
        sharedPreferences = AppUtils.getSharedPreferences(this)
        address = getString(R.string.my_position)
        //初始化不同视图
        var showClock = appStatusDao?.getStatus("widget_bigtext_clock").let {
            if(it == null){
                sharedPreferences?.getBoolean("widget_bigtext_clock", true) ?: true
            }else if(!TextUtils.equals(it.value, "1")){
                false
            } else {
                true
            }
        }
        // Same rule as the clock flag, but the fallback default is off.
        var showDays = appStatusDao?.getStatus("widget_bigtext_days").let {
            if(it == null){
                sharedPreferences?.getBoolean("widget_bigtext_days", false) ?: false
            }else if(TextUtils.equals(it?.value, "1")) {
                true
            } else {
                false
            }
        }

        styleTv = findViewById<TextView>(R.id.style_tv)
        locationTv = findViewById<TextView>(R.id.location_tv)
        //风格，style为空表示跟随天气  dark为暗黑风格 其他为浅色风格
        val themeStyle = appStatusDao?.getStatus("widget_bigtext_style_type")?.value ?: ""
        if(TextUtils.isEmpty(themeStyle)) {
            styleTv?.setText(R.string.match_real_time_weather)
            styleCheckedItem = 0
        }else if(themeStyle == "dark") {
            styleTv?.setText(R.string.widget_style_dark)
            styleCheckedItem = 1
        }else  {
            styleTv?.setText(R.string.widget_style_light)
            styleCheckedItem = 2
        }
        //位置  为空表示定位位置
        var widgetLocation = sharedPreferences?.getString("widget_bigtext_location", "")
        if(TextUtils.isEmpty(widgetLocation)) {
            locationTv?.setText(R.string.my_position)
            locationCheckedItem = 0
        }else{
            location = widgetLocation?.split(",lonLat:")?.get(0)
            // If the separator is absent, index 1 throws and is caught, so lonLat stays null and
            // only the label is used to match later.
            try {
                lonLat = widgetLocation?.split(",lonLat:")?.get(1)
            }catch (e: Throwable){
                e.printStackTrace()
            }
            locationTv?.setText(location)
        }
        findViewById<View>(R.id.widget_set_days_layout).visibility = View.VISIBLE
        //背景透明度
        widgetBackgroundTransparentSeekbar = findViewById<AppCompatSeekBar>(R.id.widget_background_transparent_seekbar)
        //显示时间
        widgetClockSwitchBtn = findViewById<ToggleButton>(R.id.widget_clock_switch_btn)
        //显示3天气温
        widgetDaysSwitchBtn = findViewById<ToggleButton>(R.id.widget_days_switch_btn)
        widgetBackgroundTransparentTv = findViewById<TextView>(R.id.widget_background_transparent_tv)
        // Stored alpha is 0 to 255 and becomes a percentage. For example, 128 becomes 128*100/255
        // = 50 with integer division. A missing record or an unparsable value gives 65 percent.
        var backgroundAlpha = appStatusDao?.getStatus("widget_bigtext_background_alpha")?.let {
            try {
                val alpha = it.value?.toInt() ?: 65
                alpha * 100 / 255
            }catch (e: Throwable) {
                65
            }
        } ?: 65
        widgetBackgroundTransparentSeekbar?.setProgress(backgroundAlpha)
        widgetBackgroundTransparentTv?.setText(backgroundAlpha.toString() + "%")
        widgetClockSwitchBtn?.setChecked(showClock)
        widgetDaysSwitchBtn?.setChecked(showDays)
        setListener()
        initObserve()
        // The preview must be attached to the activity before setWidgetView, because that method
        // finds preview views through the activity's findViewById.
        val childView =  LayoutInflater.from(this).inflate(
                chooseLayout(showClock, showDays), null)
        widgetView = childView
        viewWidgetLayout?.addView(
                widgetView,
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setWidgetView(showClock, showDays)
        getFavoritePlaces()
        TrackEventHelper.trackEventAttribute("desktop_widget_show", "widget_type", "facts_weather_large_font")
    }

    /**
     * Must run before getFavoritePlaces, which reaches the view model through this field.
     */
    private fun initObserve(){
        mAddressViewModel = ViewModelProvider(this).get(
                AddressViewModel::class.java)
    }
    /**
     * RESULT_OK is set only when the launch intent has extras; without them the activity finishes
     * with whatever result was set before. If extras exist but have no widget id, -1 is returned.
     */
    private fun finishConfigure() {
        val extras = intent.extras
        if (extras != null) {
            val appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    -1)
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(Activity.RESULT_OK, resultValue)
        }
        finish()
    }

    /**
     * Results arrive in a callback; the failure callback does nothing. The location row becomes
     * visible only when at least one place comes back. A missing "places" key throws inside
     * getJSONArray and is caught.
     */
    private fun getFavoritePlaces(){
        AppLog.logDebug("Widget", "WidgetBigTextSettingActivity")
        mAddressViewModel?.getCollectionAddresses({
            result ->
            val resObj = GsonUtils.toJsonObject(result)
            if(resObj != null){
                try {
                    val tmp_places: JSONArray? = resObj.getJSONArray("places")
                    if(tmp_places != null && tmp_places.length()>0) {
                        places = sortPlacesByStoredOrder(tmp_places)
                        findViewById<View>(R.id.location_layout).visibility = View.VISIBLE
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        },{})
    }

    /**
     * 按照保存的地点ID顺序对地点列表排序。
     * 未在保存的顺序中出现的地点将被放在列表最前面。
     */
    private fun sortPlacesByStoredOrder(originalArray: JSONArray): JSONArray {
        // Any failure, including a null token hitting the !! assertion, is caught and returns the
        // unsorted array.
        return try {
            // 1. 获取保存的地点ID顺序
            val token = AppUtils.getToken()
            val sharedPreferencesProvider = DataProvider.weatherCacheProvider
            val sortedIds = sharedPreferencesProvider.getUserSortOrder(token!!)

            // 如果没有保存的顺序，直接返回原始列表
            if (sortedIds.isNullOrEmpty()) {
                return originalArray
            }

            // 2. 创建一个Map，用于快速查找每个ID的排序索引
            val idToIndexMap = sortedIds.mapIndexed { index, id -> id to index }.toMap()

            // 3. 将JSONArray转换为List进行排序
            val placesList = mutableListOf<JSONObject>()
            for (i in 0 until originalArray.length()) {
                placesList.add(originalArray.getJSONObject(i))
            }

            // 4. 对列表进行排序
            placesList.sortWith(Comparator { p1, p2 ->
                val id1 = p1.optString("_id")
                val id2 = p2.optString("_id")

                // 获取每个ID在排序列表中的位置。如果ID不存在，则为-1，排在前面。
                val index1 = idToIndexMap[id1] ?: -1
                val index2 = idToIndexMap[id2] ?: -1

                // 比较索引
                index1.compareTo(index2)
            })

            // 5. 将排序后的List转换回JSONArray
            val sortedArray = JSONArray()
            placesList.forEach { sortedArray.put(it) }
            sortedArray
        } catch (e: Exception) {
            e.printStackTrace()
            originalArray // 出错时返回原始数据
        }
    }

    /**
     * Back is consumed here so it goes through finishConfigure and returns the widget id instead
     * of the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishConfigure()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setListener(){
        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener{
            ClickTracker.trackClick(it)
            finishConfigure()
        }
        widgetBackgroundTransparentSeekbar?.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // This only updates the preview image and the label while dragging; nothing is saved
            // until the drag stops.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                widgetBackgroundIv?.setImageAlpha(progress * 255 / 100)
                widgetBackgroundTransparentTv?.setText(progress.toString() + "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Saves the value as 0 to 255; for example, 50 percent is stored as 50*255/100 = 127.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                ClickTracker.trackStopTrackingTouch(seekBar)
                appStatusDao?.save("widget_bigtext_background_alpha", ((widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100).toString() )
            }
        })
        // The flag is saved before changeLayout runs, and changeLayout reads the switch state
        // itself rather than the saved value.
        widgetClockSwitchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckedChanged(buttonView, isChecked)
            if(isChecked){
                appStatusDao?.save("widget_bigtext_clock", "1")
            } else {
                appStatusDao?.save("widget_bigtext_clock", "0")
            }
            changeLayout()
        }
        widgetDaysSwitchBtn?.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckedChanged(buttonView, isChecked)
            if(isChecked) {
                appStatusDao?.save("widget_bigtext_days", "1")
            }else {
                appStatusDao?.save("widget_bigtext_days", "0")
            }
            changeLayout()
        }
        findViewById<View>(R.id.style_layout).setOnClickListener {
            ClickTracker.trackClick(it)
            val builder = AlertDialog.Builder(this, AppUtils.getDialogTheme(this))
            builder.setTitle(R.string.theme)
            // Item positions must match styleCheckedItem and the cases in the when block below: 0
            // follows weather, 1 is dark, 2 is light.
            val items: Array<CharSequence?> = arrayOf(
                getString(R.string.match_real_time_weather), 
                getString(R.string.widget_style_dark), 
                getString(R.string.widget_style_light)
            )
            builder.setNegativeButton(
                R.string.cancel
            ) { dialog, which ->
                ClickTracker.trackDialogClick(dialog, which)
                dialog.dismiss()
            }

            builder.setSingleChoiceItems(
                items, styleCheckedItem,

                ) { dialog, witch ->
                    ClickTracker.trackDialogClick(dialog, witch)
                    // Choosing the entry already selected only closes the dialog, with no save and
                    // no preview rebuild.
                    if (styleCheckedItem != witch) {
                        styleCheckedItem = witch
                        when(witch) {
                            0 -> {
                                styleTv?.setText(R.string.match_real_time_weather)
                                appStatusDao?.save("widget_bigtext_style_type", "")
                            }
                            1 -> {
                                styleTv?.setText(R.string.widget_style_dark)
                                appStatusDao?.save("widget_bigtext_style_type", "dark")
                            }
                            else -> {
                                styleTv?.setText(R.string.widget_style_light)
                                appStatusDao?.save("widget_bigtext_style_type", "light")
                            }
                        }
                        changeLayout()
                    }
                    dialog.dismiss()
                }
            val dialog = builder.create()
            dialog.show()
            val window = dialog.window
            // Widens the dialog to the screen width minus 20dp. This has to come after show(),
            // once the window exists.
            window?.setLayout((ScreenUtils.getScreenWidth(this) -  PixelUtils.dipToPx(this, 20f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.location_layout).setOnClickListener {
            ClickTracker.trackClick(it)
            // Takes a local copy of the field so that this dialog works on one snapshot of the
            // list.
            val places = this.places
            val builder = AlertDialog.Builder(this, AppUtils.getDialogTheme(this))
            builder.setTitle(R.string.widget_location)
            // One entry more than the number of places, because entry 0 is always "my position";
            // with no places the array holds only that entry.
            var items = Array<String>(places?.let{it.length() + 1} ?:1, {""})
            items[0] = getString(R.string.my_position)
            if(places != null) {
                val len = places?.length()
                for(i in 1..len!!) {
                    try {
                        items[i] = LabelModel.formatAddress(places?.getJSONObject(i-1)!!)
                        val lonLat_tmep = places?.getJSONObject(i-1)?.optString("lonlat")
                        // Preselection happens only once: the first place whose formatted label
                        // equals the saved label, or whose lonlat equals the saved coordinates,
                        // wins.
                        if(locationCheckedItem < 0 && (TextUtils.equals(location, items[i]) || TextUtils.equals(lonLat, lonLat_tmep))) {
                            locationCheckedItem = i
                        }
                    }catch (e:JSONException){
                        // A place that cannot be formatted gets a placeholder label, and that
                        // label can still match a saved location.
                        items[i] = ResourceUtil.getString(R.string.widget_no_use)
                        if(locationCheckedItem < 0 && (TextUtils.equals(location, items[i]))) {
                            locationCheckedItem = i
                        }
                        e.printStackTrace()
                    }
                }
            }
            builder.setNegativeButton(
                    R.string.cancel
            ) { dialog, which ->
                ClickTracker.trackDialogClick(dialog, which)
                dialog.dismiss()
            }
            builder.setSingleChoiceItems(
                    items, locationCheckedItem
            ) { dialog, witch ->
                ClickTracker.trackDialogClick(dialog, witch)
                // Unlike the style dialog, this selection is written to SharedPreferences and does
                // not call changeLayout, so the preview address does not change.
                if (locationCheckedItem != witch) {
                    locationCheckedItem = witch
                    // Stays empty for entry 0, which saves the "use device location" choice.
                    var locationStr = ""
                    if(witch == 0){
                        locationTv?.setText(R.string.my_position)
                    }else {
                        try {
                            var place: JSONObject? = null
                            if(places != null){
                                place =  places?.getJSONObject(witch-1)
                            }
                            // Builds the same "label,lonLat:coords" format that onCreate splits
                            // when it reads the setting back.
                            locationStr = items[witch]  + ",lonLat:" + place?.getString("lonlat")
                            locationTv?.setText(items[witch])
                        }catch (e:JSONException){
                            e.printStackTrace()
                        }
                    }
                    val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                    editor?.putString("widget_bigtext_location", locationStr)
                    editor?.apply()
                }
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
            val window = dialog.window
            window?.setLayout((ScreenUtils.getScreenWidth(this) -  PixelUtils.dipToPx(this, 20f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The id comes from WidgetHelper with a fixed key; onCreate and changeLayout both use it to
     * build the preview.
     */
    private fun chooseLayout(showClock:Boolean, showThreeDays:Boolean):Int{
        return WidgetHelper.getLayoutId("widget_bigtext", true)
    }

     /**
      * DAY_OF_WEEK runs from 1 (Sunday) to 7, while weeks is indexed from 0 (Sunday), so add=1
      * lands two days ahead. For example, Monday (2)+1=3 gives Wednesday, and Saturday (7)+1=8
      * wraps to 1, Monday.
      */
     private fun getWeekDay(weeks:Array<String>, add:Int):String{
         if(calendar == null) return weeks[0]
         var day = (calendar?.get(Calendar.DAY_OF_WEEK) ?: 0) + add
         if(day > 6) day -= 7
         return weeks[day]
     }

    /**
     * Entering the scene clears viewWidgetLayout and inflates a fresh copy of the layout. That is
     * why setWidgetView must run afterwards, to refill the new views and look up widgetView and
     * widgetBackgroundIv again.
     */
    private fun changeLayout(){
         val scene = Scene.getSceneForLayout(viewWidgetLayout,chooseLayout(widgetClockSwitchBtn?.isChecked ?: false, widgetDaysSwitchBtn?.isChecked ?: false), this)
         // Fade is used only when both the clock and the three-day switches are on; every other
         // combination uses ChangeBounds.
         if (widgetClockSwitchBtn?.isChecked ?: false) {
             if(widgetDaysSwitchBtn?.isChecked ?: false) {
                 TransitionManager.go(scene,Fade())
             }else {
                 TransitionManager.go(scene, ChangeBounds())
             }
         } else {
             TransitionManager.go(scene, ChangeBounds())
         }
         setWidgetView(widgetClockSwitchBtn?.isChecked ?: false, widgetDaysSwitchBtn?.isChecked ?: false)
    }

    /**
     * Everything sits in one try block, so a view missing from the inflated layout (findViewById
     * returning null into a non-null type) silently stops all later steps. Views are looked up
     * through the activity, so the preview must already be attached.
     */
    private fun setWidgetView(showClock:Boolean, showThreeDays:Boolean){
        try {
            // A fresh Calendar on each refresh gives getWeekDay the current date.
            calendar = Calendar.getInstance()
            widgetView = findViewById<View>(R.id.widget_layout)
            widgetBackgroundIv = findViewById<ImageView>(R.id.widget_background)
            val widgetLayoutParams = widgetView?.layoutParams
            val widgetLayoutParam = if(widgetLayoutParams is FrameLayout.LayoutParams) widgetLayoutParams else null
            widgetLayoutParam?.gravity = Gravity.CENTER_VERTICAL
            widgetView?.setLayoutParams(widgetLayoutParam)
            // Uses the last location first and falls back to the current one; when both are null,
            // the sample values in the fields stay on screen.
            cLocation = LocationClient.getInstance().lastLocation
            if(cLocation == null) {
                cLocation = LocationClient.getInstance().currentLocation
            }
            // Only styles 0 and 2 set a background image here; style 1 leaves the image the layout
            // already has. Style 0 falls back to the "CLEAR_DAY" icon when no sky condition is
            // known.
            when(styleCheckedItem){
                0 -> {
                    widgetBackgroundIv?.setImageResource(SkyconUtil.getWidget4x2Icon(cLocation?.skycon ?: "CLEAR_DAY"))
                }
                2 -> {
                    widgetBackgroundIv?.setImageResource(R.drawable.widget_dark_bg)
                }
            }

            var desc: String

            if(cLocation == null) {
                desc = getResources().getString(R.string.clear_day)
                skyconDesc = desc
            } else {
                // With an empty sky condition, only the description is reset; skyconResource and
                // oneHour keep their earlier values.
                if (!TextUtils.isEmpty(cLocation?.skycon)) {
                    desc = SkyconUtil.getSkyconDescription(this, cLocation?.skycon)
                    skyconDesc = desc
                    skyconResource = SkyconUtil.getWidgetSkyiconDrawable(cLocation?.skycon)
                    oneHour = cLocation?.hourWeather ?: ""
                } else {
                    desc = getResources().getString(R.string.clear_day)
                    skyconDesc = desc
                }
                // With a location but no temperature, this shows just "°".
                temperature = (cLocation?.temperature?.toString() ?: "") + "°"
                aqi = (cLocation?.airQuality?.toString() ?: "0") + " " + WeatherUtil.getPmLevelText(
                        cLocation?.airQuality ?: 0
                )
                aqiResource = WeatherUtil.getAqiIconRes(cLocation?.airQuality ?: 0)
            }

            findViewById<ImageView>(R.id.widget_skycon).setImageResource(skyconResource)

            findViewById<TextView>(R.id.widget_temperature).text = temperature
            val widgetOneHour = findViewById<TextView>(R.id.widget_oneHour_weather)
            findViewById<TextView>(R.id.widget_publish_time)?.text = getResources().getString(R.string.publish_now)
            findViewById<TextView>(R.id.widget_pm_desc).text = aqi
            findViewById<ImageView>(R.id.widget_pm_icon).setImageResource(aqiResource)

            findViewById<TextView>(R.id.widget_address)?.text = address
            widgetOneHour.text = oneHour
            if(showThreeDays) {
                val Days = arrayOf(getString(R.string.week_sun), getString(R.string.week_mon), getString(R.string.week_tue), getString(R.string.week_wed), getString(R.string.week_thur), getString(R.string.week_fri), getString(R.string.week_sat))
                //今天
                var min_temp = "15°~20°"
                var min_temp2 = "15°~20°"
                var min_temp3 = "15°~20°"
                val day =  cLocation?.daily
                try {
                    if (cLocation != null) {
                        // All three days are needed; with fewer, or no location, every range keeps
                        // the "15°~20°" sample and the day icons keep the layout's images.
                        if(day != null && day.size >= 3) {
                            if (day != null) {
                                min_temp = day[0].min + "~" + day[0].max
                                //明天
                                min_temp2 = day[1].min + "~" + day[1].max
                                //后天
                                min_temp3 = day[2].min + "~" + day[2].max
                                //图标
                                findViewById<ImageView>(R.id.widget_skycon_time2).setImageResource(SkyconUtil.getSkyiconDrawable(day[0].dailySkyCon))
                                findViewById<ImageView>(R.id.widget_skycon_time3).setImageResource(SkyconUtil.getSkyiconDrawable(day[1].dailySkyCon))
                                findViewById<ImageView>(R.id.widget_skycon_time4).setImageResource(SkyconUtil.getSkyiconDrawable(day[2].dailySkyCon))
                            }
                        }
                    }
                    // 星期
                    findViewById<TextView>(R.id.widget_time3).setText(R.string.twodays_tomorrow)
                    findViewById<TextView>(R.id.widget_time4).setText(getWeekDay(Days, 1))
                }catch (e:Throwable){
                    e.printStackTrace()
                }
                //气温
                findViewById<TextView>(R.id.widget_temperature_time2).setText(min_temp)
                findViewById<TextView>(R.id.widget_temperature_time3).setText(min_temp2)
                findViewById<TextView>(R.id.widget_temperature_time4).setText(min_temp3)
            }
            // Converts the 0 to 100 progress back to 0 to 255, so a preview rebuilt after a scene
            // swap keeps the chosen transparency.
            val background_alpha:Int = ((widgetBackgroundTransparentSeekbar?.progress ?: 0) * 255 / 100)
            widgetBackgroundIv?.setImageAlpha(background_alpha)
            // At zero alpha the air-quality strip also loses its translucent backing, so the
            // preview is fully see-through.
            if(background_alpha == 0) {
                findViewById<View>(R.id.air_layout).setBackgroundResource(R.color.Transparent)
            } else {
                findViewById<View>(R.id.air_layout).setBackgroundResource(R.drawable.widget_transparent10_bg)
            }
            findViewById<TextView>(R.id.widget_weather)?.setText(skyconDesc)
            // With the clock shown, the text area holds the lunar date. Otherwise it shows wind
            // and humidity, but only when a location is known; with no location the layout's own
            // text stays.
            if(showClock){
                findViewById<TextView>(R.id.lunar).setText(WidgetHelper.getLunarDateText())
            }else if(cLocation != null){
                val humility = getString(R.string.humidity) + " " + (cLocation!!.humidity.toString() + "%")
                findViewById<TextView>(R.id.wind).setText(WeatherUtil.windDirectionName(this, cLocation!!.windDirection.toDouble()) + " " + WeatherUtil.windLevelTexts(this, cLocation!!.windSpeed)[0])
                findViewById<TextView>(R.id.humidity).setText(humility)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

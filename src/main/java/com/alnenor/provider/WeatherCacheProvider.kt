/*
 * Keeps the last location and weather result, the weather display and unit settings, prompt flags,
 * per-widget caches and per-user favorite orderings in the MMKV store named by getMmkvId. The
 * constructor starts initialize on a thread pool, so every field holds its declared default until
 * that background load finishes. The load reads each key, moves the legacy temperature and wind
 * unit values into their current keys, and parses the JSON entries with Gson type tokens. onReset
 * writes every field back in one background batch. Widget entries and favorite orderings are saved
 * through their own methods and keyed by widget id or user key.
 */
package com.alnenor.provider

import android.content.Context
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.bean.weather.WidgetCacheEntity
import com.alnenor.entity.LocationResult
import com.alnenor.extension.orZero
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ThreadPoolUtils
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import dao.AppStatusDao

/**
 * 天气数据缓存
 */
class WeatherCacheProvider(context: Context) : AbstractMMKVDataProvider(context) {

  /**
   * Key names under which each field is stored; renaming one means values saved under the old name
   * are no longer read.
   */
  companion object {
    const val KEY_LOCATION_CACHE = "key_location_cache"
    const val KEY_WEATHER_CACHE = "key_weather_cache"
    const val KEY_CAIYUN_MODEL = "key_caiyun_model"
    const val KEY_CAIYUN_MODEL_SETTING_SHOW = "key_caiyun_model_setting_show"
    const val KEY_CAIYUN_MODEL_DES_SHOW = "key_caiyun_model_des_show"
    const val KEY_TEMP_UNIT_SETTING = "key_temp_unit_setting"
    const val KEY_TEMP_UNIT_POINT_SETTING = "key_temp_unit_point_setting"
    const val KEY_WIND_UNIT_USE_METERS = "key_wind_unit_use_meters"
    const val KEY_WIND_UNIT_TYPE = "key_wind_unit_type"
    const val KEY_WIDGET_WEATHER_CACHE: String = "key_widget_weather_cache"
    const val KEY_SHOW_CANCEL_AUTO_RENEWAL: String = "key_show_cancel_auto_renewal"
    const val KEY_SHOW_PAY_RETENTION: String = "key_show_pay_retention"
    const val KEY_WIDGET_WEATHER_REFRESH_TIME: String = "key_widget_weather_refresh_time"
    const val KEY_HOUR_CARD_SHOW_AIR: String = "key_hour_card_show_air"
    const val KEY_HOUR_CARD_SHOW_UV: String = "key_hour_card_show_uv"
    const val KEY_HOUR_CARD_UV_TIPS_SHOWN: String = "key_hour_card_uv_tips_shown"
    const val KEY_HOUR_CARD_SHOW_WIND: String = "key_hour_card_show_wind"
    const val KEY_HOUR_CARD_SHOW_GUST: String = "key_hour_card_show_gust"
    const val KEY_WEEK_CARD_SHOW_DAY_NIGHT: String = "key_week_card_show_day_night"
    const val KEY_WEEK_CARD_SHOW_TEMP_ALERT: String = "key_week_card_show_temp_alert"
    const val KEY_WEEK_CARD_SHOW_AIR: String = "key_week_card_show_air"
    const val KEY_WEEK_CARD_SHOW_WIND: String = "key_week_card_show_wind"
    const val KEY_WEEK_CARD_SHOW_GUST: String = "key_week_card_show_gust"
    const val KEY_FAVORITE_SORT_CACHE = "key_favorite_sort_cache"
  }


  //缓存的位置
  var location: LocationResult? = null

  //天气数据
  var weatherData: WeatherDataModel? = null

  //是否启动彩云全球模型
  var caiyunModel = false

  //是否显示彩云全球模型设置提示标志
  var caiyunModelSettingShow = false
  //是否显示彩云全球模型介绍页面
  var caiyunModelDesShow = false

  //是否设置过温度单位设置为摄氏度或者华氏度
  var tempUnitSetting = true

  //是否启用保留一位小数的设置
  var tempUnitPointSetting = false

  //风速单位类型
  var windUnitType = 0

  //是否显示了取消自动续费弹窗或快到期弹窗
  var showCancelAutoRenewal = false

  //是否显示了挽留弹窗
  var showPayRetention = false

  /**
   *  天气详情页 - 逐小时预报卡片：是否显示空气质量
   *  默认显示（true），仍可手动关闭
   */
  var hourCardShowAir: Boolean = true

  /**
   *  天气详情页 - 逐小时预报卡片：是否显示紫外线指数
   *  默认关闭（false），用户可主动开启
   */
  var hourCardShowUv: Boolean = false

  /**
   *  天气详情页 - 逐小时预报卡片：是否已经展示过紫外线提示弹窗
   */
  var hourCardUvTipsShown: Boolean = false

  /**
   * 天气详情页 - 逐小时预报卡片：是否显示风向风速
   * 默认显示（true），仍可手动关闭
   */
  var hourCardShowWind: Boolean = true

  /**
   * 天气详情页 - 逐小时预报卡片：是否显示阵风
   * 默认关闭（false），仍可手动开启
   */
  var hourCardShowGust: Boolean = false

  /**
   * 天气详情页 - 一周预报卡片：是否展示白天/夜间温度
   * 默认开启（true），仍可手动关闭
   */
  var weekCardShowDayNight: Boolean = true

  /**
   * 天气详情页 - 一周预报卡片：是否展示气温异常提示
   * 默认开启（true），仍可手动关闭
   */
  var weekCardShowTempAlert: Boolean = true

  /**
   * 天气详情页 - 一周预报卡片：是否展示空气质量
   * 默认开启（true），仍可手动关闭
   */
  var weekCardShowAir: Boolean = true

  /**
   * 天气详情页 - 一周预报卡片：是否展示风向风速
   * 默认开启（true），仍可手动关闭
   */
  var weekCardShowWind: Boolean = true

  /**
   * 天气详情页 - 一周预报卡片：是否展示阵风
   * 默认开启（true），仍可手动关闭
   */
  var weekCardShowGust: Boolean = true

  /**
   * 收藏地点排序缓存：以用户key作为key，排序后的地点ID列表
   */
  private var favoriteSortOrders: MutableMap<String, List<String>> = mutableMapOf()

  /**
   * Runs as soon as the object is built; the read happens on another thread, so callers right
   * after construction still see the defaults.
   */
  init {
    initialize()
  }

  override fun getMmkvId(): String = "loading_data_cache"

  /**
   * Loads every field from storage on a background thread, then runs the temperature and wind unit
   * migrations on that same thread.
   */
  override fun initialize() {
    ThreadPoolUtils.execute {
      super.initialize()
      // If the base class set no store, the task stops here and every field keeps its default.
      val mmkv = this.mmkv ?: return@execute
      // 初始化彩云全球模型开关状态
      caiyunModel = mmkv.getBoolean(KEY_CAIYUN_MODEL, false)
      caiyunModelSettingShow = mmkv.getBoolean(KEY_CAIYUN_MODEL_SETTING_SHOW, false)
      caiyunModelDesShow = mmkv.getBoolean(KEY_CAIYUN_MODEL_DES_SHOW, false)
      tempUnitPointSetting = mmkv.getBoolean(KEY_TEMP_UNIT_POINT_SETTING, false)
      windUnitType = mmkv.getInt(KEY_WIND_UNIT_TYPE, 0)
      tempUnitSetting = mmkv.getBoolean(KEY_TEMP_UNIT_SETTING, true)
      showCancelAutoRenewal = mmkv.getBoolean(KEY_SHOW_CANCEL_AUTO_RENEWAL, false)
      showPayRetention = mmkv.getBoolean(KEY_SHOW_PAY_RETENTION, false)
      hourCardShowAir = mmkv.getBoolean(KEY_HOUR_CARD_SHOW_AIR, true)
      hourCardShowUv = mmkv.getBoolean(KEY_HOUR_CARD_SHOW_UV, false)
      hourCardUvTipsShown = mmkv.getBoolean(KEY_HOUR_CARD_UV_TIPS_SHOWN, false)
      hourCardShowWind = mmkv.getBoolean(KEY_HOUR_CARD_SHOW_WIND, true)
      hourCardShowGust = mmkv.getBoolean(KEY_HOUR_CARD_SHOW_GUST, false)
      weekCardShowDayNight = mmkv.getBoolean(KEY_WEEK_CARD_SHOW_DAY_NIGHT, true)
      weekCardShowTempAlert = mmkv.getBoolean(KEY_WEEK_CARD_SHOW_TEMP_ALERT, true)
      weekCardShowAir = mmkv.getBoolean(KEY_WEEK_CARD_SHOW_AIR, true)
      weekCardShowWind = mmkv.getBoolean(KEY_WEEK_CARD_SHOW_WIND, true)
      weekCardShowGust = mmkv.getBoolean(KEY_WEEK_CARD_SHOW_GUST, true)
      //缓存的位置
      location = try {
        // Any Gson failure on the stored text is caught, leaving location null; weatherData below
        // is handled the same way.
        GsonUtils.fromJsonType<LocationResult>(
          mmkv.getString(KEY_LOCATION_CACHE, "") ?: "",
          LocationResultTypeToken().type
        )
      } catch (e: Exception) {
        null
      }
      //天气数据
      weatherData = try {
        GsonUtils.fromJsonType<WeatherDataModel>(
          mmkv.getString(KEY_WEATHER_CACHE, "") ?: "",
          WeatherDataModelTypeToken().type
        )
      } catch (e: Exception) {
        null
      }
      //收藏地点排序缓存
      favoriteSortOrders = try {
        // The default "{}" gives an empty map when no ordering was saved, and a null result or a
        // parse error also falls back to an empty map.
        GsonUtils.fromJsonType<MutableMap<String, List<String>>>(
          mmkv.getString(KEY_FAVORITE_SORT_CACHE, "{}") ?: "",
          FavoriteSortTypeToken().type
        ) ?: mutableMapOf()
      } catch (e: Exception) {
        mutableMapOf()
      }

      /**
       * 1. 读取老的全局温度单位，如果有设置，则更新到新的设置里面，并删除老的缓存
       * 2. 读取老的风速单位，如果有设置，则更新到新的设置里面，并删除老的缓存
       */
      try {
        //1.
        val dao = AppStatusDao()
        // The legacy row overrides the value just read from MMKV: "0" sets tempUnitSetting to true
        // and "1" sets it to false. Any other value leaves the setting unchanged, but the row is
        // still deleted and the current setting is written.
        dao.getStatus("temperature_unit")?.let {
          if (it.value == "0") {
            tempUnitSetting = true
          } else if (it.value == "1") {
            tempUnitSetting = false
          }
          // Deleting the row stops the override from repeating on later loads.
          dao.delete("temperature_unit")
          // 同步更新到MMKV
          mmkv.putBoolean(KEY_TEMP_UNIT_SETTING, tempUnitSetting)
          mmkv.apply()
        }

        //2.
        migrateWindUnit(mmkv)
      } catch (e: Throwable) {
        // A failure here skips the rest of the migration, so the wind unit step does not run on
        // this load.
        e.printStackTrace()
      }
    }
  }

  


  /**
   * 迁移风速单位：将boolean类型转换为int类型
   * - true (m/s) -> 0
   * - false -> 2
   */
  fun migrateWindUnit(mmkv: MMKV) {
    // 如果新的int类型key已存在，说明已经迁移过或直接使用新版本，无需迁移
    if (mmkv.contains(KEY_WIND_UNIT_TYPE)) {
      // The int key already exists, so the value loaded in initialize stays in use and nothing is
      // written.
      AppLog.logDebug("WeatherCacheProvider", "Wind speed unit (int) already exists, no migration needed")
      return
    }

    // 检查旧的boolean类型key
    if (mmkv.contains(KEY_WIND_UNIT_USE_METERS)) {
      // Converts the old boolean to the int type: true becomes 0 and false becomes 2. The new key
      // is written and the old one is removed in the same apply.
      try {
        // 读取旧的boolean值
        val oldValue = mmkv.getBoolean(KEY_WIND_UNIT_USE_METERS, true)
        
        // 转换为新的int值
        val newValue = if (oldValue) {
          0  // true (m/s) -> 0
        } else {
          2  // false -> 2
        }
        
        // 保存新的int值
        windUnitType = newValue
        mmkv.putInt(KEY_WIND_UNIT_TYPE, newValue)
        
        // 删除旧的boolean key
        mmkv.remove(KEY_WIND_UNIT_USE_METERS)
        mmkv.apply()
        
        AppLog.logDebug("WeatherCacheProvider", "Wind speed unit migrated: boolean($oldValue) -> int($windUnitType), old key removed")
      } catch (e: Exception) {
        // 如果读取boolean失败，可能是key类型不匹配，使用默认值
        windUnitType = 0
        mmkv.putInt(KEY_WIND_UNIT_TYPE, 0)
        try {
          mmkv.remove(KEY_WIND_UNIT_USE_METERS)
        } catch (ignored: Exception) {
          // 忽略删除失败
        }
        mmkv.apply()
        AppLog.logWarn("WeatherCacheProvider", "Wind speed unit migration failed, using default: $windUnitType", e)
      }
    } else {
      // 没有旧的boolean key，使用默认值m/s
      windUnitType = 0
      // With neither key present, 0 is written so later loads take the early return at the top of
      // this method.
      mmkv.putInt(KEY_WIND_UNIT_TYPE, 0)
      mmkv.apply()
      AppLog.logDebug("WeatherCacheProvider", "No old wind speed unit found, using default: $windUnitType")
    }
  }


  /**
   * Writes every field to storage on a background thread. Values are read when the task runs, not
   * when onReset is called, so changes made in between are included.
   */
  override fun onReset() {
    mmkv?.let { mmkv ->
      ThreadPoolUtils.execute {
        mmkv.putString(KEY_LOCATION_CACHE, GsonUtils.toJson(location))
        mmkv.putString(KEY_WEATHER_CACHE, GsonUtils.toJson(weatherData))
        mmkv.putBoolean(KEY_CAIYUN_MODEL, caiyunModel)
        mmkv.putBoolean(KEY_CAIYUN_MODEL_SETTING_SHOW, caiyunModelSettingShow)
        mmkv.putBoolean(KEY_CAIYUN_MODEL_DES_SHOW, caiyunModelDesShow)
        mmkv.putBoolean(KEY_TEMP_UNIT_SETTING, tempUnitSetting)
        mmkv.putBoolean(KEY_TEMP_UNIT_POINT_SETTING, tempUnitPointSetting)
        mmkv.putInt(KEY_WIND_UNIT_TYPE, windUnitType)
        mmkv.putBoolean(KEY_SHOW_CANCEL_AUTO_RENEWAL, showCancelAutoRenewal)
        mmkv.putBoolean(KEY_SHOW_PAY_RETENTION, showPayRetention)
        mmkv.putBoolean(KEY_HOUR_CARD_SHOW_AIR, hourCardShowAir)
        mmkv.putBoolean(KEY_HOUR_CARD_SHOW_UV, hourCardShowUv)
        mmkv.putBoolean(KEY_HOUR_CARD_UV_TIPS_SHOWN, hourCardUvTipsShown)
        mmkv.putBoolean(KEY_HOUR_CARD_SHOW_WIND, hourCardShowWind)
        mmkv.putBoolean(KEY_HOUR_CARD_SHOW_GUST, hourCardShowGust)
        mmkv.putBoolean(KEY_WEEK_CARD_SHOW_DAY_NIGHT, weekCardShowDayNight)
        mmkv.putBoolean(KEY_WEEK_CARD_SHOW_TEMP_ALERT, weekCardShowTempAlert)
        mmkv.putBoolean(KEY_WEEK_CARD_SHOW_AIR, weekCardShowAir)
        mmkv.putBoolean(KEY_WEEK_CARD_SHOW_WIND, weekCardShowWind)
        mmkv.putBoolean(KEY_WEEK_CARD_SHOW_GUST, weekCardShowGust)
        // The whole favorites map is stored again as one JSON string.
        mmkv.putString(KEY_FAVORITE_SORT_CACHE, GsonUtils.toJson(favoriteSortOrders))
        mmkv.apply()
      }
    }
  }
  
  /**
   * 清除所有收藏地点排序缓存
   */
  fun clearFavoriteSort() {
    // The in-memory map is emptied at once, so getUserSortOrder returns null straight away even
    // though removing the stored key happens later.
    favoriteSortOrders.clear()
    ThreadPoolUtils.execute {
      mmkv?.remove(KEY_FAVORITE_SORT_CACHE)
      mmkv?.apply()
    }
  }
  
  /**
   * 保存指定用户key的收藏地点排序
   * @param userKey 用户key
   * @param sortOrder 排序后的地点ID列表
   */
  fun setUserSortOrder(userKey: String, sortOrder: List<String>) {
    // Replaces any earlier list for this key. The whole map is then serialized, so each call
    // rewrites every user's ordering.
    favoriteSortOrders[userKey] = sortOrder
    ThreadPoolUtils.execute {
      mmkv?.putString(KEY_FAVORITE_SORT_CACHE, GsonUtils.toJson(favoriteSortOrders))
      mmkv?.apply()
    }
  }
  
  /**
   * 获取指定用户key的收藏地点排序
   * @param userKey 用户key
   * @return 排序后的地点ID列表，如果没有则返回null
   */
  fun getUserSortOrder(userKey: String): List<String>? {
    // Reads only the in-memory map, so it returns null until the background load has filled the
    // map.
    return favoriteSortOrders[userKey]
  }
  
  /**
   * 删除指定用户key的收藏地点排序
   * @param userKey 用户key
   */
  fun removeUserSort(userKey: String) {
    // Removing a key that is not present still rewrites the stored map unchanged.
    favoriteSortOrders.remove(userKey)
    ThreadPoolUtils.execute {
      mmkv?.putString(KEY_FAVORITE_SORT_CACHE, GsonUtils.toJson(favoriteSortOrders))
      mmkv?.apply()
    }
  }

  /**
   * These subclasses capture the generic types so Gson can rebuild the right classes from JSON.
   */
  class LocationResultTypeToken : TypeToken<LocationResult>()
  class WeatherDataModelTypeToken : TypeToken<WeatherDataModel>()
  class FavoriteSortTypeToken : TypeToken<Map<String, List<String>>>()


  /**
   * 记录控件的天气数据缓存
   */
  fun recordWidgetCache(cacheData: WidgetCacheEntity) {
    /**
     * Each widget gets its own key, made from the prefix plus the widget id: widget id "12" is
     * stored under "key_widget_weather_cache12".
     */
    ThreadPoolUtils.execute {
      mmkv?.putString(
        KEY_WIDGET_WEATHER_CACHE + cacheData.widgetId,
        GsonUtils.toJson(cacheData)
      )
      mmkv?.apply()
    }
  }


  /**
   * 获取天气数据缓存
   */
  fun getWidgetCache(widgetId: String): WidgetCacheEntity? {
    // Reads synchronously on the caller's thread. A missing key, or a store that is not set, gives
    // null.
    val json = mmkv?.getString(KEY_WIDGET_WEATHER_CACHE + widgetId, "") ?: ""
    if (json.isEmpty()) {
      return null
    }
    // A stored value that no longer parses as WidgetCacheEntity also gives null instead of
    // throwing.
    return try {
      GsonUtils.fromJsonType<WidgetCacheEntity>(
        json,
        WidgetCacheEntityTypeToken().type
      )
    } catch (e: Exception) {
      null
    }

  }

  class WidgetCacheEntityTypeToken : TypeToken<WidgetCacheEntity>()

   /**
    * Replaces both cached objects and stamps the weather model itself with a cache time in
    * milliseconds, then persists every field through onReset.
    */
   fun updateLocationAndWeather(locationResult: LocationResult, weatherDataModel: WeatherDataModel) {
  this@WeatherCacheProvider.location = locationResult
  this@WeatherCacheProvider.weatherData = weatherDataModel
  
  // 更新缓存时间为 serverTimestamp（毫秒）
  weatherDataModel.let { data ->
    val cacheTime = data.result?.let { result ->
      // serverTimestamp 是秒，需要转换为毫秒
      (result.serverTime * 1000).toLong()
    } ?: System.currentTimeMillis()
    // serverTime is in seconds, so 1000 seconds becomes 1000000 ms. With no result the current
    // time is used instead. This changes the object the caller passed in.
    data.cacheTime = cacheTime
  }
  
  onReset()
  }

  /**
   * 获取指定控件上次刷新时间
   */
  fun getWidgetRefreshTime(widgetId: String): Long {
    // Returns the 0L default when this widget has no recorded refresh time.
    return mmkv?.getLong(KEY_WIDGET_WEATHER_REFRESH_TIME + widgetId, 0L).orZero()
  }

  /**
   * Uses the same key scheme as recordWidgetCache, with its own prefix, and writes in the
   * background.
   */
  fun recordWidgetRefreshTime(widgetId: String, refreshTime: Long) {
    ThreadPoolUtils.execute {
      mmkv?.putLong(
        KEY_WIDGET_WEATHER_REFRESH_TIME + widgetId,
        refreshTime
      )
      mmkv?.apply()
    }
  }

  /**
   * Writes on the caller's thread and does not change the field showPayRetention. A later onReset
   * writes that field back under the same key.
   */
  fun savePayRetention(bool: Boolean) {
    mmkv?.putBoolean(KEY_SHOW_PAY_RETENTION, bool)
    mmkv?.apply()
  }

  /**
   * Like savePayRetention, this changes only the stored value, and onReset later writes the field
   * showCancelAutoRenewal under this key.
   */
  fun saveShowCancelAutoRenewal(bool: Boolean) {
    mmkv?.putBoolean(KEY_SHOW_CANCEL_AUTO_RENEWAL, bool)
    mmkv?.apply()
  }

}

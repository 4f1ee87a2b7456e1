/*
 * parseAlerts is lenient. Missing objects at any level and non-object items are skipped, and short
 * or non-numeric codes leave the alert without a type or level. parseRealtime is strict about
 * structure. It throws JSONException unless result, realtime, wind and the wind speed and
 * direction exist. Its other fields fall back to NaN or an empty string. Both methods ignore the
 * context parameter.
 */
package com.alnenor.util;

import android.content.Context;

import com.alnenor.bean.AlertLevel;
import com.alnenor.bean.AlertType;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.huawei.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the forecast JSON ({"result": {"realtime": ..., "alert": {"content": [...]}}}) into the
 * older beans. An alert code is the type number followed by the level number, e.g. "0902".
 */
public class ForecastParser {
    /**
     * Indexed by the alert's type number minus 1, so type 1 is the first entry and type 18 the
     * last.
     */
    private static final String[] TYPES = {"台风", "暴雨", "暴雪", "寒潮", "大风", "沙尘暴", "高温", "干旱",
            "雷电", "冰雹", "霜冻", "大雾", "霾", "道路结冰", "森林火灾", "雷雨大风", "春季沙尘天气趋势", "沙尘"};
    private static final String[] LEVELS = {"蓝色", "黄色", "橙色", "红色"};
    /**
     * Parallel to LEVELS by index: one colour for each level.
     */
    private static final String[] COLORS = {"#3d7bf5", "#f5c400", "#ff8a00", "#f33f3f"};

    public static List<WeatherAlert> parseAlerts(Context context, JSONObject forecast) {
        List<WeatherAlert> list = new ArrayList<>();
        JSONObject result = forecast == null ? null : forecast.optJSONObject("result");
        JSONObject alert = result == null ? null : result.optJSONObject("alert");
        JSONArray content = alert == null ? null : alert.optJSONArray("content");
        // With no alert content, the result is an empty list, not null.
        if (content == null) return list;
        for (int i = 0; i < content.length(); i++) {
            JSONObject item = content.optJSONObject(i);
            if (item == null) continue;
            WeatherAlert a = new WeatherAlert();
            a.setAlertId(item.optString("alertId"));
            a.setTitle(item.optString("title"));
            a.setLocation(item.optString("location"));
            a.setDescription(item.optString("description"));
            a.setPubtimestamp(item.optLong("pubtimestamp"));
            a.setProvince(item.optString("province"));
            a.setCity(item.optString("city"));
            a.setCounty(item.optString("county"));
            a.setRegionId(item.optString("regionId"));
            String code = item.optString("code");
            a.setCode(code);
            // Both numbers need at least four characters, so a code like "09" gives 0 for each.
            // Example: "0902" gives type 9, which is TYPES[8], and level 2, which is LEVELS[1]
            // with COLORS[1].
            int type = code.length() >= 4 ? parse(code.substring(0, 2)) : 0;
            int level = code.length() >= 4 ? parse(code.substring(2, 4)) : 0;
            // An out-of-range number leaves the type unset. This includes the 0 that parse returns
            // for non-digits.
            if (type >= 1 && type <= TYPES.length) {
                a.setType(new AlertType(TYPES[type - 1], -1, R.drawable.alert_default));
            }
            if (level >= 1 && level <= LEVELS.length) {
                a.setLevel(new AlertLevel(LEVELS[level - 1], -1, COLORS[level - 1], -1));
            }
            list.add(a);
        }
        return list;
    }

    public static RealtimeData parseRealtime(Context context, JSONObject forecast) throws JSONException {
        // getJSONObject throws when result or realtime is missing, and a null forecast throws
        // NullPointerException.
        JSONObject realtime = forecast.getJSONObject("result").getJSONObject("realtime");
        RealtimeData data = new RealtimeData();
        // optDouble gives NaN for a missing or non-numeric field.
        data.setTemperature(realtime.optDouble("temperature"));
        data.setApparentTemperature(realtime.optDouble("apparent_temperature"));
        data.setHumidity(realtime.optDouble("humidity"));
        data.setSkycon(realtime.optString("skycon"));
        data.setVisibility(realtime.optDouble("visibility"));
        data.setDswrf(realtime.optDouble("dswrf"));
        data.setCloudrate(realtime.optDouble("cloudrate"));
        data.setPressure(realtime.optDouble("pressure"));
        JSONObject wind = realtime.getJSONObject("wind");
        // getDouble throws on a missing or non-numeric speed or direction, instead of giving NaN.
        data.setWindSpeed(wind.getDouble("speed"));
        data.setWindDirection(wind.getDouble("direction"));
        return data;
    }

    /**
     * parseInt accepts a leading sign. So a code starting "-1" gives -1, which the range checks
     * then reject.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

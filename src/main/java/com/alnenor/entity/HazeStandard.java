/*
 * Builds five haze levels from the cloud SharedPreferences, with built-in defaults for any missing
 * key, and shares them through a lazily created instance. Each level gets a PM threshold, an AQI
 * threshold, a localized level name and three color strings. Reading the context from
 * AppInitializer means the app context must already be set before the first getInstance call.
 */
package com.alnenor.entity;

import android.content.SharedPreferences;

import com.alnenor.huawei.R;
import com.alnenor.util.AppUtils;

import app.AppInitializer;

public class HazeStandard {
    private static HazeStandard instance;
    private HazeLevel[] levels;

    /**
     * Level index i uses key suffix i + 1, so i = 2 reads "hourly_pm_3" and "hourly_aqi_3", both
     * defaulting to 150 (defaults run 50, 100, 150, 200, 250). A stored non-integer string makes
     * parseInt throw out of the constructor. The three color defaults are identical for every
     * level.
     */
    public HazeStandard() {
        this.levels = new HazeLevel[5];
        SharedPreferences sp = AppUtils.getCloudSp(AppInitializer.getContext());
        for (int i = 0; i < levels.length; i++) {
            String label = String.valueOf(i + 1);
            int defaultPm = (i + 1) * 50;
            int pm = Integer.parseInt(sp.getString("hourly_pm_" + label, String.valueOf(defaultPm)));
            int aqi = Integer.parseInt(sp.getString("hourly_aqi_" + label, String.valueOf(defaultPm)));
            int levelName = getLevelNameRes(i);
            String pmCurveColor = sp.getString("hourly_pm_color_" + label, "#72b1ff");
            String aqiColor = sp.getString("hourly_aqi_color_" + label, "#35c7d1");
            String aqiInnerColor = sp.getString("hourly_aqibar_color_" + label, "#73dce3");
            levels[i] = new HazeLevel(pm, aqi,  AppInitializer.getContext().getString(levelName), pmCurveColor, aqiColor,aqiInnerColor);
        }
    }

    /**
     * The first call builds and caches the instance. Later calls return the same levels even if
     * preferences change, unless a caller uses the public constructor directly.
     */
    public static HazeStandard getInstance() {
        if (instance == null) {
            instance = new HazeStandard();
        }
        return instance;
    }

    public HazeLevel[] getLevels() {
        return levels;
    }

    /**
     * Maps indexes 0 to 4 onto pm_level_1 to pm_level_5. Any other index, negative or above 4,
     * falls back to pm_level_1.
     */
    public final int getLevelNameRes(int i) {
        int levelName;
        if (i == 0) {
            levelName = R.string.pm_level_1;
        } else if (i == 1) {
            levelName = R.string.pm_level_2;
        } else if (i == 2) {
            levelName = R.string.pm_level_3;
        } else if (i == 3) {
            levelName = R.string.pm_level_4;
        } else if (i == 4) {
            levelName = R.string.pm_level_5;
        } else {
            levelName = R.string.pm_level_1;
        }
        return levelName;
    }
}

/*
 * Maps a typhoon level, mostly given as a numeric string, to color, drawable and string resources
 * for display. Each string method returns a fallback for null or empty input. Otherwise it parses
 * with Integer.parseInt, which throws NumberFormatException for non-numeric text. Most methods
 * return resource ids, but getPowerTextColor returns a resolved color value. The two int methods
 * bucket a wind-power number instead of parsing text.
 */
package com.alnenor.container.typhoon;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import app.resource.ResourceHelper;

import com.alnenor.huawei.R;
import com.alnenor.utils.ResourceUtil;


public final class TyphoonLevelHelper {

    @NonNull
    public static final TyphoonLevelHelper INSTANCE = new TyphoonLevelHelper();

    /**
     * Returns 0 for null or empty input and -1 for any parsed level outside 1 to 6, so callers can
     * tell missing from unknown.
     */
    public static int getPowerColorRes(@Nullable String level) {
        if (level == null || TextUtils.isEmpty(level)) {
            return 0;
        }
        switch (Integer.parseInt(level)) {
            case 1:
                return R.color.typhoon_power_level1;
            case 2:
                return R.color.typhoon_power_level2;
            case 3:
                return R.color.typhoon_power_level3;
            case 4:
                return R.color.typhoon_power_level4;
            case 5:
                return R.color.typhoon_power_level5;
            case 6:
                return R.color.typhoon_power_level6;
        }
        return -1;
    }

    public static int getStrongLevelDrawable(@Nullable String level) {
        if (level == null || TextUtils.isEmpty(level)) {
            return 0;
        }
        // Levels 1 and 2 share the level_2 drawable and 3 maps to level_1, so the drawable
        // suffixes don't match the input. Anything outside 1 to 6 returns 0.
        switch (Integer.parseInt(level)) {
            case 1:
            case 2:
                return R.drawable.shape_typhoon_strong_level_2;
            case 3:
                return R.drawable.shape_typhoon_strong_level_1;
            case 4:
                return R.drawable.shape_typhoon_strong_level_3;
            case 5:
                return R.drawable.shape_typhoon_strong_level_4;
            case 6:
                return R.drawable.shape_typhoon_strong_level_5;
        }
        return 0;
    }

    @NonNull
    public static String getStrongLevelText(@Nullable String level) {
        if (level == null || TextUtils.isEmpty(level)) {
            return "";
        }
        int levelInt = Integer.parseInt(level);
        // Levels above 6 reuse the level 6 text; zero and negatives fall through the switch to an
        // empty string.
        if (levelInt > 6) {
            return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_6_text_content);
        }
        switch (Integer.parseInt(level)) {
            case 1:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_1_text_content);
            case 2:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_2_text_content);
            case 3:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_3_text_content);
            case 4:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_4_text_content);
            case 5:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_5_text_content);
            case 6:
                return ResourceUtil.INSTANCE.getString(R.string.typhoon_strong_level_6_text_content);
        }
        return "";
    }

    public static int getStrongLevelTextColor(@Nullable String level) {
        if (level == null || TextUtils.isEmpty(level)) {
            // Null, empty and unmatched levels all get the level_1 text color, which level 3 also
            // uses; the numbering shift matches getStrongLevelDrawable.
            return R.color.typhoon_strong_level_1_text;
        }
        switch (Integer.parseInt(level)) {
            case 1:
            case 2:
                return R.color.typhoon_strong_level_2_text;
            case 3:
                return R.color.typhoon_strong_level_1_text;
            case 4:
                return R.color.typhoon_strong_level_3_text;
            case 5:
                return R.color.typhoon_strong_level_4_text;
            case 6:
                return R.color.typhoon_strong_level_5_text;
        }
        return R.color.typhoon_strong_level_1_text;
    }

    public static int getPowerTextColor(@Nullable String level) {
        // Unlike the other methods, this returns a color value from ResourceHelper, not a resource
        // id. Only level 3 gets its own color; everything else is white_withe.
        if (level == null || TextUtils.isEmpty(level)) {
            return ResourceHelper.INSTANCE.getColor(R.color.white_withe);
        }
        switch (Integer.parseInt(level)) {
            case 3:
                return ResourceHelper.INSTANCE.getColor(R.color.typhoon_power_text_color_level3);
        }
        return ResourceHelper.INSTANCE.getColor(R.color.white_withe);
    }

    public static int getLevelTextColor(int level) {
        // Takes a power number rather than a string; 6 and 7 get the level3 text color id, all
        // other values the white_withe id.
        if (6 <= level && level < 8) {
            return R.color.typhoon_power_text_color_level3;
        }
        return R.color.white_withe;
    }

    public static int getPowerColorByLevel(int level) {
        // Buckets by half-open ranges: 0–3, 4–5, 6–7 and 8–9. Everything else, 10 upward and also
        // negative values, gets typhoon_power_10. For example, 7 fails the first two tests and
        // returns typhoon_power_6_7.
        if (0 <= level && level < 4) {
            return R.color.caiyun_green_2;
        } else if (4 <= level && level < 6) {
            return R.color.typhoon_power_4_5;
        } else if (6 <= level && level < 8) {
            return R.color.typhoon_power_6_7;
        } else if (8 <= level && level < 10) {
            return R.color.typhoon_power_8_9;
        }
        return R.color.typhoon_power_10;
    }
}

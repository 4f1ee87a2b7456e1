/*
 * Sends five daily check show and click events to TrackEventHelper by name only, with no
 * attributes or context. The class holds no state besides INSTANCE.
 */
package analytics;

import androidx.annotation.Nullable;
import com.alnenor.util.TrackEventHelper;

public final class DailyCheckEvents {

    @Nullable
    public static final DailyCheckEvents INSTANCE = new DailyCheckEvents();

    /**
     * Each method here passes one fixed name, so callers only choose which event fires.
     */
    public static void logDailyCheckQualified() {
        TrackEventHelper.trackEventSimple("daily_check_qualified");
    }

    public static void logDailyCheckClickPic() {
        TrackEventHelper.trackEventSimple("daily_check_click_pic");
    }

    public static void logDailyCheckClickMe() {
        TrackEventHelper.trackEventSimple("daily_check_click_me");
    }

    public static void logDailyCheckShowPic() {
        TrackEventHelper.trackEventSimple("daily_check_show_pic");
    }

    public static void logDailyCheckShowMe() {
        TrackEventHelper.trackEventSimple("daily_check_show_me");
    }
}

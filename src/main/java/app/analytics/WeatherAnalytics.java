/*
 * Sends analytics events through TrackEventHelper using the shared INSTANCE. Each method posts one
 * fixed event name, and two of them attach a one-entry attribute map.
 */
package app.analytics;


import androidx.annotation.NonNull;
import com.alnenor.util.TrackEventHelper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class WeatherAnalytics {

    @NonNull
    public static final WeatherAnalytics INSTANCE = new WeatherAnalytics();

    /**
     * The flag picks the "model" attribute: true sends "cy" and false sends "gfs".
     */
    public final void trackModelClick(boolean cy) {
        TrackEventHelper.trackEventWithAttributesSimple("weather_model_click",
            MapsKt.mapOf(
                TuplesKt.to("model", cy ? "cy" : "gfs")
            )
        );
    }

    /**
     * 天气详情弹窗-天气模式提示框直接展现
     *
     * @param b 是否点击开关
     */
    public final void trackPopupModelShow(boolean b) {
        // The "click" attribute is "switch" when b is true and "info" otherwise.
        TrackEventHelper.trackEventWithAttributesSimple("popup_weather_model_show",
            MapsKt.mapOf(
                TuplesKt.to("click", b ? "switch" : "info")
            )
        );
    }

    public final void trackModelShow() {
        TrackEventHelper.trackEventSimple("weather_model_show");
    }
}

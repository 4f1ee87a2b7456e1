/*
 * Reports clicks on function masks and on the relocate popup, plus the popup's display. Attribute
 * maps are built with Kotlin's mapOf and sent with the AppInitializer context. The public string
 * constants are plain label values, and the methods take the button and page values from their
 * arguments.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

/**
 * The logging methods are instance methods, so callers reach them through INSTANCE.
 */
public final class MaskEvents {

    @Nullable
    public static final String AD_REWARD_BTN = "ad_reward_btn";

    @Nullable
    public static final String FIRST_MONTH_SVIP = "first_month_svip";

    @Nullable
    public static final String BUYSVIP_BTN = "buysvip_btn";

    @Nullable
    public static final String POPUPS_3HMAP_RAIN_UNLOCK = "popups_3hmap_rain_unlock";

    @Nullable
    public static final String POPUP_120HMAP_AQI = "popup_120hmap_aqi";

    @Nullable
    public static final String RAIN_48H = "rain_48h";

    @Nullable
    public static final String TMP_48H = "tmp_48h";

    @Nullable
    public static final String TD_48H = "td_48h";

    @Nullable
    public static final String HUMI_48H = "humi_48h";

    @Nullable
    public static final String VISI_48H = "visi_48h";

    @Nullable
    public static final String CLOUD_COVER_48H = "cloud_cover_48h";

    @Nullable
    public static final String EARTH_1D = "earth1d";

    @Nullable
    public static final String VAPOR_CLOUD = "vapor_cloud";

    @Nullable
    public static final String CLOUD_3D = "3d_cloud";

    @Nullable
    public static final String YES = "yes";

    @Nullable
    public static final String NO = "no";

    @Nullable
    public static final String NO_SHOW = "no_show";

    @NonNull
    public static final MaskEvents INSTANCE = new MaskEvents();

    /**
     * buttonType goes into button_type and pageName into page_name; neither is checked for null before
     * sending.
     */
    public final void logFunctionMaskClick(@NonNull String buttonType, @NonNull String pageName) {
        // mapOf keeps its pairs in insertion order, so button_type comes before page_name in the
        // map.
        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "functionmask_click",
                kotlin.collections.MapsKt.mapOf(
                        kotlin.TuplesKt.to("button_type", buttonType),
                        kotlin.TuplesKt.to("page_name", pageName)
                )
        );
    }

    /**
     * buttonType is sent as button_type of popup_relocate_click; null is passed through unchanged.
     */
    public final void logRelocateClick(@NonNull String buttonType) {
        // This is a one-pair map, built the same way as the function mask click.
        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "popup_relocate_click",
                kotlin.collections.MapsKt.mapOf(
                        kotlin.TuplesKt.to("button_type", buttonType)
                )
        );
    }

    /**
     * The popup display event carries no attributes, only its name and the context.
     */
    public final void logRelocateShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "popup_relocate_show");
    }

}

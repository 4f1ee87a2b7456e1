/*
 * Logs experience feature events through instance methods, reached via INSTANCE. Attribute maps
 * are built with Kotlin's mapOf from a single pair and sent with the AppInitializer context.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

public final class ExperienceEvents {

    @Nullable
    public static final String ZERO_VALUE = "0";

    @Nullable
    public static final String ONE_VALUE = "1";

    @Nullable
    public static final String PAYMENT_SVIP_BTN = "payment_svip_btn";

    @Nullable
    public static final String EXPERIENCE_BTN = "experience_btn";

    @Nullable
    public static final String MASK = "mask";

    @NonNull
    public static final ExperienceEvents INSTANCE = new ExperienceEvents();

    public final void logExperienceIconClick() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "experience_icon_click");
    }

    /**
     * btnType is placed in the map as given, without the String.valueOf conversion that the
     * HashMap-based files use.
     */
    public final void logPopupExperienceClick(@NonNull String btnType) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "popup_experience_click",
                kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("btn_type", btnType)));
    }

    /**
     * status goes into the status attribute the same way, as given and without conversion.
     */
    public final void logRewardStatus(@NonNull String status) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "reward_status",
                kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("status", status)));
    }
}

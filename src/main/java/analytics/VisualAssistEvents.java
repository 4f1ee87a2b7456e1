/*
 * Logs one launch event marking a start with visual assistance, by name with the AppInitializer
 * context. The method is not static, so callers reach it through INSTANCE.
 */
package analytics;

import androidx.annotation.Nullable;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

public final class VisualAssistEvents {

    @Nullable
    public static final VisualAssistEvents INSTANCE = new VisualAssistEvents();

    public final void logLaunchWithVisualAssistance() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "launch_with_visual_assistance");
    }

}

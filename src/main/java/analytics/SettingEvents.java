/*
 * Sends one widget-adding event from settings, by name with the AppInitializer context and no
 * attributes. The method is an instance method, so callers reach it through INSTANCE.
 */
package analytics;

import androidx.annotation.Nullable;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

public final class SettingEvents {

    @Nullable
    public static final SettingEvents INSTANCE = new SettingEvents();

    public final void logAddWidgetClick() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "setting_add_widget");
    }
}

/*
 * Carries a weather alert list as a single list item model. The constructor and setter store the
 * given reference directly, so the row and its creator share one list.
 */
package app.weather.alert;

import androidx.annotation.NonNull;
import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.ListItemModel;

public final class AlertListWrapper extends ListItemModel {

    @NonNull
    public List<WeatherAlertContent> alerts;

    public AlertListWrapper(@NonNull List<WeatherAlertContent> list) {

        this.alerts = list;
    }

    @NonNull
    public final List<WeatherAlertContent> getAlerts() {
        return this.alerts;
    }

    /**
     * Replacing the list swaps the reference and does not merge with the old contents.
     */
    public final void setAlerts(@NonNull List<WeatherAlertContent> list) {
        this.alerts = list;
    }
}

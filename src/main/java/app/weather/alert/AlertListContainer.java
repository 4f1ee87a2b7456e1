/*
 * Wraps a list of weather alert contents as one list row model. The constructor and setter keep
 * the caller's list itself, so changes the caller makes later show through here.
 */
package app.weather.alert;

import androidx.annotation.NonNull;
import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.ListItemModel;

public final class AlertListContainer extends ListItemModel {

    @NonNull
    public List<WeatherAlertContent> alerts;

    public AlertListContainer(@NonNull List<WeatherAlertContent> list) {

        // The list is stored as passed, with no copy and no null check.
        this.alerts = list;
    }

    @NonNull
    public final List<WeatherAlertContent> getAlerts() {
        return this.alerts;
    }

    public final void setAlerts(@NonNull List<WeatherAlertContent> list) {
        this.alerts = list;
    }
}

package app.weather.alert;

import androidx.annotation.NonNull;
import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.ListItemModel;

/**
 * Holds a list of weather alerts as a list row. The list is stored by reference, so callers'
 * later changes to it show here.
 */
public final class AlertListHolder extends ListItemModel {

    @NonNull
    public List<WeatherAlertContent> alerts;

    public AlertListHolder(@NonNull List<WeatherAlertContent> list) {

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

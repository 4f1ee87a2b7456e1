package app.weather.alert;

import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.AlertStateBase;

/**
 * Holds a list of weather alerts as an alert state. The list is stored by reference, so callers'
 * later changes to it show here.
 */
public final class AlertListHolder extends AlertStateBase {

    @mg.e_2
    public List<WeatherAlertContent> alerts;

    public AlertListHolder(@mg.e_2 List<WeatherAlertContent> list) {

        this.alerts = list;
    }

    @mg.e_2
    public final List<WeatherAlertContent> getAlerts() {
        return this.alerts;
    }

    public final void setAlerts(@mg.e_2 List<WeatherAlertContent> list) {
        this.alerts = list;
    }
}

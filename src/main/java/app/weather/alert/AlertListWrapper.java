package app.weather.alert;

import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.AlertStateBase;

/**
 * Same shape as AlertListHolder: one alert list, stored by reference and replaceable through
 * setAlerts.
 */
public final class AlertListWrapper extends AlertStateBase {

    @mg.e_2
    public List<WeatherAlertContent> alerts;

    public AlertListWrapper(@mg.e_2 List<WeatherAlertContent> list) {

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

package app.weather.alert;

import com.alnenor.bean.weather.WeatherAlertContent;

import java.util.List;

import base.AlertStateBase;

/**
 * Same shape as AlertListHolder and AlertListWrapper: the list passed in is kept as given, not
 * copied.
 */
public final class AlertListContainer extends AlertStateBase {

    @mg.e_2
    public List<WeatherAlertContent> alerts;

    public AlertListContainer(@mg.e_2 List<WeatherAlertContent> list) {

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

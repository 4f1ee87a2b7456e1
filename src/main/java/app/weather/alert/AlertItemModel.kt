package app.weather.alert

import base.ListItemModel
import com.alnenor.bean.weather.WeatherAlertContent

/** A row of the alert lists: the alert and the page name its share is reported under. */
class AlertItemModel(val content: WeatherAlertContent, val shareUrl: String) : ListItemModel()

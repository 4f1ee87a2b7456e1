/*
 * Marks an empty alert list row that holds no data, so only its type sets it apart from other
 * rows.
 */
package app.weather.alert;

import base.ListItemModel;

public final class EmptyAlertState extends ListItemModel {
}

/*
 * Reports traffic saving as on when the traffic_saving status record exists and its value is
 * anything but "0"; a missing record means off.
 */
package com.alnenor.util;

import com.alnenor.entity.AppStatus;
import dao.AppStatusDao;

public class TrafficSavingUtils {
    public static boolean isTrafficSavingEnabled() {
        AppStatus appStatus = new AppStatusDao().getStatus("traffic_saving");
        if (appStatus != null) {
            return !appStatus.getValue().equals("0");
        } else {
            return false;
        }
    }
}

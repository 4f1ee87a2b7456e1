// Stand-in for the ByteDance AppConvert SDK (not served here): the device info (AppLog's device id) and the saved ad click id.
package core;

import android.content.Context;

import app.api.AppLog;
import convert.ClickIdInfo;

public class DeviceInfo {
    public final String deviceId;

    private DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public static DeviceInfo get(Context context) {
        return new DeviceInfo(AppLog.getDeviceId());
    }

    public static void saveClickId(Context context, ClickIdInfo info) {
        context.getSharedPreferences("bd_convert", Context.MODE_PRIVATE).edit()
                .putString("click_id", info.clickId).putString("click_id_from", info.getFromName()).apply();
    }
}

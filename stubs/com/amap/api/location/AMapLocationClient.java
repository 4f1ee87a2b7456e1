// Stand-in for the AMap SDK (not usable here): reports the place that the system properties alnenor.location.* give.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no positioning service here: the place comes from the system properties
 * {@code alnenor.location.lat} and {@code alnenor.location.lng} (with optional {@code .city}, {@code .province},
 * {@code .district}, {@code .address}, {@code .adcode}). Without them every request fails with error 13, as the
 * real client does when it finds neither GPS, Wi-Fi nor cell information.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) throws Exception {}

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}

    public static void updatePrivacyAgree(Context context, boolean isAgree) {}

    public void setLocationOption(AMapLocationClientOption o) { option = o == null ? new AMapLocationClientOption() : o.clone(); }

    public void setLocationListener(AMapLocationListener l) { listener = l; }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() { return started; }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation l = new AMapLocation("lbs");
        String lat = System.getProperty("alnenor.location.lat"), lng = System.getProperty("alnenor.location.lng");
        if (lat == null || lng == null) {
            l.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            l.setErrorInfo("no location: alnenor.location.lat/lng are not set");
            return l;
        }
        l.setLatitude(Double.parseDouble(lat));
        l.setLongitude(Double.parseDouble(lng));
        l.setTime(System.currentTimeMillis());
        l.setLocationType(AMapLocation.LOCATION_TYPE_WIFI);
        if (option.isNeedAddress()) {
            l.setProvince(System.getProperty("alnenor.location.province"));
            l.setCity(System.getProperty("alnenor.location.city"));
            l.setDistrict(System.getProperty("alnenor.location.district"));
            l.setAddress(System.getProperty("alnenor.location.address"));
            l.setAdCode(System.getProperty("alnenor.location.adcode"));
        }
        return l;
    }
}

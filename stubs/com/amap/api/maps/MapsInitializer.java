// Stand-in for the AMap SDK (not usable here): privacy consent for the map SDK (this stand-in sends nothing anywhere).
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {}
}

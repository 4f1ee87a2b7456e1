// Stand-in for the Bytedance UAID SDK (not served here): no carrier unified id can be had here, so
// the lookup reports null to its callback.
package com.bytedance.ad.common.uaid.identity;

import android.content.Context;

public final class UAIDDelegate {
    public static final UAIDDelegate INSTANCE = new UAIDDelegate();

    public interface Callback {
        void onResult(String uaid);
    }

    private UAIDDelegate() {
    }

    public void getUAIDInfoAsync(Context context, Callback callback) {
        if (callback != null) callback.onResult(null);
    }
}

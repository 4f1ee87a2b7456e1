// Stand-in for the ByteDance AppLog SDK (not served here): listener for deep-link (ALink) and attribution data.
package app.api;

import org.json.JSONObject;

public interface ALinkListener {
    void onALinkData(JSONObject data, Exception e);

    void onAttributionData(JSONObject data, Exception e);

    void onError(Exception e);
}

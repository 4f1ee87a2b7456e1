// Stand-in for the ByteDance AppLog SDK (not served here): observer of the device ids and remote (A/B) config.
package app.api;

import org.json.JSONObject;

public interface DataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);

    void onAbVidsChange(String vids, String extVids);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);
}

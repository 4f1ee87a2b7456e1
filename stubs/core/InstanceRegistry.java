// Stand-in for the ByteDance AppLog SDK (not served here): the instances by app id (DefaultAppLog registers itself on init).
package core;

import app.api.AppLogApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceRegistry {
    private static final Map<String, AppLogApi> INSTANCES = new ConcurrentHashMap<>();

    private InstanceRegistry() {
    }

    public static AppLogApi get(String appId) {
        return INSTANCES.get(appId);
    }

    static void put(String appId, AppLogApi api) {
        if (appId != null) INSTANCES.put(appId, api);
    }
}

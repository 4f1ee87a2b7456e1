// Stand-in for the ByteDance AppLog SDK engine (not served here): keeps in memory what is set (app key, ids,
// header, params, callbacks, session and page state) and answers the getters from it; events go to the
// registered callbacks and the logger, nothing is sent. Device id and ssid stay empty until set.
package core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ALinkListener;
import app.api.ActionCallback;
import app.api.AppConfig2;
import app.api.AppLogApi;
import app.api.DataObserver;
import app.api.EventCallback;
import app.api.EventTracker;
import app.api.JsonCallback;
import app.api.LegacyCallback;
import app.api.LevelParamsProvider;
import app.api.OneIdListener;
import app.api.ParamsProvider;
import app.api.StatsCallback;
import app.api.TimerCallback;
import app.api.TrackInfo;
import header.HeaderProvider;
import legacy.LegacyListener;
import log.Logger;
import network.NetworkInfo;
import track.Tracker;
import track.Transformer;

public class DefaultAppLog implements AppLogApi {
    private volatile Context context;
    private volatile AppConfig2 config;
    private volatile boolean initialized, started, debug, autoTrack, encrypt, crash, legacy;
    private String appKey, userId, userName, userUniqueId, deviceId = "", sessionTag, sessionPrefix, sessionId = "";
    private String pageName = "", region = "", channel, environment, appName, userAgent;
    private final JSONObject header = new JSONObject(), params = new JSONObject();
    private final Map<String, Object> extras = new HashMap<>();
    private final Map<View, JSONObject> viewInfo = new WeakHashMap<>();
    private final Map<Object, String> objectTags = new WeakHashMap<>();
    private final Set<Class<?>> ignoredClasses = new HashSet<>();
    private String[] ignoredFields;
    private List<String> blockList;
    private boolean blockListIsBlack;
    private final List<EventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final List<ActionCallback> actionCallbacks = new CopyOnWriteArrayList<>();
    private final List<EventTracker> eventTrackers = new CopyOnWriteArrayList<>();
    private final List<StatsCallback> statsCallbacks = new CopyOnWriteArrayList<>();
    private final List<DataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private final Map<StatsCallback, LegacyCallback> legacyCallbacks = new HashMap<>();
    private Transformer transformer;
    private ParamsProvider paramsProvider;
    private LevelParamsProvider levelParamsProvider;
    private HeaderProvider headerProvider;
    private OneIdListener oneIdListener;
    private ALinkListener aLinkListener;
    private JsonCallback jsonCallback;
    private LegacyListener legacyListener;
    private JSONObject legacyHeaderFilter;
    private CustomToast legacyToast;
    private SendStrategy sendStrategy;
    private TrackInfo trackInfo;
    private TimerCallback timerCallback;
    private int timerInterval, versionCode;
    private long timeOffset;
    private Account account;
    private final NetworkInfo networkInfo = new NetworkInfo();
    private final ViewExposureManager exposureManager = new ViewExposureManager();

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            put(into, key, from.opt(key));
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Records an event: the logger and the event callbacks see it, nothing is sent. */
    private void record(String event, JSONObject eventParams) {
        // Every event reaches the callbacks with the fixed type "event_v3", and neither the
        // started flag, the block list nor the ignored classes are checked, so events logged after
        // stop() or named in a block list still reach the logger and callbacks.
        String p = String.valueOf(eventParams);
        Logger.log(event + " " + p);
        for (EventCallback c : eventCallbacks) c.onEvent(event, p, "event_v3");
    }

    private JSONObject viewInfoOf(View view) {
        synchronized (viewInfo) {
            JSONObject info = viewInfo.get(view);
            if (info == null) viewInfo.put(view, info = new JSONObject());
            return info;
        }
    }

    @Override public AppConfig2 getConfig() { return config; }
    @Override public void init(Context context, AppConfig2 config) { init(context, config, null); }

    @Override
    public void init(Context context, AppConfig2 config, Activity activity) {
        this.context = context.getApplicationContext();
        this.config = config;
        if (channel == null) channel = config.getChannel();
        InstanceRegistry.put(config.getAppId(), this);
        initialized = true;
        started = true;
        if (activity != null) pageName = activity.getClass().getName();
    }

    @Override public boolean isInitialized() { return initialized; }
    @Override public void setAppKey(String appKey) { this.appKey = appKey; }
    @Override public void start() { started = true; }
    @Override public void stop() { started = false; }
    @Override public void setTransformer(Transformer transformer) { this.transformer = transformer; }
    @Override public Transformer getTransformer() { return transformer; }
    @Override public ParamsProvider getParamsProvider() { return paramsProvider; }
    @Override public void setParamsProvider(ParamsProvider paramsProvider) { this.paramsProvider = paramsProvider; }
    @Override public void setAccount(Account account) { this.account = account; }
    @Override public void setLevelParamsProvider(LevelParamsProvider provider) { levelParamsProvider = provider; }
    @Override public synchronized void setUserInfo(String userID, String userName) { userId = userID; this.userName = userName; }
    @Override public void setHeaderProvider(HeaderProvider headerProvider) { this.headerProvider = headerProvider; }
    @Override public HeaderProvider getHeaderProvider() { return headerProvider; }

    /** Hands the link's query parameters to the ALink listener as its routing data. */
    @Override
    public void handleDeepLink(Uri url) {
        ALinkListener l = aLinkListener;
        if (l == null || url == null) return;
        JSONObject data = new JSONObject();
        for (String key : url.getQueryParameterNames()) put(data, key, url.getQueryParameter(key));
        l.onALinkData(data, null);
    }

    @Override public String getUserId() { return userId; }
    @Override public String getLegacyUserId() { return orEmpty(userId); }
    @Override public void setOneIdListener(OneIdListener listener) { oneIdListener = listener; }

    /** No id service here: the listener learns there is no one-id. */
    @Override
    public void fetchOneId(OneIdListener listener) {
        if (listener != null) listener.onIdChanged(new OneIdListener.OneIdResult(null));
    }

    /**
     * The params are dropped and the callback is never called, whereas the SDK reports the binding
     * result to it.
     */
    @Override public void bindOneId(Map<String, String> params, IDBindCallback callback) { }
    @Override public JSONObject getLegacyHeader() { return getHeader(); }

    @Override
    public JSONObject getHeader() {
        JSONObject h = new JSONObject();
        synchronized (header) { merge(h, header); }
        HeaderProvider p = headerProvider;
        if (p != null) p.updateHeader(h);
        return h;
    }

    @Override public void setHeader(JSONObject header) { synchronized (this.header) { merge(this.header, header); } }
    @Override public void setExtraParams(JSONObject params) { synchronized (this.params) { merge(this.params, params); } }
    @Override public void addEventCallback(EventCallback callback) { eventCallbacks.add(callback); }
    @Override public void removeEventCallback(EventCallback callback) { eventCallbacks.remove(callback); }
    /**
     * The message argument is dropped; only the page name and params are recorded.
     */
    @Override public void trackPageEvent(String page, JSONObject params, String message) { record(page, params); }
    @Override public void addActionCallback(ActionCallback callback) { actionCallbacks.add(callback); }
    @Override public void removeActionCallback(ActionCallback callback) { actionCallbacks.remove(callback); }
    @Override public synchronized void setSessionTag(String tag) { sessionTag = tag; }
    @Override public synchronized String getSessionKey() { return orEmpty(sessionTag); }
    @Override public synchronized String getSessionId() { return sessionId; }
    @Override public synchronized void setSessionId(Long sessionId) { this.sessionId = sessionId == null ? "" : orEmpty(sessionPrefix) + sessionId; }
    @Override public synchronized void setPageName(String pageName) { this.pageName = orEmpty(pageName); }
    @Override public synchronized String getPageName() { return pageName; }
    @Override public TrackInfo getTrackInfo() { return trackInfo; }
    @Override public void setTrackInfo(TrackInfo trackInfo) { this.trackInfo = trackInfo; }
    @Override public JSONObject getViewInfo(View view) { return viewInfoOf(view); }
    /**
     * Always empty, since no A/B experiment config is fetched.
     */
    @Override public String getAbVersion() { return ""; }
    /**
     * No tracker exists in this stub, so every name gives null.
     */
    @Override public Tracker getTracker(String tracker) { return null; }
    @Override public boolean isLegacyMode() { return legacy; }

    @Override
    public Map<String, String> getLegacyMap() {
        Map<String, String> map = new HashMap<>();
        JSONObject h = getHeader();
        for (Iterator<String> it = h.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, h.optString(key));
        }
        return map;
    }

    /**
     * All arguments are ignored; the stored device id is returned, which stays empty until
     * setDeviceId is called.
     */
    @Override public String getLegacyCid(Context context, String app_key, boolean intl, Level level) { return getDeviceId(); }

    @Override
    public void initWithLevel(Context context, Map<String, String> params, boolean enable_crash, Level level) {
        initContext(context);
        crash = enable_crash;
        if (params != null) synchronized (header) { for (Map.Entry<String, String> e : params.entrySet()) put(header, e.getKey(), e.getValue()); }
    }

    @Override public String getLegacyTrackId() { return getSessionId(); }
    @Override public void setLegacyJsonCallback(JsonCallback obj) { jsonCallback = obj; }
    @Override public void logLegacyEvent(String event, JSONObject params) { record(event, params); }
    @Override public void trackObject(Object obj, JSONObject params) { record(String.valueOf(objectTags.get(obj)), params); }
    @Override public void trackDialog(Dialog dialog, String pagePath) { setPageName(pagePath); }
    @Override public boolean isViewExposed(View view) { return view.isShown() && view.getGlobalVisibleRect(new Rect()); }
    @Override public ViewExposureManager getExposureManager() { return exposureManager; }
    @Override public void initContext(Context context) { this.context = context.getApplicationContext(); }
    @Override public Context getContext() { return context; }
    @Override public synchronized void setSessionPrefix(String prefix) { sessionPrefix = prefix; }
    @Override public synchronized void stopSession() { sessionId = ""; }
    @Override public synchronized void clearSession() { sessionId = ""; sessionTag = null; }
    @Override public synchronized String getDeviceId() { return deviceId; }

    /** Keeps the id and tells the data observers it is loaded. */
    @Override
    public void setDeviceId(String id) {
        synchronized (this) { deviceId = orEmpty(id); }
        for (DataObserver o : dataObservers) o.onIdLoaded(orEmpty(id), "", getSsid());
    }

    @Override public String getSsid() { synchronized (header) { return header.optString("ssid"); } }
    @Override public void addDataObserver(DataObserver observer) { dataObservers.add(observer); }
    @Override public void setALinkListener(ALinkListener listener) { aLinkListener = listener; }
    @Override public String getSdkName() { return "applog"; }
    /**
     * A fixed string, not the SDK's real version.
     */
    @Override public String getSdkVersion() { return "0"; }
    @Override public String getAppId() { AppConfig2 c = config; return c == null ? orEmpty(appKey) : orEmpty(c.getAppId()); }
    @Override public synchronized String getAppRegion() { return region; }
    @Override public boolean isSdkStarted() { return started; }
    @Override public synchronized void setRegion(String region) { this.region = region; }
    @Override public synchronized void setChannel(String channel) { this.channel = channel; }
    @Override public synchronized void setEnvironment(String environment) { this.environment = environment; }
    @Override public boolean isDataSendEnabled() { return false; }
    @Override public boolean isTrackingEnabled() { return started; }
    @Override public synchronized void setDebugMode(boolean debug, String channel) { this.debug = debug; if (channel != null) this.channel = channel; }
    @Override public boolean isDebugEnabled() { return debug; }
    @Override public boolean isRunning() { return started; }
    /**
     * No sender or engine exists in this stub, so both getters give null.
     */
    @Override public EventSender getEventSender() { return null; }
    @Override public Engine getEngine() { return null; }
    @Override public NetworkInfo getNetworkInfo() { return networkInfo; }
    /**
     * Stored only; record never filters events by this list.
     */
    @Override public synchronized void setBlockList(List<String> blockList, boolean isBlackList) { this.blockList = blockList; blockListIsBlack = isBlackList; }
    @Override public void setCrashEnabled(boolean enable) { crash = enable; }
    @Override public void setDefaultParams(JSONObject params) { setExtraParams(params); }
    @Override public void setDefaultHeaders(JSONObject headers) { setHeader(headers); }
    @Override public synchronized void setAppName(String appName) { this.appName = appName; }

    @Override
    public void setLocation(float latitude, float longitude, String city) {
        synchronized (header) { put(header, "latitude", latitude); put(header, "longitude", longitude); put(header, "city", city); }
    }

    @Override public synchronized void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    @Override public synchronized String getUserAgent() { return userAgent; }
    @Override public void setSendStrategy(SendStrategy sendStrategy) { this.sendStrategy = sendStrategy; }
    @Override public boolean isRealtimeEnabled() { return false; }
    /**
     * Nothing is ever queued, so there is nothing to flush, and stopAndFlush below only stops
     * tracking.
     */
    @Override public void flush() { }
    @Override public void stopAndFlush() { started = false; }
    @Override public boolean isAutoTrack() { return autoTrack; }
    @Override public void trackViewClick(View view) { record("bav2b_click", viewInfoOf(view)); }
    @Override public void trackView(View view) { record("bav2b_exposure", viewInfoOf(view)); }
    @Override public synchronized String getCustomId() { return userUniqueId; }
    @Override public void trackActivity(Activity activity, JSONObject params) { setPageName(activity.getClass().getName()); record("bav2b_page", params); }
    @Override public synchronized String getChannelName() { return orEmpty(channel); }
    @Override public void setEncryptEnabled(boolean enable) { encrypt = enable; }
    @Override public void setGlobalParams(JSONObject params) { setExtraParams(params); }
    @Override public void setHeaderParams(JSONObject params) { setHeader(params); }
    @Override public void setHeaderMap(HashMap<String, Object> map) { if (map != null) setHeader(new JSONObject(map)); }
    @Override public void setCustomHeaders(Map<String, String> headers) { if (headers != null) setHeader(new JSONObject(headers)); }
    @Override public void setExtraValue(String key, Object value) { synchronized (extras) { extras.put(key, value); } }
    @Override public void addEventTracker(EventTracker tracker) { eventTrackers.add(tracker); }
    @Override public void removeEventTracker(EventTracker tracker) { eventTrackers.remove(tracker); }
    @Override public void logEvent(String event) { record(event, null); }
    @Override public void logEvent(String event, JSONObject params) { record(event, params); }

    @Override
    public void logEventBundle(String event, Bundle params) {
        JSONObject json = null;
        if (params != null) {
            json = new JSONObject();
            for (String key : params.keySet()) put(json, key, params.get(key));
        }
        record(event, json);
    }

    /**
     * The priority is ignored; the event is recorded like any other.
     */
    @Override public void logEventBundlePriority(String event, Bundle params, int priority) { logEventBundle(event, params); }
    @Override public void setCustomProperty(String key, String value) { synchronized (params) { put(params, key, value); } }
    @Override public void addObject(Object obj) { synchronized (objectTags) { if (!objectTags.containsKey(obj)) objectTags.put(obj, null); } }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key, T defValue) {
        synchronized (extras) { return extras.containsKey(key) ? (T) extras.get(key) : defValue; }
    }

    @Override
    public <T> T getExtraTyped(String key, T defValue, Class<T> typeToken) {
        Object v;
        synchronized (extras) { v = extras.get(key); }
        return typeToken.isInstance(v) ? typeToken.cast(v) : defValue;
    }

    @Override public void setAppContext(Context context) { initContext(context); }
    @Override public void startApp(Context context) { initContext(context); started = true; }
    @Override public boolean isClassIgnored(Class<?> cls) { synchronized (ignoredClasses) { return ignoredClasses.contains(cls); } }
    @Override public void setIgnoreClasses(Class<?>... classArray) { synchronized (ignoredClasses) { ignoredClasses.addAll(Arrays.asList(classArray)); } }
    @Override public void setIgnoreActivities(Class<?>... activityArray) { setIgnoreClasses(activityArray); }
    @Override public synchronized void setIgnoreFields(String[] fieldArray) { ignoredFields = fieldArray; }
    @Override public void bindViewName(View view, String name) { put(viewInfoOf(view), "element_id", name); }
    @Override public void setViewExtras(View view, JSONObject params) { merge(viewInfoOf(view), params); }
    @Override public synchronized void setTimer(int interval, TimerCallback callback) { timerInterval = interval; timerCallback = callback; }
    /**
     * Activity stop is not tracked here; only onActivityResume, which sets the page name, has an
     * effect.
     */
    @Override public void onActivityStop(Activity activity) { }
    @Override public void setObjectTag(Object obj, String tag) { synchronized (objectTags) { objectTags.put(obj, tag); } }
    @Override public void setAutoTrack(boolean autoTrack) { this.autoTrack = autoTrack; }
    @Override public void setPageView(View view, String name) { put(viewInfoOf(view), "page_key", name); }
    @Override public void setViewParams(View view, JSONObject params) { merge(viewInfoOf(view), params); }
    @Override public void logCustom(String event, JSONObject params) { record(event, params); }
    @Override public CustomToast getCustomToast() { return legacyToast; }
    @Override public synchronized void setUserUniqueId(String id) { userUniqueId = id; }
    @Override public void onActivityPause() { }
    @Override public void onActivityResume(Activity activity, int hashCode) { setPageName(activity.getClass().getName()); }
    @Override public synchronized void setTimeOffset(long offset) { timeOffset = offset; }
    /**
     * The priority is ignored, as in logEventBundlePriority.
     */
    @Override public void onEventWithPriority(String event, JSONObject params, int priority) { record(event, params); }
    @Override public JsonCallback getJsonCallback() { return jsonCallback; }
    @Override public void addStatsCallback(StatsCallback nStats) { statsCallbacks.add(nStats); }
    @Override public void removeStatsCallback(StatsCallback nStats) { statsCallbacks.remove(nStats); }
    @Override public void setViewTag(View view, String tag) { put(viewInfoOf(view), "tag", tag); }
    @Override public int getVersionCode() { return versionCode; }
    @Override public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    @Override public void setLegacyToast(CustomToast toast) { legacyToast = toast; }
    @Override public void setLegacyEnabled(boolean enable) { legacy = enable; }
    @Override public void setLegacyListenerJson(JSONObject headerFilter, LegacyListener listener) { setLegacyListener(headerFilter, listener); }
    @Override public synchronized void setLegacyListener(JSONObject headerFilter, LegacyListener listener) { legacyHeaderFilter = headerFilter; legacyListener = listener; }
    @Override public void onLegacyStat(StatsCallback nStats, LegacyCallback receiver) { synchronized (legacyCallbacks) { legacyCallbacks.put(nStats, receiver); } }
    @Override public void removeLegacyCallback(StatsCallback nStats, LegacyCallback receiver) { synchronized (legacyCallbacks) { legacyCallbacks.remove(nStats, receiver); } }
}

/*
 * Static facade over one shared AppLogApi, which createApi builds as a DefaultAppLog when this
 * class is initialized. Nearly every static method passes its arguments unchanged to that one
 * instance and adds no checks, so the instance alone decides what a call does before or after
 * init. The two init overloads differ: they serialize on the class lock, refuse a second
 * initialization through the shared initialized flag, and fill in a default stats name before
 * delegating. setLogEnabled goes to Logger instead, and getApi hands out the instance for the
 * members that have no static wrapper.
 */
package app.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import core.CustomToast;
import core.DefaultAppLog;
import core.Utils;
import header.HeaderProvider;
import legacy.LegacyListener;
import log.Logger;
import network.NetworkInfo;
import track.Tracker;
import track.Transformer;

/**
 * All members are static, and the only state is the two fields below, so every caller in the
 * process shares the same instance and flag.
 */
public final class AppLog {
    /**
     * Filled once during class initialization by calling createApi. Because the field is final,
     * every wrapper and getApi reach this same object for as long as the class stays loaded.
     */
    public static final AppLogApi instance = createApi();
    /**
     * Guards both init overloads. In this class it is written only inside their synchronized
     * block, and volatile lets reads made without that lock see the latest write. It records
     * initialization through the facade only; the instance's own isInitialized is a separate query
     * that this class never checks.
     */
    public static volatile boolean initialized = false;

    /**
     * Forwards straight to the instance. Like most wrappers here it does not look at initialized,
     * so a call made before init still reaches the instance.
     */
    public static void setAppKey(@NonNull String appKey) {
        instance.setAppKey(appKey);
    }

    /**
     * Not gated on init here either; whether start before init has any effect is decided by the
     * instance.
     */
    public static void start() {
        instance.start();
    }

    public static void setTransformer(Transformer transformer) {
        instance.setTransformer(transformer);
    }

    @Nullable
    public static ParamsProvider getParamsProvider() {
        return instance.getParamsProvider();
    }

    public static void setParamsProvider(ParamsProvider paramsProvider) {
        instance.setParamsProvider(paramsProvider);
    }

    @Deprecated
    public static void setAccount(Account account) {
        instance.setAccount(account);
    }

    @Deprecated
    public static void setLevelParamsProvider(LevelParamsProvider levelParamsProvider) {
        instance.setLevelParamsProvider(levelParamsProvider);
    }

    /**
     * Both values are nullable and are passed on as given, with no filtering of null or empty
     * strings.
     */
    public static void setUserInfo(@Nullable String userID, @Nullable String userName) {
        instance.setUserInfo(userID, userName);
    }

    public static void setHeaderProvider(HeaderProvider headerProvider) {
        instance.setHeaderProvider(headerProvider);
    }

    public static void handleDeepLink(Uri url) {
        instance.handleDeepLink(url);
    }

    /**
     * May be null, while the deprecated getLegacyUserId below is declared non-null, so the two
     * getters differ in what callers must check.
     */
    @Nullable
    public static String getUserId() {
        return instance.getUserId();
    }

    @Deprecated
    @NonNull
    public static String getLegacyUserId() {
        return instance.getLegacyUserId();
    }

    /**
     * A null listener is allowed by the annotation and is forwarded unchanged.
     */
    public static void setOneIdListener(@Nullable OneIdListener listener) {
        instance.setOneIdListener(listener);
    }

    @AnyThread
    public static void fetchOneId(@Nullable OneIdListener listener) {
        instance.fetchOneId(listener);
    }

    public static void bindOneId(
            Map<String, String> params,
            IDBindCallback callback
    ) {
        instance.bindOneId(params, callback);
    }

    @Deprecated
    @Nullable
    public static JSONObject getLegacyHeader() {
        return instance.getLegacyHeader();
    }

    /**
     * Declared non-null, unlike getLegacyHeader above, which may return null.
     */
    @NonNull
    public static JSONObject getHeader() {
        return instance.getHeader();
    }

    public static void setHeader(JSONObject header) {
        instance.setHeader(header);
    }

    public static void setExtraParams(JSONObject params) {
        instance.setExtraParams(params);
    }

    /**
     * Paired with removeEventCallback below; both pass the callback object through as is, and any
     * matching on removal is done by the instance.
     */
    public static void addEventCallback(EventCallback callback) {
        instance.addEventCallback(callback);
    }

    public static void removeEventCallback(EventCallback callback) {
        instance.removeEventCallback(callback);
    }

    public static void trackPageEvent(String page, JSONObject params, String message) {
        instance.trackPageEvent(page, params, message);
    }

    public static void addActionCallback(ActionCallback callback) {
        instance.addActionCallback(callback);
    }

    public static void removeActionCallback(ActionCallback callback) {
        instance.removeActionCallback(callback);
    }

    /**
     * Null is an accepted tag and is forwarded unchanged.
     */
    public static void setSessionTag(@Nullable String tag) {
        instance.setSessionTag(tag);
    }

    @NonNull
    public static String getSessionKey() {
        return instance.getSessionKey();
    }

    @NonNull
    public static String getSessionId() {
        return instance.getSessionId();
    }

    /**
     * Takes a boxed Long, so null can reach the instance, whereas getSessionId returns a non-null
     * String.
     */
    public static void setSessionId(Long sessionId) {
        instance.setSessionId(sessionId);
    }

    public static void setPageName(String pageName) {
        instance.setPageName(pageName);
    }

    @NonNull
    public static String getPageName() {
        return instance.getPageName();
    }

    public static JSONObject getViewInfo(View view) {
        return instance.getViewInfo(view);
    }

    @NonNull
    public static String getAbVersion() {
        return instance.getAbVersion();
    }

    /**
     * The tracker name must be non-null; the lookup and what is returned for an unknown name are
     * decided by the instance.
     */
    public static Tracker getTracker(@NonNull String tracker) {
        return instance.getTracker(tracker);
    }

    @Deprecated
    public static boolean isLegacyMode() {
        return instance.isLegacyMode();
    }

    @Deprecated
    public static Map<String, String> getLegacyMap() {
        return instance.getLegacyMap();
    }

    @Deprecated
    public static String getLegacyCid(Context context, String app_key, boolean intl, Level level) {
        return instance.getLegacyCid(context, app_key, intl, level);
    }

    @Deprecated
    public static void initWithLevel(Context context, Map<String, String> params, boolean enable_crash, Level level) {
        instance.initWithLevel(context, params, enable_crash, level);
    }

    @Deprecated
    public static String getLegacyTrackId() {
        return instance.getLegacyTrackId();
    }

    @Deprecated
    public static void setLegacyEnabled(boolean enable) {
        instance.setLegacyEnabled(enable);
    }

    @Deprecated
    public static void setLegacyToast(@NonNull CustomToast toast) {
        instance.setLegacyToast(toast);
    }

    @Deprecated
    @Nullable
    public static CustomToast getCustomToast() {
        return instance.getCustomToast();
    }

    @Deprecated
    public static void setLegacyListener(JSONObject headerFilter, LegacyListener listener) {
        instance.setLegacyListener(headerFilter, listener);
    }

    @Deprecated
    public static void setLegacyListenerJson(JSONObject headerFilter, LegacyListener listener) {
        instance.setLegacyListenerJson(headerFilter, listener);
    }

    @Deprecated
    public static void onLegacyStat(StatsCallback nStats, LegacyCallback receiver) {
        instance.onLegacyStat(nStats, receiver);
    }

    @Deprecated
    public static void removeLegacyCallback(StatsCallback nStats, LegacyCallback receiver) {
        instance.removeLegacyCallback(nStats, receiver);
    }

    @Deprecated
    public static JsonCallback getJsonCallback() {
        return instance.getJsonCallback();
    }

    @Deprecated
    public static void setLegacyJsonCallback(JsonCallback obj) {
        instance.setLegacyJsonCallback(obj);
    }

    @Deprecated
    public static void logLegacyEvent(@NonNull String event, @Nullable JSONObject params) {
        instance.logLegacyEvent(event, params);
    }

    public static void trackObject(Object obj, JSONObject params) {
        instance.trackObject(obj, params);
    }

    public static void trackDialog(Dialog dialog, String pagePath) {
        instance.trackDialog(dialog, pagePath);
    }

    public static boolean isViewExposed(View view) {
        return instance.isViewExposed(view);
    }

    public static ViewExposureManager getExposureManager() {
        return instance.getExposureManager();
    }

    /**
     * Separate from init: it hands only a Context to the instance and neither reads nor sets the
     * initialized flag.
     */
    public static void initContext(@NonNull Context context) {
        instance.initContext(context);
    }

    public static Context getContext() {
        return instance.getContext();
    }

    /**
     * Session controls such as setSessionPrefix, stopSession and clearSession are independent
     * forwards; the facade imposes no call order among them.
     */
    public static void setSessionPrefix(String prefix) {
        instance.setSessionPrefix(prefix);
    }

    public static void stopSession() {
        instance.stopSession();
    }

    public static void clearSession() {
        instance.clearSession();
    }

    @NonNull
    public static String getDeviceId() {
        return instance.getDeviceId();
    }

    public static void setDeviceId(String id) {
        instance.setDeviceId(id);
    }

    @NonNull
    public static String getSsid() {
        return instance.getSsid();
    }

    public static void addDataObserver(DataObserver observer) {
        instance.addDataObserver(observer);
    }

    public static void setALinkListener(ALinkListener listener) {
        instance.setALinkListener(listener);
    }

    @NonNull
    public static String getSdkName() {
        return instance.getSdkName();
    }

    @NonNull
    public static String getSdkVersion() {
        return instance.getSdkVersion();
    }

    @NonNull
    public static String getAppId() {
        return instance.getAppId();
    }

    @NonNull
    public static String getAppRegion() {
        return instance.getAppRegion();
    }

    /**
     * isSdkStarted, isRunning and the public initialized flag are three separate answers; only
     * initialized is kept by this class.
     */
    public static boolean isSdkStarted() {
        return instance.isSdkStarted();
    }

    public static void setRegion(@NonNull String region) {
        instance.setRegion(region);
    }

    public static void setChannel(String channel) {
        instance.setChannel(channel);
    }

    public static void setEnvironment(@NonNull String environment) {
        instance.setEnvironment(environment);
    }

    public static boolean isDataSendEnabled() {
        return instance.isDataSendEnabled();
    }

    public static boolean isTrackingEnabled() {
        return instance.isTrackingEnabled();
    }

    /**
     * The debug switch and channel are forwarded together in one call, so a change to one resends
     * the other.
     */
    public static void setDebugMode(boolean debug, String channel) {
        instance.setDebugMode(debug, channel);
    }

    public static boolean isDebugEnabled() {
        return instance.isDebugEnabled();
    }

    public static boolean isRunning() {
        return instance.isRunning();
    }

    @NonNull
    public static NetworkInfo getNetworkInfo() {
        return instance.getNetworkInfo();
    }

    public static void setBlockList(List<String> blockList, boolean isBlackList) {
        instance.setBlockList(blockList, isBlackList);
    }

    public static void setCrashEnabled(boolean enable) {
        instance.setCrashEnabled(enable);
    }

    public static void setDefaultParams(JSONObject params) {
        instance.setDefaultParams(params);
    }

    public static void setDefaultHeaders(JSONObject headers) {
        instance.setDefaultHeaders(headers);
    }

    public static void setAppName(String appName) {
        instance.setAppName(appName);
    }

    public static void setLocation(float latitude, float longitude, String city) {
        instance.setLocation(latitude, longitude, city);
    }

    /**
     * Public factory: each call returns a new DefaultAppLog. Only the object made while
     * initializing the instance field is wired to these wrappers; any other result is a separate
     * object that the facade and its initialized flag know nothing about.
     */
    public static AppLogApi createApi() {
        return new DefaultAppLog();
    }

    /**
     * Only the setter is wrapped; read the value back through getApi().getUserAgent().
     */
    public static void setUserAgent(@NonNull String userAgent) {
        instance.setUserAgent(userAgent);
    }

    public static boolean isRealtimeEnabled() {
        return instance.isRealtimeEnabled();
    }

    @WorkerThread
    public static void flush() {
        instance.flush();
    }

    @WorkerThread
    public static void stopAndFlush() {
        instance.stopAndFlush();
    }

    public static boolean isAutoTrack() {
        return instance.isAutoTrack();
    }

    public static void trackViewClick(View view) {
        instance.trackViewClick(view);
    }

    public static void trackView(View view) {
        instance.trackView(view);
    }

    @Nullable
    public static String getCustomId() {
        return instance.getCustomId();
    }

    @Nullable
    public static AppConfig2 getConfig() {
        return instance.getConfig();
    }

    public static void trackActivity(Activity activity, JSONObject params) {
        instance.trackActivity(activity, params);
    }

    @NonNull
    public static String getChannelName() {
        return instance.getChannelName();
    }

    public static void setEncryptEnabled(boolean enable) {
        instance.setEncryptEnabled(enable);
    }

    public static void setGlobalParams(JSONObject params) {
        instance.setGlobalParams(params);
    }

    /**
     * setHeader, setHeaderParams, setHeaderMap, setCustomHeaders and setDefaultHeaders each
     * forward to their own instance method; the facade does not merge or order them.
     */
    public static void setHeaderParams(JSONObject params) {
        instance.setHeaderParams(params);
    }

    public static void setHeaderMap(HashMap<String, Object> map) {
        instance.setHeaderMap(map);
    }

    public static void setCustomHeaders(Map<String, String> headers) {
        instance.setCustomHeaders(headers);
    }

    public static void setExtraValue(String key, Object value) {
        instance.setExtraValue(key, value);
    }

    public static void addEventTracker(EventTracker tracker) {
        instance.addEventTracker(tracker);
    }

    public static void removeEventTracker(EventTracker tracker) {
        instance.removeEventTracker(tracker);
    }

    /**
     * Each logEvent form forwards to the instance method with the same shape; the one-argument
     * form is not routed through the two-argument one here.
     */
    public static void logEvent(@NonNull String event) {
        instance.logEvent(event);
    }

    public static void logEvent(@NonNull String event, @Nullable JSONObject params) {
        instance.logEvent(event, params);
    }

    public static void logEventBundle(@NonNull String event, @Nullable Bundle params) {
        instance.logEventBundle(event, params);
    }

    /**
     * The int priority is passed as given; no range is checked at this level.
     */
    public static void logEventBundlePriority(@NonNull String event, @Nullable Bundle params, int priority) {
        instance.logEventBundlePriority(event, params, priority);
    }

    public static void setCustomProperty(@NonNull String key, @NonNull String value) {
        instance.setCustomProperty(key, value);
    }

    public static void addObject(Object obj) {
        instance.addObject(obj);
    }

    public static <T> T getExtraTyped(String key, T defValue, Class<T> typeToken) {
        return instance.getExtraTyped(key, defValue, typeToken);
    }

    public static void startApp(@NonNull Context context) {
        instance.startApp(context);
    }

    public static boolean isClassIgnored(Class<?> cls) {
        return instance.isClassIgnored(cls);
    }

    /**
     * Varargs: a call with no classes forwards an empty array, not null. setIgnoreActivities
     * behaves the same.
     */
    public static void setIgnoreClasses(Class<?>... classArray) {
        instance.setIgnoreClasses(classArray);
    }

    public static void setIgnoreActivities(Class<?>... activityArray) {
        instance.setIgnoreActivities(activityArray);
    }

    public static void bindViewName(View view, String name) {
        instance.bindViewName(view, name);
    }

    public static void setViewExtras(View view, JSONObject params) {
        instance.setViewExtras(view, params);
    }

    public static void setTimer(int interval, TimerCallback callback) {
        instance.setTimer(interval, callback);
    }

    public static void onActivityStop(Activity activity) {
        instance.onActivityStop(activity);
    }

    public static void setObjectTag(Object obj, String tag) {
        instance.setObjectTag(obj, tag);
    }

    public static void setAutoTrack(boolean autoTrack) {
        instance.setAutoTrack(autoTrack);
    }

    public static void setPageView(@NonNull View view, @NonNull String name) {
        instance.setPageView(view, name);
    }

    public static void setViewParams(View view, JSONObject params) {
        instance.setViewParams(view, params);
    }

    public static void logCustom(String event, JSONObject params) {
        instance.logCustom(event, params);
    }

    @Nullable
    public static <T> T getExtra(String key, T defValue) {
        return instance.getExtra(key, defValue);
    }

    public static void setUserUniqueId(@NonNull String id) {
        instance.setUserUniqueId(id);
    }

    public static void onActivityPause() {
        instance.onActivityPause();
    }

    /**
     * The hash code is a separate argument, forwarded untouched rather than taken from the
     * activity here.
     */
    public static void onActivityResume(@NonNull Activity activity, int hashCode) {
        instance.onActivityResume(activity, hashCode);
    }

    public static void setTrackInfo(TrackInfo trackInfo) {
        instance.setTrackInfo(trackInfo);
    }

    @Nullable
    public static TrackInfo getTrackInfo() {
        return instance.getTrackInfo();
    }

    /**
     * The long offset is forwarded unchanged; its unit and sign rules belong to the instance.
     */
    public static void setTimeOffset(long offset) {
        instance.setTimeOffset(offset);
    }

    public static void onEventWithPriority(@NonNull String event, @Nullable JSONObject params, int priority) {
        instance.onEventWithPriority(event, params, priority);
    }

    /**
     * Paired with removeStatsCallback; both forward the same callback reference without
     * bookkeeping here.
     */
    public static void addStatsCallback(StatsCallback nStats) {
        instance.addStatsCallback(nStats);
    }

    public static void removeStatsCallback(StatsCallback nStats) {
        instance.removeStatsCallback(nStats);
    }

    /**
     * Serializes on AppLog.class, the lock both overloads share, so two threads calling either one
     * at once cannot both pass the check. If Utils.warnIfInitialized, given the current flag,
     * returns true, the call returns at once. Otherwise the flag is set, the stats name is
     * defaulted, and instance.init runs, all still under the lock.
     */
    public static void init(@NonNull Context context, @NonNull AppConfig2 config) {
        synchronized(AppLog.class) {
            if (Utils.warnIfInitialized(
                    initialized,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`"
            ))
                return;

            // Set before instance.init runs, so if that call throws, the flag stays true and any
            // later init through either overload is refused.
            initialized = true;

            // Fall back to the default stats name when none is configured
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            // Delegation happens inside the lock, so a second init running at the same time waits
            // for this one to finish and is then refused.
            instance.init(context, config);
        }
    }

    /**
     * Same lock, guard and flag as the two-argument init, so whichever overload runs first wins
     * and the other is refused. The extra Activity goes to the instance's three-argument init.
     */
    public static void init(@NonNull Context context, @NonNull AppConfig2 config, Activity activity) {
        synchronized(AppLog.class) {
            if (Utils.warnIfInitialized(
                    initialized,
                    "Default AppLog is initialized, please create another instance by `new AppLogInstance()`"
            ))
                return;

            initialized = true;

            // TextUtils.isEmpty is true for both null and "", so either becomes "applog_stats"; a
            // name of " " has length 1 and is kept. The default is written into the caller's own
            // config object.
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            instance.init(context, config, activity);
        }
    }

    /**
     * Goes to Logger directly rather than through the instance, so it does not depend on the
     * instance or on init.
     */
    public static void setLogEnabled(boolean enable) {
        Logger.setEnabled(enable);
    }

    public static void setViewTag(@NonNull View view, @NonNull String tag) {
        instance.setViewTag(view, tag);
    }

    /**
     * Returns the shared instance itself. Members that have no static wrapper, such as stop,
     * setSendStrategy, getEngine and isInitialized, are reached this way. Calling init on the
     * returned object directly skips the initialized guard above.
     */
    public static AppLogApi getApi() {
        return instance;
    }
}

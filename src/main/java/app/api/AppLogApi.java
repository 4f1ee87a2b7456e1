/*
 * Contract for one analytics instance. The static AppLog facade forwards to it, and InstanceLookup
 * returns it from the registry by key. It covers configuration setters, identity and session
 * queries, event logging, view and page tracking, callback registration, and deprecated legacy
 * members. It has its own isInitialized query, and some members, such as stop, setSendStrategy,
 * getEngine and the version code pair, are not wrapped by AppLog.
 */
package app.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import core.Engine;
import core.EventSender;
import core.SendStrategy;
import header.HeaderProvider;
import legacy.LegacyListener;
import network.NetworkInfo;
import track.Tracker;
import track.Transformer;

public interface AppLogApi {
    /**
     * Null is allowed, so check before reading from it; AppLog.getConfig passes this nullable
     * value on unchanged.
     */
    @Nullable
    AppConfig2 getConfig();

    /**
     * The once-only guard lives in AppLog, not in this contract, so init calls made directly on an
     * instance are not filtered by it.
     */
    void init(@NonNull Context context, @NonNull AppConfig2 config);

    void init(@NonNull Context context, @NonNull AppConfig2 config, Activity activity);

    /**
     * Instance-side state, independent of the public AppLog.initialized flag.
     */
    boolean isInitialized();

    void setAppKey(@NonNull String appKey);

    void start();

    /**
     * Has no AppLog wrapper; only holders of an instance, for example through AppLog.getApi, can
     * call it.
     */
    void stop();

    void setTransformer(Transformer transformer);

    /**
     * Read-back for setTransformer; it carries no nullability annotation.
     */
    Transformer getTransformer();

    @Nullable
    ParamsProvider getParamsProvider();

    void setParamsProvider(ParamsProvider paramsProvider);

    @Deprecated
    void setAccount(Account account);

    @Deprecated
    void setLevelParamsProvider(LevelParamsProvider levelParamsProvider);

    void setUserInfo(@Nullable String userID, @Nullable String userName);

    void setHeaderProvider(HeaderProvider headerProvider);

    /**
     * Getter for the provider passed to setHeaderProvider; the facade exposes only the setter.
     */
    HeaderProvider getHeaderProvider();

    void handleDeepLink(Uri url);

    @Nullable
    String getUserId();

    @Deprecated
    @NonNull
    String getLegacyUserId();

    void setOneIdListener(@Nullable OneIdListener listener);

    @AnyThread
    void fetchOneId(@Nullable OneIdListener listener);

    /**
     * Takes a map of string parameters together with a callback from the library's oneid package.
     */
    void bindOneId(
            Map<String, String> params,
            IDBindCallback callback
    );

    @Deprecated
    @Nullable
    JSONObject getLegacyHeader();

    @NonNull
    JSONObject getHeader();

    void setHeader(JSONObject header);

    void setExtraParams(JSONObject params);

    void addEventCallback(EventCallback callback);

    void removeEventCallback(EventCallback callback);

    void trackPageEvent(String page, JSONObject params, String message);

    void addActionCallback(ActionCallback callback);

    void removeActionCallback(ActionCallback callback);

    void setSessionTag(@Nullable String tag);

    @NonNull
    String getSessionKey();

    @NonNull
    String getSessionId();

    void setSessionId(Long sessionId);

    void setPageName(String pageName);

    @NonNull
    String getPageName();

    @Nullable
    TrackInfo getTrackInfo();

    void setTrackInfo(TrackInfo trackInfo);

    JSONObject getViewInfo(View view);

    @NonNull
    String getAbVersion();

    Tracker getTracker(@NonNull String tracker);

    @Deprecated
    boolean isLegacyMode();

    @Deprecated
    Map<String, String> getLegacyMap();

    @Deprecated
    String getLegacyCid(Context context, String app_key, boolean intl, Level level);

    @Deprecated
    void initWithLevel(Context context, Map<String, String> params, boolean enable_crash, Level level);

    @Deprecated
    String getLegacyTrackId();

    @Deprecated
    void setLegacyJsonCallback(JsonCallback obj);

    @Deprecated
    void logLegacyEvent(@NonNull String event, @Nullable JSONObject params);

    void trackObject(Object obj, JSONObject params);

    void trackDialog(Dialog dialog, String pagePath);

    boolean isViewExposed(View view);

    ViewExposureManager getExposureManager();

    void initContext(@NonNull Context context);

    Context getContext();

    void setSessionPrefix(String prefix);

    void stopSession();

    void clearSession();

    @NonNull
    String getDeviceId();

    void setDeviceId(String id);

    @NonNull
    String getSsid();

    void addDataObserver(DataObserver observer);

    void setALinkListener(ALinkListener listener);

    @NonNull
    String getSdkName();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getAppId();

    @NonNull
    String getAppRegion();

    boolean isSdkStarted();

    void setRegion(@NonNull String region);

    void setChannel(String channel);

    void setEnvironment(@NonNull String environment);

    boolean isDataSendEnabled();

    boolean isTrackingEnabled();

    void setDebugMode(boolean debug, String channel);

    boolean isDebugEnabled();

    boolean isRunning();

    /**
     * Unannotated, and not wrapped by AppLog.
     */
    EventSender getEventSender();

    @Nullable
    Engine getEngine();

    @NonNull
    NetworkInfo getNetworkInfo();

    void setBlockList(List<String> blockList, boolean isBlackList);

    void setCrashEnabled(boolean enable);

    void setDefaultParams(JSONObject params);

    void setDefaultHeaders(JSONObject headers);

    void setAppName(String appName);

    void setLocation(float latitude, float longitude, String city);

    void setUserAgent(@NonNull String userAgent);

    /**
     * The getter has no nullability annotation, while setUserAgent requires a non-null value.
     */
    String getUserAgent();

    /**
     * Reachable only on an instance; AppLog has no wrapper for it.
     */
    void setSendStrategy(SendStrategy sendStrategy);

    boolean isRealtimeEnabled();

    @WorkerThread
    void flush();

    @WorkerThread
    void stopAndFlush();

    boolean isAutoTrack();

    void trackViewClick(View view);

    void trackView(View view);

    @Nullable
    String getCustomId();

    void trackActivity(Activity activity, JSONObject params);

    @NonNull
    String getChannelName();

    void setEncryptEnabled(boolean enable);

    void setGlobalParams(JSONObject params);

    void setHeaderParams(JSONObject params);

    void setHeaderMap(HashMap<String, Object> map);

    void setCustomHeaders(Map<String, String> headers);

    void setExtraValue(String key, Object value);

    void addEventTracker(EventTracker tracker);

    void removeEventTracker(EventTracker tracker);

    void logEvent(@NonNull String event);

    void logEvent(@NonNull String event, @Nullable JSONObject params);

    void logEventBundle(@NonNull String event, @Nullable Bundle params);

    void logEventBundlePriority(@NonNull String event, @Nullable Bundle params, int priority);

    void setCustomProperty(@NonNull String key, @NonNull String value);

    void addObject(Object obj);

    @Nullable
    <T> T getExtra(String key, T defValue);

    <T> T getExtraTyped(String key, T defValue, Class<T> typeToken);

    /**
     * Separate from initContext; only initContext has an AppLog wrapper.
     */
    void setAppContext(@NonNull Context context);

    void startApp(@NonNull Context context);

    boolean isClassIgnored(Class<?> cls);

    void setIgnoreClasses(Class<?>... classArray);

    void setIgnoreActivities(Class<?>... activityArray);

    /**
     * Takes a String array rather than varargs, so callers build the array themselves. It has no
     * facade wrapper.
     */
    void setIgnoreFields(String[] fieldArray);

    void bindViewName(View view, String name);

    void setViewExtras(View view, JSONObject params);

    void setTimer(int interval, TimerCallback callback);

    void onActivityStop(Activity activity);

    void setObjectTag(Object obj, String tag);

    void setAutoTrack(boolean autoTrack);

    void setPageView(@NonNull View view, @NonNull String name);

    void setViewParams(View view, JSONObject params);

    void logCustom(String event, JSONObject params);

    /**
     * Deprecated and nullable; AppLog.getCustomToast keeps both markers.
     */
    @Deprecated
    @Nullable
    CustomToast getCustomToast();

    void setUserUniqueId(@NonNull String id);

    void onActivityPause();

    void onActivityResume(@NonNull Activity activity, int hashCode);

    void setTimeOffset(long offset);

    void onEventWithPriority(@NonNull String event, @Nullable JSONObject params, int priority);

    @Deprecated
    JsonCallback getJsonCallback();

    void addStatsCallback(StatsCallback nStats);

    void removeStatsCallback(StatsCallback nStats);

    void setViewTag(@NonNull View view, @NonNull String tag);

    /**
     * Getter and setter pair for an int version code, neither wrapped by AppLog.
     */
    int getVersionCode();

    void setVersionCode(int versionCode);

    @Deprecated
    void setLegacyToast(@NonNull CustomToast toast);

    @Deprecated
    void setLegacyEnabled(boolean enable);

    @Deprecated
    void setLegacyListenerJson(JSONObject headerFilter, LegacyListener listener);

    @Deprecated
    void setLegacyListener(JSONObject headerFilter, LegacyListener listener);

    @Deprecated
    void onLegacyStat(StatsCallback nStats, LegacyCallback receiver);

    /**
     * Deprecated removal counterpart to onLegacyStat, taking the same two arguments.
     */
    @Deprecated
    void removeLegacyCallback(StatsCallback nStats, LegacyCallback receiver);
}

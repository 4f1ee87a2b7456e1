/*
 * Keeps process-wide state in static fields. setApplication stores the Application and its
 * context, which the context getters return, and screens read and write the shared flags and
 * values directly. initDefault must come after setApplication, and its logger and SDK set-up runs
 * on the first call only.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnenor.differ.DiffFunctionsKt;
import com.alnenor.entity.AdInfo;
import com.alnenor.entity.Product;
import com.amap.api.maps.model.LatLngBounds;
import com.privovel.log.CyLogger;

import java.lang.ref.WeakReference;
import java.util.Map;

import sdkinit.SdkInitializer;

/**
 * Process-wide application state: the Application and its context, the top activity and the flags
 * that screens share during one run.
 */
public final class AppInitializer {

    /**
     * A constant false, so checks on it never take their debug branch.
     */
    public static final boolean DEBUG = false;
    public static final String CHANNEL_HU_AWEI = "huawei";
    public static final String CHANNEL_DEFAULT = "default";

    public interface InitCallback {
        void onComplete();
    }

    /**
     * Set only by setApplication and null until then, so getThisApplication and initDefault depend
     * on that call coming first.
     */
    private static Application application;
    public static Context context;
    /**
     * Held weakly, so the stored activity can still be garbage collected. getTopActivity then
     * returns null.
     */
    public static WeakReference<Activity> topActivityRef;
    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The stored "firstLaunch" value: empty until the privacy terms are agreed. */
    public static String firstLaunchStatus;
    /** True on the first start after install (no "firstLaunch" record yet). */
    public static boolean installed;
    public static boolean initialized;
    public static boolean appInitialized;
    /**
     * Unlike the other flags, firstRun, weatherLaunchPending, needReportLaunch, typhoonEnabled and
     * showTyphoon start true.
     */
    public static boolean firstRun = true;
    public static boolean debugMode;
    public static boolean debugFlag;
    public static boolean visibleFlagV;
    public static boolean networkReady;
    public static boolean mapReadyFlag;
    public static boolean skipLogoUpdate;
    public static boolean skipInterstitialAd;
    public static boolean weatherLaunchPending = true;
    public static boolean needReportLaunch = true;
    public static boolean typhoonEnabled = true;
    public static boolean showTyphoon = true;
    public static boolean layerMode;
    public static boolean fakeTabFlag;
    public static boolean commentFeedbackFlag;
    public static boolean commentFeedbackFake;
    public static boolean pendingRefreshP;
    public static boolean notificationSettingsOpened;
    /** Temperature unit chosen in settings: 0 Celsius, 1 Fahrenheit. */
    public static int temperatureUnit;
    public static long lastEventTime = -1L;
    public static long startTime;
    public static long serverTimeGap;
    public static String userAgent;
    public static String homeTabKey;
    /** Deeplink value of the install attribution. */
    public static String pendingDeeplink;
    /**
     * Starts as an empty string, while the other token and id fields start null.
     */
    public static String huoShanDid = "";
    public static String honorPushToken;
    public static String huaweiToken;
    public static String pushId;
    public static String registrationId;
    public static Map<String, String> extraParams;
    public static Product currentProduct;
    public static Product displayProduct;
    public static AdInfo homeAdInfo;
    public static AdInfo floatAdInfo;
    public static LatLngBounds mapBounds;
    public static InitCallback initCallback;

    private AppInitializer() {
    }

    /**
     * Takes the application context, so the shared context never points at an activity.
     */
    public static void setApplication(Application app) {
        application = app;
        context = app.getApplicationContext();
    }

    /**
     * getContext, getAppContext and getApplicationCtx return the same field, and each returns null
     * before setApplication.
     */
    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getApplicationCtx() {
        return context;
    }

    public static Application getThisApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivityRef == null ? null : topActivityRef.get();
    }

    public static boolean isCloudMapTab() {
        // Example: a null or empty homeTabKey gives false, "home_tabbar_control" gives false, and
        // any other key gives true.
        return !TextUtils.isEmpty(homeTabKey) && !"home_tabbar_control".equals(homeTabKey);
    }

    /** Set-up that may run only after the user agreed to the privacy terms. */
    public static void initDefault() {
        // After the first call, later calls return at once.
        if (initialized) return;
        initialized = true;
        CyLogger.INSTANCE.init(application);
        // Runs after the logger is set up. It is handed the channel type and the current top
        // activity, which may be null.
        SdkInitializer.INSTANCE.initSdkAsync(DiffFunctionsKt.getChannelType(context), getTopActivity());
    }
}

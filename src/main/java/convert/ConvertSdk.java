/*
 * Runs the SDK's startup on a single shared instance and reacts to click ids delivered to it. init
 * keeps the application context, starts the logger, optionally fetches UAID info asynchronously,
 * starts a ClickIdHandler that reports to the shared ClickIdReceiver, wraps the current AppLog
 * header provider so every header gains a unique app id, loads configuration and starts an
 * EventSender. setUaidEnabled only has effect when called before init, and getContext returns null
 * until init has run.
 */
package convert;

import android.content.Context;
import android.util.Log;

import app.api.AppLog;
import app.api.AppLogApi;

import click.ClickIdHandler;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.ads.convert.IClickIdReceiver;

import core.ConfigLoader;
import core.DeviceInfo;
import core.EventSender;
import core.UniqueIdGenerator;
import header.HeaderProvider;
import kotlin.Pair;
import log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertSdk {

    public static final String TAG = "BDConvert";
    /**
     * Wall-clock millis of the latest init call; -1 until init first runs.
     */
    public static long startTime = -1;

    public ClickIdHandler clickTracker;
    public EventSender eventSender;
    public Context context;

    public boolean uaidEnabled = true;

    public final ClickIdReceiver clickIdReceiver = new ClickIdReceiver();

    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    public static class SdkHolder {
        public static final ConvertSdk instance = new ConvertSdk();

        public static ConvertSdk getInstance() {
            return instance;
        }
    }

    public static ConvertSdk getInstance() {
        return SdkHolder.getInstance();
    }

    public static Context getContext(ConvertSdk convertSdk) {
        return convertSdk.context;
    }

    public void init(Context context) {
        init(context, AppLog.getApi());
    }

    public void init(Context context, AppLogApi config) {
        Log.d(TAG, "BDConvert init");
        startTime = System.currentTimeMillis();
        this.context = context.getApplicationContext();
        Logger.init(this.context);
        if (uaidEnabled) {
            UAIDDelegate.INSTANCE.getUAIDInfoAsync(this.context, null);
        }
        // Only the click handler is guarded, so a second init reuses it while the header wrapper,
        // config load and EventSender are set up again.
        if (clickTracker == null) {
            clickTracker = new ClickIdHandler(context, clickIdReceiver);
            clickTracker.start();
        }
        AppLog.setHeaderProvider(new ConvertCallback(this, AppLog.getApi().getHeaderProvider(), config));
        new ConfigLoader(this.context, config).load();
        eventSender = new EventSender(this.context, config, uaidEnabled);
        eventSender.start();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.get(context).deviceId;
    }

    public void setUaidEnabled(boolean uaidEnabled) {
        this.uaidEnabled = uaidEnabled;
    }

    public class ClickIdReceiver implements IClickIdReceiver {
        @Override
        public void a(ClickIdFrom from, String result) {
            // Only sticky broadcasts are handled: result must be JSON with a string click_id, e.g.
            // {"click_id":"abc"} saves abc with no source or extra; a missing key or bad JSON is
            // logged and nothing is saved.
            switch (from) {
                case StickyBroadcast:
                    try {
                        JSONObject obj = new JSONObject(result);
                        String clickId = obj.getString("click_id");
                        DeviceInfo.saveClickId(ConvertSdk.getContext(ConvertSdk.this), new ClickIdInfo(clickId, null, null, ClickIdFrom.StickyBroadcast));
                    } catch (JSONException e) {
                        Log.e(TAG, "onReceive: ", e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class ConvertCallback implements HeaderProvider {
        public final ConvertSdk convertSdk;
        public final HeaderProvider callback;
        public final AppLogApi config;

        public ConvertCallback(ConvertSdk convertSdk, HeaderProvider callback, AppLogApi config) {
            this.convertSdk = convertSdk;
            this.callback = callback;
            this.config = config;
        }

        @Override
        public void updateHeader(JSONObject json) {
            if (callback != null) {
                callback.updateHeader(json);
            }
            if (json != null) {
                // If generation or a put throws, the header keeps whatever was written before the
                // failure.
                try {
                    Pair<String, String> uniqueId = UniqueIdGenerator.generate(getContext(convertSdk), config);
                    json.put("app_unique_id_source", uniqueId.getFirst());
                    json.put("app_unique_id", uniqueId.getSecond());
                } catch (Exception e) {
                }
            }
        }
    }
}

// Stand-in for the ByteDance AppConvert SDK (not served here): the sender of conversion events; nothing is sent here.
package core;

import android.content.Context;

import app.api.AppLogApi;

public class EventSender {
    private final Context context;
    private final AppLogApi appLog;
    private final boolean uaidEnabled;
    private volatile boolean started;

    public EventSender(Context context, AppLogApi appLog, boolean uaidEnabled) {
        this.context = context;
        this.appLog = appLog;
        this.uaidEnabled = uaidEnabled;
    }

    public void start() {
        started = true;
    }
}

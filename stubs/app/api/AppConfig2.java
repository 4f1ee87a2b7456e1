// Stand-in for the ByteDance AppLog SDK (not served here): the init config (app id, channel, report domain and switches), kept as given.
package app.api;

public class AppConfig2 {
    private final String appId;
    private final String channel;
    private String statsName;
    private UriConfig uriConfig;
    private Picker picker;
    private boolean abEnable, logEnable, autoTrackEnabled = true, h5BridgeEnable, h5CollectEnable, imeiEnable = true;
    private boolean deferredALinkEnabled, autoStart = true, trackEventEnabled = true;
    private int process;

    public AppConfig2(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() { return appId; }
    public String getChannel() { return channel; }
    public String getStatsName() { return statsName; }
    public void setStatsName(String statsName) { this.statsName = statsName; }
    public void setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; }
    public void setPicker(Picker picker) { this.picker = picker; }
    public void setAbEnable(boolean enable) { abEnable = enable; }
    public void setLogEnable(boolean enable) { logEnable = enable; }
    public void setAutoTrackEnabled(boolean enable) { autoTrackEnabled = enable; }
    public void setH5BridgeEnable(boolean enable) { h5BridgeEnable = enable; }
    public void setH5CollectEnable(boolean enable) { h5CollectEnable = enable; }
    public void setImeiEnable(boolean enable) { imeiEnable = enable; }
    public void enableDeferredALink() { deferredALinkEnabled = true; }
    public void setProcess(int process) { this.process = process; }
    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }
    public void setTrackEventEnabled(boolean enable) { trackEventEnabled = enable; }
}

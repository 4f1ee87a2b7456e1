// Stand-in for the AMap SDK (not usable here): a custom map style given by style files.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath, styleExtraPath;

    public boolean isEnable() { return enable; }

    public CustomMapStyleOptions setEnable(boolean e) { enable = e; return this; }

    public String getStyleDataPath() { return styleDataPath; }

    public CustomMapStyleOptions setStyleDataPath(String p) { styleDataPath = p; return this; }

    public String getStyleExtraPath() { return styleExtraPath; }

    public CustomMapStyleOptions setStyleExtraPath(String p) { styleExtraPath = p; return this; }
}

// Stand-in for the AMap SDK (not usable here): search settings (the answer language; the data file has one language).
package com.amap.api.services.core;

public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private String language = "zh-CN";

    public static ServiceSettings getInstance() { return INSTANCE; }

    public void setLanguage(String l) { language = l; }
}

// Stand-in for the ByteDance AppConvert SDK (not served here): the loader of the conversion config from the vendor's server, which can't be reached here.
package core;

import android.content.Context;

import app.api.AppLogApi;

public class ConfigLoader {
    public ConfigLoader(Context context, AppLogApi appLog) {
    }

    /** No config server here: the defaults stay. */
    public void load() {
    }
}

// Stand-in for the ByteDance AppLog SDK (not served here): the on-screen event picker (circle selection); it has nothing to pick here.
package app.api;

import android.content.Context;

public class Picker {
    public Picker(Context context, AppConfig2 config) {
    }
}

// Stand-in for the ByteDance AppConvert SDK (not served here): the listener for ad click ids; no ad platform hands one over here.
package click;

import android.content.Context;

import com.bytedance.ads.convert.IClickIdReceiver;

public class ClickIdHandler {
    private final Context context;
    private final IClickIdReceiver receiver;

    public ClickIdHandler(Context context, IClickIdReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    /** Nothing broadcasts a click id here, so the receiver is never called. */
    public void start() {
    }
}

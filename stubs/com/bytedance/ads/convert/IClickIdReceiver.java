// Stand-in for the Bytedance AppConvert SDK (not served here): receives an ad click id and its source.
package com.bytedance.ads.convert;

public interface IClickIdReceiver {
    void a(ClickIdFrom from, String result);

    enum ClickIdFrom {
        StickyBroadcast
    }
}

/*
 * Holds one click id with its source, extra text and origin, and maps the origin enum to and from
 * its constant name.
 */
package convert;

import com.bytedance.ads.convert.IClickIdReceiver.ClickIdFrom;

public class ClickIdInfo {
    public String clickId;
    public String source;
    public String extra;
    public ClickIdFrom from;

    public ClickIdInfo(String clickId, String source, String extra, ClickIdFrom from) {
        this.clickId = clickId;
        this.source = source;
        this.extra = extra;
        this.from = from;
    }


    /**
     * Gives null for a null name or one naming no constant, e.g. "StickyBroadcast" yields that
     * constant and "sticky" yields null after the stack trace is printed.
     */
    public static ClickIdFrom parseClickIdFrom(String name) {
        ClickIdFrom from = null;
        try {
            if (name != null) {
                from = ClickIdFrom.valueOf(name);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return from;
    }

    public String getFromName() {
        return from == null ? null : from.name();
    }
}

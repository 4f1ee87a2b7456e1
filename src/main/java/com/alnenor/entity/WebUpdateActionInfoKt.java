/*
 * Forwards a WebTrackEvent to TrackEventHelper. With a parameter map, it converts the map to a
 * JSONObject and sends it alongside the name; otherwise it sends the name alone. A null event is
 * ignored, and any Throwable from the conversion or the send is printed and swallowed, so it never
 * reaches the caller.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import com.alnenor.util.TrackEventHelper;


import org.json.JSONObject;

public final class WebUpdateActionInfoKt {
    public static final void reportEvent(@NonNull WebTrackEvent event) {
        try {
            if (event != null) {
                if (event.getParams() != null) {
                    JSONObject params = new JSONObject(event.getParams());
                    TrackEventHelper.trackEventJson(event.getName(), params);
                } else {
                    TrackEventHelper.trackEventSimple(event.getName());
                }
            }
            return;
        } catch (Throwable tp) {
            tp.printStackTrace();
        }
    }
}

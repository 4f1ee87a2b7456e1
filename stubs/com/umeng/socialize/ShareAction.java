// Stand-in for the Umeng share SDK (not served here): the platform SDKs are absent, so the content
// goes to the system share sheet as text, and the listener hears onStart then onResult (or onError).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction withText(String text) { this.text = text; return this; }

    public ShareAction withMedia(UMImage image) { media = image; return this; }

    public ShareAction withMedia(BaseMediaObject web) { media = web; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    /**
     * Only text leaves the app: a UMImage built from a bitmap or resource adds nothing, and a url
     * or file image adds only its path string, whereas Umeng passes the image itself to the chosen
     * platform.
     */
    public void share() {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        if (media instanceof BaseMediaObject) {
            BaseMediaObject m = (BaseMediaObject) media;
            for (String s : new String[]{m.getTitle(), m.getDescription(), m.toUrl()}) {
                if (s != null && !s.isEmpty()) sb.append(sb.length() > 0 ? "\n" : "").append(s);
            }
        } else if (media instanceof UMImage && ((UMImage) media).toUrl() != null) {
            sb.append(sb.length() > 0 ? "\n" : "").append(((UMImage) media).toUrl());
        }
        Throwable error = null;
        try {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sb.toString());
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        if (listener == null) return;
        UMShareListener l = listener;
        Throwable failure = error;
        l.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) l.onResult(platform); else l.onError(platform, failure);
        });
    }
}

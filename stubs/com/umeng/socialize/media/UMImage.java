// Stand-in for the Umeng share SDK (not served here): an image to share (url, file, bitmap or resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    final Object source;

    public UMImage(Context context, String url) { source = url; }

    public UMImage(Context context, File file) { source = file; }

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public UMImage(Context context, int resId) { source = resId; }

    /** The image's address when it is a url or a file, else null. */
    public String toUrl() {
        return source instanceof File ? ((File) source).getPath() : source instanceof String ? (String) source : null;
    }
}

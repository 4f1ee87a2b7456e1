package com.alnenor.utils;

import android.graphics.Bitmap;

/**
 * Bitmap 相关工具方法。
 */
public final class BitmapUtils {
    public static final Bitmap convertToArgb8888(Bitmap $this$convertToArgb8888) {
        if ($this$convertToArgb8888 == null)
            return null;

        // Returns the same object when the bitmap is already ARGB_8888. Otherwise it returns a
        // mutable copy and leaves the original unchanged; copy() can return null if it fails.
        return $this$convertToArgb8888.getConfig() == Bitmap.Config.ARGB_8888 ? $this$convertToArgb8888 : $this$convertToArgb8888.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static final Bitmap ensureArgb8888(Bitmap $this$ensureArgb8888) {
        // Same as convertToArgb8888.
        return convertToArgb8888($this$ensureArgb8888);
    }
}

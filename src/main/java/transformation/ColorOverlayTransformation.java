/*
 * A Glide bitmap transformation that redraws the source onto a pooled bitmap of the same size
 * through a SRC_ATOP colour filter, which lays the colour over each pixel and keeps that pixel's
 * alpha. equals, hashCode and the disk cache key all depend on the colour, so Glide caches each
 * tint separately.
 */
package transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import app.bitmap.BaseBitmapTransformation;

/** Tints the bitmap with a colour laid over its opaque pixels. */
public class ColorOverlayTransformation extends BaseBitmapTransformation {
    private static final String ID = "transformation.ColorOverlayTransformation.1";
    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig is null when the bitmap's format has no public Config; ARGB_8888 then gives
        // the pool a config to allocate.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The result takes the source's own width and height, so this transformation never
        // resizes.
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setDensity(toTransform.getDensity());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOverlayTransformation && ((ColorOverlayTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + color * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the id followed by the colour as decimal text, e.g. opaque black gives the id
        // then -16777216.
        messageDigest.update((ID + color).getBytes(Key.CHARSET));
    }
}

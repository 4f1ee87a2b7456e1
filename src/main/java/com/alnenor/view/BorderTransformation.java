/*
 * A Glide bitmap transformation that circle-crops a bitmap and strokes a one-colour ring just
 * inside its edge. Glide compares instances with equals and hashCode for its memory cache and
 * feeds updateDiskCacheKey into its disk cache key. For that reason all three take the colour into
 * account, and the ID string keeps these keys apart from other transformations.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops an image (an avatar) to a circle and rings it with a 1dp border of the given colour. */
public class BorderTransformation extends BitmapTransformation {
    private static final String ID = "com.alnenor.view.BorderTransformation";
    private final float strokeWidth;
    private final int strokeColor;

    public BorderTransformation(Context context, int strokeColor) {
        // One dp in pixels is the density itself, e.g. 3px at density 3.
        this.strokeWidth = context.getResources().getDisplayMetrics().density;
        this.strokeColor = strokeColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        float r = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the whole ring inside the bitmap: for a 100px circle at density 2, r is 50, the path
        // sits at 49 and the ring covers 48 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, r - strokeWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransformation && ((BorderTransformation) o).strokeColor == strokeColor
                && ((BorderTransformation) o).strokeWidth == strokeWidth;
    }

    @Override
    public int hashCode() {
        // Leaves the width out, which still gives equal hashes for equal instances.
        return ID.hashCode() * 31 + strokeColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: the 4-byte colour int followed by the 4-byte float width.
        messageDigest.update(ByteBuffer.allocate(8).putInt(strokeColor).putFloat(strokeWidth).array());
    }
}

/*
 * Glide bitmap transformation that renders the input through a GPUImage filter and returns the
 * filtered bitmap. Subclasses pass in a concrete filter, get it back through getFilter to set
 * parameters, and override equality and the cache key with those parameters.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.bitmap.BaseBitmapTransformation;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A {@link BaseBitmapTransformation} which applies a {@link GPUImageFilter} to a
 * Bitmap.
 */

public class GPUFilterTransformation extends BaseBitmapTransformation {

    public static final int VERSION = 1;
    public static final String ID =
            "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation." + VERSION;
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final GPUImageFilter filter;

    /**
     * Instantiates a new GPUFilterTransformation.
     *
     * @param filter the given filter
     */
    public GPUFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * A new GPUImage is made per call. The pool, outWidth and outHeight are not used, so the
     * output size comes from the filtered bitmap.
     */
    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                 @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(toTransform);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Returns the filter of this transformation.
     *
     * @return the GPUImageFilter
     */
    public <T> T getFilter() {
        // This is an unchecked cast. Asking for the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return (T) filter;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever their filter, unless a subclass overrides
        // this.
        return o instanceof GPUFilterTransformation;
    }

    @Override
    public int hashCode() {
        return 1751294359;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the same for every instance here. Subclasses add their parameters so that
        // different settings are cached apart.
        messageDigest.update(ID_BYTES);
    }
}

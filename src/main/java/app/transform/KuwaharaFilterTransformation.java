package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

/**
 * This transformation applies a kuwahara filter to the Bitmap.
 */

public class KuwaharaFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION4 = 1;
    public static final String ID4 =
            "jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation." + VERSION4;

    public final int radius;

    /**
     * Creates a filter transformation with the default radius 25.
     */
    public KuwaharaFilterTransformation() {
        // A radius of 25 is the default.
        this(25);
    }

    /**
     * Creates a filter transformation with the required radius.
     *
     * @param radius The radius to apply (default: 25)
     */
    public KuwaharaFilterTransformation(int radius) {
        super(new GPUImageKuwaharaFilter());
        this.radius = radius;
        // The filter created for super is read back to apply the radius.
        GPUImageKuwaharaFilter filter = (GPUImageKuwaharaFilter) getFilter();
        filter.setRadius(radius);
    }

    @Override
    public boolean equals(Object o) {
        // Matches a Kuwahara transformation with the same radius.
        return o instanceof KuwaharaFilterTransformation
                && ((KuwaharaFilterTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Example: radius 25 adds 250 to the base.
        return -1859800423 + radius * 10;
    }

    @Override
    public String toString() {
        return "KuwaharaFilterTransformation(radius=" + radius + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // ID4 ends in ".1", so radius 25 yields a key ending in ".125".
        messageDigest.update((ID4 + radius).getBytes(Key.CHARSET));
    }
}

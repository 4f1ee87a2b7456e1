package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * This transformation applies a sepia tone filter to the Bitmap.
 */

public class SepiaFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION6 = 1;
    public static final String ID6 =
            "jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation." + VERSION6;

    public final float intensity;

    /**
     * Creates a filter transformation with the default intensity 1.0.
     */
    public SepiaFilterTransformation() {
        // An intensity of 1.0 is the default.
        this(1f);
    }

    /**
     * Creates a filter transformation with the required intensity.
     *
     * @param intensity The intensity. Default = 1.0
     */
    public SepiaFilterTransformation(float intensity) {
        super(new GPUImageSepiaToneFilter());
        this.intensity = intensity;
        // The filter created for super is read back to apply the intensity.
        GPUImageSepiaToneFilter filter = (GPUImageSepiaToneFilter) getFilter();
        filter.setIntensity(intensity);
    }

    @Override
    public boolean equals(Object o) {
        // Matches a sepia transformation with the same intensity.
        return o instanceof SepiaFilterTransformation
                && Float.compare(((SepiaFilterTransformation) o).intensity, intensity) == 0;
    }

    @Override
    public int hashCode() {
        // Example: intensity 1.0 adds (int)(1.0 × 10) = 10 to the base.
        return 895516065 + (int) (intensity * 10);
    }

    @Override
    public String toString() {
        return "SepiaFilterTransformation(intensity=" + intensity + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The intensity is appended as text, so the default gives a key ending in ".11.0".
        messageDigest.update((ID6 + intensity).getBytes(Key.CHARSET));
    }
}

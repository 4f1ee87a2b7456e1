package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * This transformation applies a contrast filter to the Bitmap.
 */

public class ContrastFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION3 = 1;
    public static final String ID3 =
            "jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation." + VERSION3;

    public final float contrast;

    /**
     * Creates a filter transformation with the default contrast factor 1.0.
     */
    public ContrastFilterTransformation() {
        // A contrast of 1.0 is the default.
        this(1.0f);
    }

    /**
     * Creates a filter transformation with the required contrast factor.
     *
     * @param contrast The contrast factor. Default = 1.0
     */
    public ContrastFilterTransformation(float contrast) {
        super(new GPUImageContrastFilter());
        this.contrast = contrast;
        // The filter created for super is read back to apply the contrast.
        GPUImageContrastFilter filter = (GPUImageContrastFilter) getFilter();
        filter.setContrast(contrast);
    }

    @Override
    public boolean equals(Object o) {
        // Matches a contrast transformation with the same contrast value.
        return o instanceof ContrastFilterTransformation
                && Float.compare(((ContrastFilterTransformation) o).contrast, contrast) == 0;
    }

    @Override
    public int hashCode() {
        // Example: contrast 1.5 adds (int)(1.5 × 10) = 15 to the base.
        return -306633601 + (int) (contrast * 10);
    }

    @Override
    public String toString() {
        return "ContrastFilterTransformation(contrast=" + contrast + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key appends the contrast text to ID3, e.g. "1.0" gives a key ending in ".11.0".
        messageDigest.update((ID3 + contrast).getBytes(Key.CHARSET));
    }
}

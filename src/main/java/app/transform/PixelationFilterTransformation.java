package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/**
 * This transformation applies a pixelation filter to the Bitmap.
 */

public class PixelationFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION5 = 1;
    public static final String ID5 =
            "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation." + VERSION5;

    public final float pixel;

    /**
     * Creates a filter transformation with the default pixel size 10.0.
     */
    public PixelationFilterTransformation() {
        // A pixel size of 10.0 is the default.
        this(10f);
    }

    /**
     * Creates a filter transformation with the required pixel size.
     *
     * @param pixel The pixel size. Default = 10.0
     */
    public PixelationFilterTransformation(float pixel) {
        super(new GPUImagePixelationFilter());
        this.pixel = pixel;
        // The filter created for super is read back to apply the pixel size.
        GPUImagePixelationFilter filter = (GPUImagePixelationFilter) getFilter();
        filter.setPixel(pixel);
    }

    @Override
    public boolean equals(Object o) {
        // Matches a pixelation transformation with the same pixel size.
        return o instanceof PixelationFilterTransformation
                && ((PixelationFilterTransformation) o).pixel == pixel;
    }

    @Override
    public int hashCode() {
        // Example: pixel 10.0 adds (int)(10.0 × 10) = 100 to the base.
        return 1525023660 + (int) (pixel * 10);
    }

    @Override
    public String toString() {
        return "PixelationFilterTransformation(pixel=" + pixel + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The pixel size is appended as text, so the default gives a key ending in ".110.0".
        messageDigest.update((ID5 + pixel).getBytes(Key.CHARSET));
    }
}

package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * This transformation applies a brightness filter to the Bitmap.
 */

public class BrightnessFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION2 = 1;
    public static final String ID2 =
            "jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation." + VERSION2;

    public final float brightness;

    /**
     * Creates a filter transformation with the default brightness factor 0.0.
     */
    public BrightnessFilterTransformation() {
        // A brightness of 0.0 is the default.
        this(0.0f);
    }

    /**
     * Creates a filter transformation with the required brightness factor.
     *
     * @param brightness The brightness factor. Default = 0.0
     */
    public BrightnessFilterTransformation(float brightness) {
        super(new GPUImageBrightnessFilter());
        this.brightness = brightness;
        // The filter handed to super is read back through getFilter to set its brightness.
        GPUImageBrightnessFilter filter = (GPUImageBrightnessFilter) getFilter();
        filter.setBrightness(brightness);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another brightness transformation with exactly the same float value.
        return o instanceof BrightnessFilterTransformation
                && ((BrightnessFilterTransformation) o).brightness == brightness;
    }

    @Override
    public int hashCode() {
        // Example: brightness 0.5 adds (int)(1.5 × 10) = 15. Values less than 0.1 apart can share
        // a hash, and equals still tells them apart.
        return -1311211954 + (int) ((brightness + 1.0f) * 10.0f);
    }

    @Override
    public String toString() {
        return "BrightnessFilterTransformation(brightness=" + brightness + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the brightness text, e.g. ID2 + "0.5" ends in ".10.5".
        messageDigest.update((ID2 + brightness).getBytes(Key.CHARSET));
    }
}

package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

/**
 * This transformation applies a toon filter to the Bitmap.
 */

public class ToonFilterTransformation extends GPUFilterTransformation {

    public static final int VERSION7 = 1;
    public static final String ID7 =
            "jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation." + VERSION7;

    public final float threshold;
    public final float quantizationLevels;

    /**
     * Creates a filter transformation with the default threshold 0.2 and quantization levels 10.0.
     */
    public ToonFilterTransformation() {
        // Defaults: threshold 0.2 and 10 quantization levels.
        this(0.2f, 10.0f);
    }

    /**
     * Creates a filter transformation with the required threshold and quantization levels.
     *
     * @param threshold The threshold (default: 0.2)
     * @param quantizationLevels The levels of quantization (default: 10.0)
     */
    public ToonFilterTransformation(float threshold, float quantizationLevels) {
        super(new GPUImageToonFilter());
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
        // Both values are set on the filter created for super.
        GPUImageToonFilter filter = (GPUImageToonFilter) getFilter();
        filter.setThreshold(threshold);
        filter.setQuantizationLevels(quantizationLevels);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ToonFilterTransformation) {
            ToonFilterTransformation other = (ToonFilterTransformation) o;
            // Equal only when both threshold and levels match exactly as floats.
            return other.threshold == this.threshold
                    && other.quantizationLevels == this.quantizationLevels;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With the defaults, 0.2 × 1000 gives 200 and 10.0 × 10 gives 100, so 300 is added to the
        // base.
        return 1209810327 + (int) (threshold * 1000) + (int) (quantizationLevels * 10);
    }

    @Override
    public String toString() {
        return "ToonFilterTransformation(threshold=" + threshold + ",quantizationLevels="
                + quantizationLevels + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Threshold and levels are appended as text with no separator, e.g. ID7 + "0.2" + "10.0".
        messageDigest.update((ID7 + threshold + quantizationLevels).getBytes(Key.CHARSET));
    }
}

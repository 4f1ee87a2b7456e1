/*
 * Rounds a size up to the nearest of the fixed steps 50, 100, 150, 200, 300 and 500, using a chain
 * of upper bounds checked in rising order.
 */
package com.alnenor.container.air.utils;

import org.jetbrains.annotations.NotNull;

public final class SizeBucketer {

    @NotNull
    public static final SizeBucketer INSTANCE = new SizeBucketer();

    /**
     * 尺寸分桶, 改变后对应的尺寸应该是:
     * 45 -> 50
     * 75 -> 100
     * 120 -> 150
     * 20 -> 50
     * 160 -> 200
     * 250 -> 300
     * 90 -> 100
     * 50 -> 50
     * 45 -> 50
     * 75 -> 100
     * 120 -> 150
     * 160 -> 200
     * 250 -> 300
     * 101 -> 150
     * 123 -> 150
     */
    public final int bucketize(int size) {
        int nextSize = size;
        // Zero and negative sizes take the first branch and become 50. Anything above 500 matches
        // no branch and is returned unchanged, so 600 stays 600.
        if (nextSize <= 50) {
            nextSize = 50;
        } else if (nextSize <= 100) {
            nextSize = 100;
        } else if (nextSize <= 150) {
            nextSize = 150;
        } else if (nextSize <= 200) {
            nextSize = 200;
        } else if (nextSize <= 300) {
            nextSize = 300;
        } else if (nextSize <= 500) {
            nextSize = 500;
        }
        return nextSize;
    }
}

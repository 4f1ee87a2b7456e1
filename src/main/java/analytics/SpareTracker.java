/*
 * Declares no events; its only member is the singleton INSTANCE.
 */
package analytics;

import androidx.annotation.NonNull;


public final class SpareTracker {

    @NonNull
    public static final SpareTracker INSTANCE = new SpareTracker();
}

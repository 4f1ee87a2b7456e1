/*
 * Declares no events; its only member is the singleton INSTANCE.
 */
package analytics;

import androidx.annotation.NonNull;


public final class ReservedTracker {

    @NonNull
    public static final ReservedTracker INSTANCE = new ReservedTracker();
}

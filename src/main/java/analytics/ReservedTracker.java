package analytics;

import annotations.NonNull2;

/**
 * Shared instance, created eagerly on class load. It declares no events.
 */
public final class ReservedTracker {

    @NonNull2
    public static final ReservedTracker INSTANCE = new ReservedTracker();
}

package analytics;

import annotations.NonNull2;

public final class SpareTracker {

    @NonNull2
    public static final SpareTracker INSTANCE = new SpareTracker();
}

/*
 * Immutable pair of an event name and its parameter map. The constructor keeps the given map
 * reference, so later changes to that map show through getParams.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import java.util.Map;


public final class WebTrackEvent {

    @NonNull
    private final String name;

    @NonNull
    private final Map<?, ?> params;

    public WebTrackEvent(@NonNull String name, @NonNull Map<?, ?> params) {
        this.name = name;
        this.params = params;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final Map<?, ?> getParams() {
        return this.params;
    }
}

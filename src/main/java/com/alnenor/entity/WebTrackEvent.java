package com.alnenor.entity;

import java.util.Map;

import mg.e_2;

/**
 * Either field may be null. With a null params map, only the name gets reported.
 */
public final class WebTrackEvent {

    @e_2
    private final String name;

    @e_2
    private final Map<?, ?> params;

    public WebTrackEvent(@e_2 String name, @e_2 Map<?, ?> params) {
        this.name = name;
        this.params = params;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    @e_2
    public final Map<?, ?> getParams() {
        return this.params;
    }
}

package com.alnenor.entity.mine.signin;

import java.util.List;

import nullness.Nullable2;

/**
 * Sign-in calendar item: an int type, an optional name and url, and an optional list of date
 * entries. Type is not restricted to any set here.
 */
public final class SignInCalendarEntity {
    private final int type;
    @Nullable2
    private final String name;
    @Nullable2
    private final String url;
    @Nullable2
    private final List<SignInCalendarDateEntity> date;

    public SignInCalendarEntity(int type, @Nullable2 String name, @Nullable2 String url, @Nullable2 List<SignInCalendarDateEntity> date) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.date = date;
    }

    @Nullable2
    public final List<SignInCalendarDateEntity> getDate() {
        return this.date;
    }

    @Nullable2
    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable2
    public final String getUrl() {
        return this.url;
    }
}

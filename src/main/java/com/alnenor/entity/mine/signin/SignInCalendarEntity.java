/*
 * Immutable record with an int type, nullable name and url strings, and a nullable list of
 * SignInCalendarDateEntity values, each set once in the constructor.
 */
package com.alnenor.entity.mine.signin;

import androidx.annotation.Nullable;
import java.util.List;


public final class SignInCalendarEntity {
    /**
     * The constructor stores any int here without checking it against the codes in
     * SignInCalendarEntityKt.
     */
    private final int type;
    @Nullable
    private final String name;
    @Nullable
    private final String url;
    /**
     * May be null as well as empty, so callers need to handle both cases.
     */
    @Nullable
    private final List<SignInCalendarDateEntity> date;

    public SignInCalendarEntity(int type, @Nullable String name, @Nullable String url, @Nullable List<SignInCalendarDateEntity> date) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.date = date;
    }

    @Nullable
    public final List<SignInCalendarDateEntity> getDate() {
        return this.date;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }
}

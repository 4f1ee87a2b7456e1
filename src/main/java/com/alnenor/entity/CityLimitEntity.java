/*
 * Immutable top-level result holding a status string and a list of CityLimitResult entries. The
 * list is stored exactly as passed in, without a copy.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import java.util.List;


public final class CityLimitEntity {
    @NonNull
    private final List<CityLimitResult> result;

    public CityLimitEntity(@NonNull List<CityLimitResult> result, @NonNull String status) {
        super();
        this.result = result;
        this.status = status;
    }

    @NonNull
    public final List<CityLimitResult> getResult() {
        return result;
    }

    @NonNull
    public final String getStatus() {
        return status;
    }

    @NonNull
    private final String status;

}

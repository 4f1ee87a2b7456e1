/*
 * Wraps a list of HisTyphoonDetailEntity records, returning through getTyphoons the same list
 * instance passed to the constructor.
 */
package com.alnenor.entity.typhoon;

import androidx.annotation.NonNull;
import java.util.List;


public final class TyphoonHisListEntity {
    @NonNull
    private final List<HisTyphoonDetailEntity> typhoons;

    public TyphoonHisListEntity(@NonNull List<HisTyphoonDetailEntity> typhoons) {
        this.typhoons = typhoons;
    }

    @NonNull
    public final List<HisTyphoonDetailEntity> getTyphoons() {
        return this.typhoons;
    }
}

/*
 * Immutable prize description with nullable type and name strings and an int svip_days count
 * mapped through @SerializedName. An instance appears as the topPrize of CurrentCampaign.
 */
package com.alnenor.bean.invite;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class TopPrize {
    @Nullable
    private final String type;
    @Nullable
    private final String name;
    @SerializedName("svip_days")
    private final int svipDays;


    public TopPrize(@Nullable String type, @Nullable String name, int svipDays) {
        this.type = type;
        this.name = name;
        this.svipDays = svipDays;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final int getSvipDays() {
        return svipDays;
    }

    @Nullable
    public final String getType() {
        return type;
    }
}

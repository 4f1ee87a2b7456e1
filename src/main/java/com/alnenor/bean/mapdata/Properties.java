/*
 * Name and uri of a map feature, read from the scenic_name and placemarks_uri keys.
 */
package com.alnenor.bean.mapdata;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class Properties {
    @SerializedName("scenic_name")
    @Nullable
    private final String name;
    @SerializedName("placemarks_uri")
    @Nullable
    private final String uri;

    /**
     * Takes uri before name, the reverse of the field order, so positional callers must follow
     * this signature.
     */
    public Properties(@Nullable String uri, @Nullable String name) {
        this.uri = uri;
        this.name = name;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getUri() {
        return this.uri;
    }
}

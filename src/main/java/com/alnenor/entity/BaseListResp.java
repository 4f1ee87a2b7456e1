/*
 * Generic wrapper whose list comes from the JSON key "data". getData casts the stored wildcard
 * list unchecked to List<T> and returns that same instance.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.List;


import com.google.gson.annotations.SerializedName;

public class BaseListResp<T> {
    @NonNull
    @SerializedName("data")
    private List<? extends T> data;

    @Nullable
    public final List<T> getData() {
        return (List<T>) data;
    }

    public final void setData(@Nullable List<? extends T> data) {
        this.data = data;
    }
}

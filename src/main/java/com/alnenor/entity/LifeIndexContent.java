/*
 * Immutable text block with a string and a text color string, used as the body content of
 * LifeIndexActivityConfig.
 */
package com.alnenor.entity;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class LifeIndexContent {
    @NonNull
    private final String text;
    /**
     * Mapped from the JSON key text_color.
     */
    @SerializedName("text_color")
    @NonNull
    private final String textColor;

    public LifeIndexContent(@NonNull String text, @NonNull String textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    @NonNull
    public final String getText() {
        return this.text;
    }

    @NonNull
    public final String getTextColor() {
        return this.textColor;
    }

}

/*
 * Immutable button description with button color, label text and text color strings, read by
 * LifeIndexActivityConfig as its button block.
 */
package com.alnenor.entity;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class LifeIndexBtnContent {
    /**
     * btn_color and text_color come from snake_case JSON keys, while text uses its own name.
     */
    @SerializedName("btn_color")
    @NonNull
    private final String btnColor;
    @NonNull
    private final String text;
    @SerializedName("text_color")
    @NonNull
    private final String textColor;

    public LifeIndexBtnContent(@NonNull String btnColor, @NonNull String text, @NonNull String textColor) {
        this.btnColor = btnColor;
        this.text = text;
        this.textColor = textColor;
    }

    @NonNull
    public final String getBtnColor() {
        return this.btnColor;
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

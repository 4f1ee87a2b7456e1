/*
 * Immutable Gson-mapped configuration for one activity card: background color, image, link, name,
 * type, user type, a body text block and a button block. The nested LifeIndexContent and
 * LifeIndexBtnContent objects supply each block's text and color strings. Every field is final and
 * assigned only in the constructor.
 */
package com.alnenor.entity;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class LifeIndexActivityConfig {
    /**
     * bg_color, btn_content and user_type are mapped from snake_case JSON keys. The remaining
     * fields use their own names as keys.
     */
    @SerializedName("bg_color")
    @NonNull
    private final String bgColor;
    @SerializedName("btn_content")
    @NonNull
    private final LifeIndexBtnContent btnContent;
    @SerializedName("user_type")
    private final int userType;
    @NonNull
    private final LifeIndexContent content;
    @NonNull
    private final String image;
    @NonNull
    private final String link;
    @NonNull
    private final String name;
    @NonNull
    private final String type;

    public LifeIndexActivityConfig(@NonNull String bgColor, @NonNull LifeIndexBtnContent btnContent, int userType, @NonNull LifeIndexContent content, @NonNull String image, @NonNull String link, @NonNull String name, @NonNull String type) {
        this.bgColor = bgColor;
        this.btnContent = btnContent;
        this.userType = userType;
        this.content = content;
        this.image = image;
        this.link = link;
        this.name = name;
        this.type = type;
    }

    @NonNull
    public final String getBgColor() {
        return this.bgColor;
    }

    @NonNull
    public final LifeIndexBtnContent getBtnContent() {
        return this.btnContent;
    }

    @NonNull
    public final LifeIndexContent getContent() {
        return this.content;
    }

    @NonNull
    public final String getImage() {
        return this.image;
    }

    @NonNull
    public final String getLink() {
        return this.link;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final String getType() {
        return this.type;
    }

    public final int getUserType() {
        return this.userType;
    }
}

package com.alnenor.entity;

import mg.e_2;

import x2.c_2;

/**
 * Immutable. Every field is final and set only by the constructor. Color strings are stored raw
 * and not parsed here.
 */
public final class LifeIndexActivityConfig {
    @c_2("bg_color")
    @e_2
    private final String bgColor;
    @c_2("btn_content")
    @e_2
    private final LifeIndexBtnContent btnContent;
    @c_2("user_type")
    private final int userType;
    @e_2
    private final LifeIndexContent content;
    @e_2
    private final String image;
    @e_2
    private final String link;
    @e_2
    private final String name;
    @e_2
    private final String type;

    /**
     * Argument order differs from field grouping: userType comes third, between btnContent and
     * content, so check positions when calling.
     */
    public LifeIndexActivityConfig(@e_2 String bgColor, @e_2 LifeIndexBtnContent btnContent, int userType, @e_2 LifeIndexContent content, @e_2 String image, @e_2 String link, @e_2 String name, @e_2 String type) {
        this.bgColor = bgColor;
        this.btnContent = btnContent;
        this.userType = userType;
        this.content = content;
        this.image = image;
        this.link = link;
        this.name = name;
        this.type = type;
    }

    @e_2
    public final String getBgColor() {
        return this.bgColor;
    }

    @e_2
    public final LifeIndexBtnContent getBtnContent() {
        return this.btnContent;
    }

    @e_2
    public final LifeIndexContent getContent() {
        return this.content;
    }

    @e_2
    public final String getImage() {
        return this.image;
    }

    @e_2
    public final String getLink() {
        return this.link;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    @e_2
    public final String getType() {
        return this.type;
    }

    /**
     * A primitive int, so this value is never null, unlike the other getters.
     */
    public final int getUserType() {
        return this.userType;
    }
}

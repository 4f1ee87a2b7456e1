package com.alnenor.entity;

import mg.e_2;

import x2.c_2;

/**
 * Immutable text with a raw color string that is not parsed here.
 */
public final class LifeIndexContent {
    @e_2
    private final String text;
    @c_2("text_color")
    @e_2
    private final String textColor;

    public LifeIndexContent(@e_2 String text, @e_2 String textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    @e_2
    public final String getText() {
        return this.text;
    }

    @e_2
    public final String getTextColor() {
        return this.textColor;
    }

}

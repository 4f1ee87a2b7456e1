package com.alnenor.entity;

import mg.e_2;

import x2.c_2;

/**
 * Immutable button text and colors. The color strings are stored raw, and any parsing is left to
 * the caller.
 */
public final class LifeIndexBtnContent {
    @c_2("btn_color")
    @e_2
    private final String btnColor;
    @e_2
    private final String text;
    @c_2("text_color")
    @e_2
    private final String textColor;

    public LifeIndexBtnContent(@e_2 String btnColor, @e_2 String text, @e_2 String textColor) {
        this.btnColor = btnColor;
        this.text = text;
        this.textColor = textColor;
    }

    @e_2
    public final String getBtnColor() {
        return this.btnColor;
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

package com.alnenor.entity;

import mg.e_2;

/**
 * Holds a single mutable title.
 */
public final class LifeTitleModel {
    /** 标题 */
    @e_2
    private String title;

    public LifeTitleModel(@e_2 String title) {
        this.title = title;
    }

    @e_2
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@e_2 String title) {
        this.title = title;
    }
}

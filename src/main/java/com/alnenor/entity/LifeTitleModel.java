/*
 * Holds one mutable title string, annotated non-null and replaceable through setTitle.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;


public final class LifeTitleModel {
    /** 标题 */
    @NonNull
    private String title;

    public LifeTitleModel(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NonNull String title) {
        this.title = title;
    }
}

package com.alnenor.bean;

import android.text.SpannableString;

import com.alnenor.bean.lifeindex.LifeIndexDesc;

import java.util.List;

import annotations.Nullable2;

import base.AlertStateBase;

import json.JsonKey;

import jvm.JvmFieldMarker;

/**
 * Final subclass of AlertStateBase. Only type and tag carry an explicit JsonKey name.
 */
public final class LifeIndex extends AlertStateBase{
    @JsonKey("type")
    private int type;

    @JsonKey("tag")
    @Nullable2
    private String tag;

    /**
     * title, desc, imageid and detailsSpannableString are public fields with no accessors, so they
     * are read and written directly.
     */
    @JvmFieldMarker
    @Nullable2
    public String title;

    @JvmFieldMarker
    @Nullable2
    public String desc;

    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    @JvmFieldMarker
    public int imageid;

    @JvmFieldMarker
    @Nullable2
    public SpannableString detailsSpannableString;

    @Nullable2
    private String category;

    @Nullable2
    private String id;

    @Nullable2
    public final String getCategory() {
        return this.category;
    }

    @Nullable2
    public final String getId() {
        return this.id;
    }

    @Nullable2
    public final String getTag() {
        return this.tag;
    }

    @Nullable2
    public final List<LifeIndexDesc> getThreeDaysList() {
        return this.threeDaysList;
    }

    /**
     * Nullable, so callers of getThreeDaysList must handle null.
     */
    @Nullable2
    private List<LifeIndexDesc> threeDaysList;

    public final int getType() {
        return this.type;
    }

    public final void setCategory(@Nullable2 String category) {
        this.category = category;
    }

    public final void setId(@Nullable2 String id) {
        this.id = id;
    }

    public final void setTag(@Nullable2 String tag) {
        this.tag = tag;
    }

    public final void setThreeDaysList(@Nullable2 List<LifeIndexDesc> threeDaysList) {
        this.threeDaysList = threeDaysList;
    }

    public final void setType(int type) {
        this.type = type;
    }
}

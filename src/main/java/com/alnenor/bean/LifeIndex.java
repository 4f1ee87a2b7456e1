/*
 * Describes one list item with an int type, optional tag, category and id strings, and a list of
 * LifeIndexDesc entries. It also has public title, desc, image id and styled detail-text fields.
 * The private fields go through final getters and setters, while the public ones are written
 * directly.
 */
package com.alnenor.bean;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import android.text.SpannableString;

import com.alnenor.bean.lifeindex.LifeIndexDesc;

import java.util.List;


import base.ListItemModel;


import kotlin.jvm.JvmField;

/**
 * Final subclass of ListItemModel. Only type and tag carry an explicit JsonKey name.
 */
public final class LifeIndex extends ListItemModel{
    @SerializedName("type")
    private int type;

    @SerializedName("tag")
    @Nullable
    private String tag;

    @JvmField
    @Nullable
    public String title;

    @JvmField
    @Nullable
    public String desc;

    @JvmField
    public int imageid;

    @JvmField
    @Nullable
    public SpannableString detailsSpannableString;

    @Nullable
    private String category;

    @Nullable
    private String id;

    @Nullable
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final List<LifeIndexDesc> getThreeDaysList() {
        return this.threeDaysList;
    }

    /**
     * Declared after its getter, which Java allows; it stays null until setThreeDaysList runs.
     */
    @Nullable
    private List<LifeIndexDesc> threeDaysList;

    public final int getType() {
        return this.type;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public final void setThreeDaysList(@Nullable List<LifeIndexDesc> threeDaysList) {
        this.threeDaysList = threeDaysList;
    }

    public final void setType(int type) {
        this.type = type;
    }
}

/*
 * One recommended activity entry that is both a list item model and an Entrance. It carries a
 * badge, cover, name, title, url and visit count, and LifeCampaigns holds a list of these.
 */
package com.alnenor.entity;


import androidx.annotation.NonNull;
import base.ListItemModel;

public class LifeRecommendActivityInfo extends ListItemModel implements Entrance {
    /**
     * badge, cover and name are final and fixed at construction; title, url and visits can change
     * later through their setters.
     */
    @NonNull
    private final String badge;
    @NonNull
    private final String cover;
    @NonNull
    private final String name;
    @NonNull
    private String title;
    @NonNull
    private String url;
    private long visits;

    /**
     * Parameter order differs from field order: title, visits and url come before badge, cover and
     * name.
     */
    public LifeRecommendActivityInfo(@NonNull String title, long visits, @NonNull String url, @NonNull String badge, @NonNull String cover, @NonNull String name) {
        this.title = title;
        this.visits = visits;
        this.url = url;
        this.badge = badge;
        this.cover = cover;
        this.name = name;
    }

    @NonNull
    public final String getBadge() {
        return this.badge;
    }

    @NonNull
    public final String getCover() {
        return this.cover;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    public final String getUrl() {
        return this.url;
    }

    public final long getVisits() {
        return this.visits;
    }

    public final void setTitle(@NonNull String title) {
        this.title = title;
    }

    public final void setUrl(@NonNull String url) {
        this.url = url;
    }

    public final void setVisits(long visits) {
        this.visits = visits;
    }
}

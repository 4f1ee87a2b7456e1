package com.alnenor.entity;

import mg.e_2;

import base.AlertStateBase;

/**
 * Implements Entrance, so it can be the element type of LifeEntranceResp.
 */
public class LifeRecommendActivityInfo extends AlertStateBase implements Entrance {
    /**
     * Badge, cover and name are final. Title, url and visits can change through setters.
     */
    @e_2
    private final String badge;
    @e_2
    private final String cover;
    @e_2
    private final String name;
    @e_2
    private String title;
    @e_2
    private String url;
    private long visits;

    /**
     * Argument order is title, visits, url, badge, cover, name, which is not the field order.
     */
    public LifeRecommendActivityInfo(@e_2 String title, long visits, @e_2 String url, @e_2 String badge, @e_2 String cover, @e_2 String name) {
        this.title = title;
        this.visits = visits;
        this.url = url;
        this.badge = badge;
        this.cover = cover;
        this.name = name;
    }

    @e_2
    public final String getBadge() {
        return this.badge;
    }

    @e_2
    public final String getCover() {
        return this.cover;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    @e_2
    public final String getTitle() {
        return this.title;
    }

    @e_2
    public final String getUrl() {
        return this.url;
    }

    public final long getVisits() {
        return this.visits;
    }

    public final void setTitle(@e_2 String title) {
        this.title = title;
    }

    public final void setUrl(@e_2 String url) {
        this.url = url;
    }

    public final void setVisits(long visits) {
        this.visits = visits;
    }
}

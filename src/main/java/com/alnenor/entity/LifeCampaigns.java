package com.alnenor.entity;

import java.util.List;

import mg.e_2;

public final class LifeCampaigns {
    @e_2
    private final List<LifeRecommendActivityInfo> campaigns;

    /**
     * The cast only widens the static type. The caller's list is kept as is, so later changes to
     * it show through getCampaigns.
     */
    public LifeCampaigns(@e_2 List<? extends LifeRecommendActivityInfo> campaigns) {
        this.campaigns = (List<LifeRecommendActivityInfo>) campaigns;
    }

    @e_2
    public final List<LifeRecommendActivityInfo> getCampaigns() {
        return this.campaigns;
    }
}

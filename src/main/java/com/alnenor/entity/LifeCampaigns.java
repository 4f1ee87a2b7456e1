/*
 * Wraps a list of LifeRecommendActivityInfo items for callers.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import java.util.List;


public final class LifeCampaigns {
    @NonNull
    private final List<LifeRecommendActivityInfo> campaigns;

    /**
     * The wildcard list is cast rather than copied, so the caller and this object share one list
     * instance.
     */
    public LifeCampaigns(@NonNull List<? extends LifeRecommendActivityInfo> campaigns) {
        this.campaigns = (List<LifeRecommendActivityInfo>) campaigns;
    }

    @NonNull
    public final List<LifeRecommendActivityInfo> getCampaigns() {
        return this.campaigns;
    }
}

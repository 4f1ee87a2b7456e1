/*
 * Immutable snapshot of an invite campaign: an invited count, a rank, an end time, an ended flag,
 * a campaign number and an optional TopPrize. Snake_case keys map through @SerializedName, while
 * rank binds by its own name. NewInviteEntity carries one of these as its current campaign.
 */
package com.alnenor.bean.invite;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class CurrentCampaign {
    @SerializedName("invited_count")
    private final int invitedCount;
    private final int rank;
    /**
     * endTime is a long while the other counters are ints, and its unit is not fixed here. isEnded
     * is stored separately rather than computed from endTime, so the two values can disagree.
     */
    @SerializedName("end_time")
    private final long endTime;

    @SerializedName("is_ended")
    private final boolean isEnded;

    @SerializedName("top_prize")
    @Nullable
    private final TopPrize topPrize;
    @SerializedName("campaign_no")
    private final int campaignNo;

    public CurrentCampaign(int invitedCount, int rank, long endTime, boolean isEnded, @Nullable TopPrize topPrize, int campaignNo) {
        this.invitedCount = invitedCount;
        this.rank = rank;
        this.endTime = endTime;
        this.isEnded = isEnded;
        this.topPrize = topPrize;
        this.campaignNo = campaignNo;
    }

    public final int getCampaignNo() {
        return campaignNo;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final int getInvitedCount() {
        return invitedCount;
    }

    public final int getRank() {
        return rank;
    }

    @Nullable
    public final TopPrize getTopPrize() {
        return topPrize;
    }

    public final boolean isEnded() {
        return isEnded;
    }
}

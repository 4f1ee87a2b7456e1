/*
 * Invite status: whether being invited is allowed, a nested CurrentCampaign, and two int counters,
 * each mapped from a snake_case key. Only currentCampaign is nullable; the other fields are
 * primitives. Callers reach prize details through getCurrentCampaign and then getTopPrize, and
 * must check for null at each step.
 */
package com.alnenor.bean.invite;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class NewInviteEntity {
    @SerializedName("can_be_invited")
    private final boolean canBeInvited;
    @SerializedName("current_campaign")
    @Nullable
    private final CurrentCampaign currentCampaign;
    @SerializedName("invited_expires_in")
    private final int invitedExpiresIn;
    @SerializedName("total_svip_reward_days")
    private final int totalSvipRewardDays;


    public NewInviteEntity(boolean canBeInvited, @Nullable CurrentCampaign currentCampaign, int invitedExpiresIn, int totalSvipRewardDays) {
        this.canBeInvited = canBeInvited;
        this.currentCampaign = currentCampaign;
        this.invitedExpiresIn = invitedExpiresIn;
        this.totalSvipRewardDays = totalSvipRewardDays;
    }

    /**
     * The boolean getter adds the is prefix to the field name, which gives isCanBeInvited.
     */
    public final boolean isCanBeInvited() {
        return canBeInvited;
    }

    @Nullable
    public final CurrentCampaign getCurrentCampaign() {
        return currentCampaign;
    }

    public final int getInvitedExpiresIn() {
        return invitedExpiresIn;
    }

    public final int getTotalSvipRewardDays() {
        return totalSvipRewardDays;
    }


}

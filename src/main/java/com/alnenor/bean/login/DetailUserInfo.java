/*
 * Immutable profile detail for a user, made of display fields, int status codes, registration data
 * and two flags, each mapped from its JSON key and exposed only through getters. Fields without
 * @SerializedName, such as avatar, city or gender, map under their own names. Nothing here
 * interprets the int codes or checks their ranges, so callers receive them exactly as stored.
 */
package com.alnenor.bean.login;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.util.List;



public final class DetailUserInfo {
    @Nullable
    private final String avatar;
    @SerializedName("avatar_status")
    private final int avatarStatus;
    @Nullable
    private final String birthday;
    @Nullable
    private final String city;
    /**
     * Held as an int with no bounds applied in this class.
     */
    @SerializedName("completed_percent")
    private final int completedPercent;
    private final int gender;
    @Nullable
    private final String industry;
    /**
     * Nullable list returned by reference, so a null list and an empty list reach callers as
     * different values.
     */
    @Nullable
    private final List<String> interests;
    @SerializedName("is_under_maintenance")
    private final boolean isUnderMaintenance;
    @Nullable
    private final String name;
    @SerializedName("name_status")
    private final int nameStatus;
    /**
     * regDays is an int while regTime stays an unparsed string; the class does not derive one from
     * the other.
     */
    @SerializedName("reg_days")
    private final int regDays;
    @SerializedName("reg_time")
    @Nullable
    private final String regTime;
    @SerializedName("show_completed_award")
    private final boolean showCompletedAward;

    /**
     * Fourteen positional parameters in field order; neighbouring same-typed pairs such as
     * completedPercent and gender, or nameStatus and regDays, still compile if swapped, so recheck
     * the order whenever a field is added.
     */
    public DetailUserInfo(@Nullable String avatar, int avatarStatus, @Nullable String birthday, @Nullable String city, int completedPercent, int gender, @Nullable String industry, @Nullable List<String> interests, boolean isUnderMaintenance, @Nullable String name, int nameStatus, int regDays, @Nullable String regTime, boolean showCompletedAward) {
        this.avatar = avatar;
        this.avatarStatus = avatarStatus;
        this.birthday = birthday;
        this.city = city;
        this.completedPercent = completedPercent;
        this.gender = gender;
        this.industry = industry;
        this.interests = interests;
        this.isUnderMaintenance = isUnderMaintenance;
        this.name = name;
        this.nameStatus = nameStatus;
        this.regDays = regDays;
        this.regTime = regTime;
        this.showCompletedAward = showCompletedAward;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final int getAvatarStatus() {
        return this.avatarStatus;
    }

    @Nullable
    public final String getBirthday() {
        return this.birthday;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    public final int getCompletedPercent() {
        return this.completedPercent;
    }

    public final int getGender() {
        return this.gender;
    }

    @Nullable
    public final String getIndustry() {
        return this.industry;
    }

    @Nullable
    public final List<String> getInterests() {
        return this.interests;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getNameStatus() {
        return this.nameStatus;
    }

    public final int getRegDays() {
        return this.regDays;
    }

    @Nullable
    public final String getRegTime() {
        return this.regTime;
    }

    /**
     * This getter keeps an is prefix for showCompletedAward, while isUnderMaintenance() reuses the
     * field name directly.
     */
    public final boolean isShowCompletedAward() {
        return this.showCompletedAward;
    }

    public final boolean isUnderMaintenance() {
        return this.isUnderMaintenance;
    }

}

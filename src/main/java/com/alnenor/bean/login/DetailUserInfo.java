package com.alnenor.bean.login;

import java.util.List;

import nullness.Nullable2;

import json.JsonName;

/**
 * Immutable detailed profile. Status codes and gender are raw ints, kept without validation or
 * mapping. Every reference field may be null.
 */
public final class DetailUserInfo {
    @Nullable2
    private final String avatar;
    @JsonName("avatar_status")
    private final int avatarStatus;
    @Nullable2
    private final String birthday;
    @Nullable2
    private final String city;
    /**
     * Not clamped here. A value outside 0..100 is stored unchanged.
     */
    @JsonName("completed_percent")
    private final int completedPercent;
    private final int gender;
    @Nullable2
    private final String industry;
    /**
     * May be null or empty. The getter returns this same list reference.
     */
    @Nullable2
    private final List<String> interests;
    @JsonName("is_under_maintenance")
    private final boolean isUnderMaintenance;
    @Nullable2
    private final String name;
    @JsonName("name_status")
    private final int nameStatus;
    /**
     * regDays and regTime are stored independently. Nothing here checks that they agree.
     */
    @JsonName("reg_days")
    private final int regDays;
    @JsonName("reg_time")
    @Nullable2
    private final String regTime;
    @JsonName("show_completed_award")
    private final boolean showCompletedAward;

    /**
     * Fourteen positional arguments, with adjacent ints (completedPercent and gender, nameStatus
     * and regDays) and adjacent strings (birthday and city). Swapped values compile silently, so
     * match this order exactly.
     */
    public DetailUserInfo(@Nullable2 String avatar, int avatarStatus, @Nullable2 String birthday, @Nullable2 String city, int completedPercent, int gender, @Nullable2 String industry, @Nullable2 List<String> interests, boolean isUnderMaintenance, @Nullable2 String name, int nameStatus, int regDays, @Nullable2 String regTime, boolean showCompletedAward) {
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

    @Nullable2
    public final String getAvatar() {
        return this.avatar;
    }

    public final int getAvatarStatus() {
        return this.avatarStatus;
    }

    @Nullable2
    public final String getBirthday() {
        return this.birthday;
    }

    @Nullable2
    public final String getCity() {
        return this.city;
    }

    public final int getCompletedPercent() {
        return this.completedPercent;
    }

    public final int getGender() {
        return this.gender;
    }

    @Nullable2
    public final String getIndustry() {
        return this.industry;
    }

    @Nullable2
    public final List<String> getInterests() {
        return this.interests;
    }

    @Nullable2
    public final String getName() {
        return this.name;
    }

    public final int getNameStatus() {
        return this.nameStatus;
    }

    public final int getRegDays() {
        return this.regDays;
    }

    @Nullable2
    public final String getRegTime() {
        return this.regTime;
    }

    public final boolean isShowCompletedAward() {
        return this.showCompletedAward;
    }

    public final boolean isUnderMaintenance() {
        return this.isUnderMaintenance;
    }

}

package com.alnenor.bean.login;

import nullness.Nullable2;

public final class AccountsDetail {
    @Nullable2
    private final String nickname;
    @Nullable2
    private final String platform;
    @Nullable2
    private final String uid;
    @Nullable2
    private final String unbind;

    /**
     * Parameters run platform, uid, nickname, unbind, which differs from the field order. All four
     * are strings, so swapping two still compiles.
     */
    public AccountsDetail(@Nullable2 String platform, @Nullable2 String uid, @Nullable2 String nickname, @Nullable2 String unbind) {
        this.platform = platform;
        this.uid = uid;
        this.nickname = nickname;
        this.unbind = unbind;
    }

    @Nullable2
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable2
    public final String getPlatform() {
        return this.platform;
    }

    @Nullable2
    public final String getUid() {
        return this.uid;
    }

    @Nullable2
    public final String getUnbind() {
        return this.unbind;
    }
}

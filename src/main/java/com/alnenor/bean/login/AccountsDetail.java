/*
 * Immutable record of one account entry holding four nullable strings, set in the constructor and
 * read through getters.
 */
package com.alnenor.bean.login;

import androidx.annotation.Nullable;


public final class AccountsDetail {
    @Nullable
    private final String nickname;
    @Nullable
    private final String platform;
    @Nullable
    private final String uid;
    @Nullable
    private final String unbind;

    /**
     * Parameters come in the order platform, uid, nickname, unbind, which differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public AccountsDetail(@Nullable String platform, @Nullable String uid, @Nullable String nickname, @Nullable String unbind) {
        this.platform = platform;
        this.uid = uid;
        this.nickname = nickname;
        this.unbind = unbind;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getPlatform() {
        return this.platform;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final String getUnbind() {
        return this.unbind;
    }
}

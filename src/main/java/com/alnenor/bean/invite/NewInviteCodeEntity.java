/*
 * Immutable pair of an invite code and the text shared with it, both nullable and mapped from the
 * code and share_text keys.
 */
package com.alnenor.bean.invite;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class NewInviteCodeEntity {
    @SerializedName("code")
    @Nullable
    private final String code;
    /**
     * Held apart from the code; nothing here checks that this text contains it.
     */
    @SerializedName("share_text")
    @Nullable
    private final String shareText;


    public NewInviteCodeEntity(@Nullable String code, @Nullable String shareText) {
        this.code = code;
        this.shareText = shareText;
    }

    @Nullable
    public final String getCode() {
        return code;
    }



    @Nullable
    public final String getShareText() {
        return shareText;
    }


}

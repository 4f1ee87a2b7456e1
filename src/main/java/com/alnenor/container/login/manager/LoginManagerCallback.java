package com.alnenor.container.login.manager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginManagerCallback {
    /**
     * Only the first argument here may be null; every other string in this interface is non-null.
     */
    void onAccountChanged(@Nullable String str, @NotNull String str2);

    void onLoginFailed(@NotNull String str);

    void onLoginSucceeded(@NotNull String str);

    void onLogout(@NotNull String str);

    void onTokenFailed(@NotNull String str);
}

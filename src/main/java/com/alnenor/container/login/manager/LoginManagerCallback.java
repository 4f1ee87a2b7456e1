/*
 * Login state callbacks, each tagged with a non-null page name; only the account change also
 * carries a token, which may be null.
 */
package com.alnenor.container.login.manager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginManagerCallback {
    void onAccountChanged(@Nullable String token, @NotNull String pageName);

    void onLoginFailed(@NotNull String pageName);

    void onLoginSucceeded(@NotNull String pageName);

    void onLogout(@NotNull String pageName);

    void onTokenFailed(@NotNull String pageName);
}

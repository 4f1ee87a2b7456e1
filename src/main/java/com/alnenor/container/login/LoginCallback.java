/*
 * Single-method callback that receives a non-null login info object when login succeeds.
 */
package com.alnenor.container.login;

import com.alnenor.bean.login.LoginInfo;

import org.jetbrains.annotations.NotNull;

public interface LoginCallback {

    void onLoginSuccess(@NotNull LoginInfo loginInfo);
}

/*
 * Wraps a nullable list of AccountsDetail entries; the list reference is stored and returned as
 * passed in.
 */
package com.alnenor.bean.login;

import androidx.annotation.Nullable;
import java.util.List;


public final class BindAccountsEntity {
    @Nullable
    private final List<AccountsDetail> accounts;

    public BindAccountsEntity(@Nullable List<AccountsDetail> accounts) {
        this.accounts = accounts;
    }

    @Nullable
    public final List<AccountsDetail> getAccounts() {
        return this.accounts;
    }

}

package com.alnenor.bean.login;

import java.util.List;

import nullness.Nullable2;

public final class BindAccountsEntity {
    @Nullable2
    private final List<AccountsDetail> accounts;

    public BindAccountsEntity(@Nullable2 List<AccountsDetail> accounts) {
        this.accounts = accounts;
    }

    /**
     * Returns the stored list reference itself, which may be null or empty.
     */
    @Nullable2
    public final List<AccountsDetail> getAccounts() {
        return this.accounts;
    }

}

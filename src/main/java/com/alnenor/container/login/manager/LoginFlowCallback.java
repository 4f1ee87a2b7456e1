/*
 * Reports how a login flow ended (cancelled, failed or succeeded) with no further data.
 */
package com.alnenor.container.login.manager;

public interface LoginFlowCallback {
    void onCancel();

    void onFail();

    void onSuccess();
}

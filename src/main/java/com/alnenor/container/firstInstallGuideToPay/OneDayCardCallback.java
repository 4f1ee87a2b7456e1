/*
 * Callback passed to the one-day card dialog manager; its finish hook just delegates to the
 * interface's default implementation.
 */
package com.alnenor.container.firstInstallGuideToPay;

public final class OneDayCardCallback implements OneDayCardDialogManager.Callback2 {
    @Override
    public void onFinished() {
        OneDayCardDialogManager.Callback2.DefaultImpls.onFinished(this);
    }
}

/*
 * Offers two entry points that each take a possibly null activity and do nothing when it is null.
 * One builds an experience card dialog, shows it and starts its entrance animation; the other
 * hands off to the one-day card dialog manager.
 */
package com.alnenor.container.firstInstallGuideToPay;

import androidx.fragment.app.FragmentActivity;

import com.alnenor.dialog.CommonDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FirstInstallGuideHelper {

    @NotNull
    public static final FirstInstallGuideHelper INSTANCE = new FirstInstallGuideHelper();

    public final void showFirstInstallDialog(@Nullable FragmentActivity activity) {
        if (activity != null) {
            ExperienceCardDialog experienceCardDialog = new ExperienceCardDialog(activity, null);
            CommonDialog dialog = experienceCardDialog.getDialog();
            // The dialog may be absent, but the entrance animation is still started in that case.
            if (dialog != null) {
                dialog.showDialog();
            }
            experienceCardDialog.playEntranceAnimation();
        }
    }

    public final void showOneDayCardDialog(@Nullable FragmentActivity activity) {
        if (activity != null) {
            OneDayCardDialogManager.Companion.getInstance(activity).checkShowSvipOneCardPassDialog(true, new OneDayCardCallback());
        }
    }
}

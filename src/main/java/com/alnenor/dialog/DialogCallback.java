package com.alnenor.dialog;

/**
 * Callback for events for dialog
 */
public interface DialogCallback {

    /**
     * Called when the dialog starts
     *
     * @param dialog dialog
     */
    void onDialogStart(BaseDialogFragment dialog);

    void onDialogCancel(BaseDialogFragment dialog);

    /**
     * id is passed unchanged from BaseDialogFragment.onDialogClick(int).
     */
    void onDialogClick(BaseDialogFragment dialog, int id);

    void onDialogDismiss(BaseDialogFragment dialog);
}

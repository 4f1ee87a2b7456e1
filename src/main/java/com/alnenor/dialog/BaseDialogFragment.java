package com.alnenor.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * @see DialogFragment
 * Base class for dialog fragments.
 * Use {@code setCallback(DialogCallback callback)} to receive dialog events.
 * If a callback is set, it is called;
 * if not, the event is passed to the activity if it implements DialogCallback
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Key under which mDialogId is saved and restored across re-creation.
     */
    private static final String SAVED_DIALOG_ID = "app:dialogId";

    /**
     * -1 means no id. It is never written to the saved state, so after a restore the field stays
     * -1.
     */
    private int mDialogId = -1;

    // callback
    private DialogCallback mCallback;

    /**
     * get the callback, prefer the callback set before,
     * if not set, fall back to the activity if it implements DialogCallback
     *
     * @return callback DialogCallback
     */
    private DialogCallback getCallback() {
        // An explicitly set callback always wins over the activity.
        if (mCallback != null && mCallback instanceof DialogCallback) {
            return mCallback;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogCallback) {
            return (DialogCallback) activity;
        }

        // Null when neither a callback is set nor the activity implements DialogCallback. Every
        // event is then silently dropped.
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        DialogCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogCancel(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value, -1, when the key was not saved.
            mDialogId = savedInstanceState.getInt(SAVED_DIALOG_ID, mDialogId);
        }
    }

    /**
     * Reports a click in the dialog.
     * If a callback is set, it is called;
     * if not, the event is passed to the activity if it implements DialogCallback
     */
    public void onDialogClick(int dialogId) {
        DialogCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogClick(this, dialogId);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        DialogCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogDismiss(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipping -1 keeps the bundle free of the key, which matches the default used in
        // onCreate.
        if (mDialogId != -1) {
            outState.putInt(SAVED_DIALOG_ID, mDialogId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Layout is applied here because the dialog window exists only after creation. It runs on
        // every start, so subclass sizes are reapplied.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getDialogWidth(), getDialogHeight());
        }

        // Listeners are notified after the window size is set.
        DialogCallback callback = getCallback();
        if (callback != null) {
            callback.onDialogStart(this);
        }
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager
     * after removing it, and commit with commitAllowingStateLoss.
     *
     * @param manager Fragment Manager
     * @param tag     tag for transaction
     */
    @Override
    public void show(final FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Removing first, in the same transaction, keeps one instance from being added twice under
        // the manager.
        ft.remove(this);
        ft.add(this, tag);
        // Does not throw after state is saved, but the transaction can be lost if the activity
        // state is restored.
        ft.commitAllowingStateLoss();
    }

    // API
    // Child may need override theses following method

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Both default to WRAP_CONTENT. Subclass values take effect in onStart.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Child may override this
        return super.onCreateDialog(savedInstanceState);
    }

    public void setCallback(DialogCallback callback) {
        // Passing null falls back to the activity as callback.
        mCallback = callback;
    }

    /**
     * Disabled; use {@code setCallback(DialogCallback)} instead.
     */
    @Override
    @Deprecated
    final public void setTargetFragment(Fragment fragment, int requestCode) {
        // No OP, you can not set any callback in this way
    }
}

package com.alnenor.progress;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alnenor.commonui.R;
import com.alnenor.utils.ResourceUtil;

/**
 * 通用ProgressDialog
 */
public class ProgressDialog extends Dialog {

    /**
     * Holds the dialog built by the latest show call; it is cleared by dismissDialog or when that
     * dialog is dismissed.
     */
    public static ProgressDialog currentDialog;

    public ProgressDialog(Context context) {
        this(context, 0);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (currentDialog == this) {
            currentDialog = null;
        }
    }

    public static ProgressDialog show(Context context, String message) {
        // Each call replaces the held reference, and an earlier dialog is not dismissed here, so
        // dismissDialog can only close the newest one.
        currentDialog = new ProgressDialog(context, R.style.CustomProgressDialog);
        currentDialog.setContentView(R.layout.progressdialog_custom_layout);
        currentDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        currentDialog.setCanceledOnTouchOutside(false);
        // A null or empty message falls back to the common loading text.
        if (TextUtils.isEmpty(message)) {
            currentDialog.setMessage(ResourceUtil.INSTANCE.getString(R.string.common_loading));
        } else {
            currentDialog.setMessage(message);
        }

        currentDialog.show();
        return currentDialog;
    }

    public final void setMessage(String message) {

        // Looks the view up on this dialog; when the layout has no message view, nothing is set.
        TextView msgTv = findViewById(R.id.id_loading_msg);
        if (msgTv != null) {
            msgTv.setText(message);
        }
    }

    public static void dismissDialog() {
        // A dialog that is no longer showing is released here as well.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }


    public static ProgressDialog showLoading(Context context) {
        return show(context,
                ResourceUtil.INSTANCE.getString(R.string.common_loading));
    }
}

/*
 * An Android Dialog base that subclasses complete by supplying an optional header view, tab titles
 * and a content view; the three constructors pass straight to Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class PopupDialog extends Dialog {
    public PopupDialog(@NonNull Context context) {
        super(context);
    }

    public PopupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PopupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Nullable
    public abstract View getHeaderView();
    /**
     * Must return a list, possibly empty, never null.
     */
    @NonNull
    public abstract List<String> getTabTitles();
    @NonNull // cannot be null
    public abstract View getContentView();
}

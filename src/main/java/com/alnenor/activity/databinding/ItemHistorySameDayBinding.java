/*
 * Binds the same-day history item, whose layout's top view is itself a HistoryTempCard, so there
 * are no children to look up and the single public field is the root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.HistoryTempCard;

public final class ItemHistorySameDayBinding implements ViewBinding {
    @NonNull
    private final HistoryTempCard rootView;

    @NonNull
    public final HistoryTempCard historyTempCard;

    /**
     * Both arguments are the same object when called from bind.
     */
    private ItemHistorySameDayBinding(@NonNull HistoryTempCard rootView,
            @NonNull HistoryTempCard historyTempCard) {
        this.rootView = rootView;
        this.historyTempCard = historyTempCard;
    }

    @Override
    @NonNull
    public HistoryTempCard getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistorySameDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistorySameDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_same_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistorySameDayBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast and produce a binding with null fields;
        // here it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top view is not a HistoryTempCard;
        // historyTempCard and getRoot then refer to the same view.
        HistoryTempCard historyTempCard = (HistoryTempCard) rootView;

        return new ItemHistorySameDayBinding((HistoryTempCard) rootView, historyTempCard);
    }
}

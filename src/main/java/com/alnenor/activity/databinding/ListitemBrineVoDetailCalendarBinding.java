/*
 * Holds typed references to the three child views of the listitem_forty_days_detail_calendar
 * layout, whose root is a FrameLayout. Both inflate overloads end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each child by id and builds
 * the instance only when all three are found. The fields are final, so a holder can keep one
 * binding for as long as it keeps the root view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ListitemBrineVoDetailCalendarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSkycon;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private ListitemBrineVoDetailCalendarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivSkycon, @NonNull TextView tvDate, @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivSkycon = ivSkycon;
        this.tvDate = tvDate;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBrineVoDetailCalendarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, which lets the root's layout
     * params be resolved against it; attaching is then done separately by addView, which fails if
     * attachToParent is true while parent is null.
     */
    @NonNull
    public static ListitemBrineVoDetailCalendarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_forty_days_detail_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemBrineVoDetailCalendarBinding bind(@NonNull View rootView) {
        // id always holds the resource being looked up, so a break leaves it naming the first
        // missing view. For example, with iv_skycon found and tv_date absent, the message ends in
        // a name of the form "package:id/tv_date".
        int id;
        missingId: {
            id = R.id.iv_skycon;
            ImageView ivSkycon = ViewBindings.findChildViewById(rootView, R.id.iv_skycon);
            if (ivSkycon == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
            if (viewBg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ListitemBrineVoDetailCalendarBinding((FrameLayout) rootView, ivSkycon,
                    tvDate, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

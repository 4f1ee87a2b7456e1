/*
 * Binds the precipitation-average history item layout to typed references for its root
 * ConstraintLayout and nineteen required child views. Either inflate overload builds the view tree
 * from R.layout.item_history_precipitation_average and passes the root to bind. bind looks up
 * every child by id in a fixed order and fails on the first one it cannot find. A successful bind
 * returns an instance whose final fields are set once in the private constructor, so callers read
 * views straight off the fields instead of searching the tree again.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.BottomYearTextViewV2;
import com.alnenor.container.histroy.view.HisMonthLayRainCurveView;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class ItemHistoryPrecipitationAverageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the child views, which are public
     * fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomYearTextViewV2 bottomYearTextView;

    @NonNull
    public final HomeHorizontalFrameLayout hisRainContent;

    @NonNull
    public final HisMonthLayRainCurveView hisRainCurveView;

    @NonNull
    public final ImageView ivPointer;

    @NonNull
    public final LinearLayout llDailyDes;

    @NonNull
    public final FrameLayout llPointer;

    @NonNull
    public final LinearLayout llRainLeft;

    @NonNull
    public final RCConstraintLayout rainDateLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRain;

    @NonNull
    public final TextView tvRainLeft1;

    @NonNull
    public final TextView tvRainLeft2;

    @NonNull
    public final TextView tvRainLeft3;

    @NonNull
    public final TextView tvRainLeft4;

    @NonNull
    public final TextView tvRainLeft5;

    @NonNull
    public final DipProBoldFontTextView tvRainValue;

    @NonNull
    public final TextView tvSubDes;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    /**
     * Private, so an instance can only come from bind or inflate, and both ensure that every
     * argument was found in the tree; arguments follow the same order as the id checks in bind.
     */
    private ItemHistoryPrecipitationAverageBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomYearTextViewV2 bottomYearTextView,
            @NonNull HomeHorizontalFrameLayout hisRainContent,
            @NonNull HisMonthLayRainCurveView hisRainCurveView, @NonNull ImageView ivPointer,
            @NonNull LinearLayout llDailyDes, @NonNull FrameLayout llPointer,
            @NonNull LinearLayout llRainLeft, @NonNull RCConstraintLayout rainDateLayout,
            @NonNull TextView tvDate, @NonNull TextView tvRain, @NonNull TextView tvRainLeft1,
            @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3,
            @NonNull TextView tvRainLeft4, @NonNull TextView tvRainLeft5,
            @NonNull DipProBoldFontTextView tvRainValue, @NonNull TextView tvSubDes,
            @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.bottomYearTextView = bottomYearTextView;
        this.hisRainContent = hisRainContent;
        this.hisRainCurveView = hisRainCurveView;
        this.ivPointer = ivPointer;
        this.llDailyDes = llDailyDes;
        this.llPointer = llPointer;
        this.llRainLeft = llRainLeft;
        this.rainDateLayout = rainDateLayout;
        this.tvDate = tvDate;
        this.tvRain = tvRain;
        this.tvRainLeft1 = tvRainLeft1;
        this.tvRainLeft2 = tvRainLeft2;
        this.tvRainLeft3 = tvRainLeft3;
        this.tvRainLeft4 = tvRainLeft4;
        this.tvRainLeft5 = tvRainLeft5;
        this.tvRainValue = tvRainValue;
        this.tvSubDes = tvSubDes;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    /**
     * Satisfies ViewBinding by returning the view that was passed to bind; repeated calls return
     * the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout params and is attached nowhere, so the caller
     * must add it to a hierarchy itself.
     */
    @NonNull
    public static ItemHistoryPrecipitationAverageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * false, parent may be null and only supplies layout params.
     */
    @NonNull
    public static ItemHistoryPrecipitationAverageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned root is the layout's own top view rather
        // than parent; a non-null parent still lets the inflater create layout params of the
        // parent's type for it.
        View root = inflater.inflate(R.layout.item_history_precipitation_average, parent, false);
        // Attaching by hand after inflating keeps root as the view handed to bind while still
        // adding it to parent when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryPrecipitationAverageBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break out of the labelled block it still names the
        // view that was not found, which the error message below relies on.
        int id;
        // Each step assigns id first and then searches; a null result breaks out at once, so later
        // ids are never searched and only the first missing view is reported.
        missingId: {
            id = R.id.bottomYearTextView;
            // findChildViewById returns null when no view with this id is found under rootView;
            // the result is cast to the declared local type, so a view with this id but another
            // class fails here with ClassCastException.
            BottomYearTextViewV2 bottomYearTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomYearTextView == null) {
                break missingId;
            }

            id = R.id.hisRainContent;
            HomeHorizontalFrameLayout hisRainContent = ViewBindings.findChildViewById(rootView, id);
            if (hisRainContent == null) {
                break missingId;
            }

            id = R.id.hisRainCurveView;
            HisMonthLayRainCurveView hisRainCurveView = ViewBindings.findChildViewById(rootView, id);
            if (hisRainCurveView == null) {
                break missingId;
            }

            id = R.id.ivPointer;
            ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
            if (ivPointer == null) {
                break missingId;
            }

            id = R.id.llDailyDes;
            LinearLayout llDailyDes = ViewBindings.findChildViewById(rootView, id);
            if (llDailyDes == null) {
                break missingId;
            }

            id = R.id.llPointer;
            FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
            if (llPointer == null) {
                break missingId;
            }

            id = R.id.llRainLeft;
            LinearLayout llRainLeft = ViewBindings.findChildViewById(rootView, id);
            if (llRainLeft == null) {
                break missingId;
            }

            id = R.id.rainDateLayout;
            RCConstraintLayout rainDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rainDateLayout == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvRain;
            TextView tvRain = ViewBindings.findChildViewById(rootView, id);
            if (tvRain == null) {
                break missingId;
            }

            id = R.id.tvRainLeft1;
            TextView tvRainLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLeft1 == null) {
                break missingId;
            }

            id = R.id.tvRainLeft2;
            TextView tvRainLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLeft2 == null) {
                break missingId;
            }

            id = R.id.tvRainLeft3;
            TextView tvRainLeft3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLeft3 == null) {
                break missingId;
            }

            id = R.id.tvRainLeft4;
            TextView tvRainLeft4 = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLeft4 == null) {
                break missingId;
            }

            id = R.id.tvRainLeft5;
            TextView tvRainLeft5 = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLeft5 == null) {
                break missingId;
            }

            id = R.id.tvRainValue;
            DipProBoldFontTextView tvRainValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRainValue == null) {
                break missingId;
            }

            id = R.id.tvSubDes;
            TextView tvSubDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDes == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded, so no constructor argument is
            // null; the cast fails with ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ItemHistoryPrecipitationAverageBinding((ConstraintLayout) rootView,
                    bottomYearTextView, hisRainContent, hisRainCurveView, ivPointer, llDailyDes,
                    llPointer, llRainLeft, rainDateLayout, tvDate, tvRain, tvRainLeft1, tvRainLeft2,
                    tvRainLeft3, tvRainLeft4, tvRainLeft5, tvRainValue, tvSubDes, tvTitle, tvUnit);
        }
        // Worked example: if llPointer is absent, the break leaves id equal to R.id.llPointer, and
        // getResourceName turns it into the full name in package:type/entry form ending in
        // id/llPointer for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never receive
        // a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

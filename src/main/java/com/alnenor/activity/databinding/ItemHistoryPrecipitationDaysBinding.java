/*
 * Binds the precipitation-days history item layout to typed references for its root
 * ConstraintLayout and eighteen required child views. These are the same views as
 * ItemHistoryPrecipitationAverageBinding except that there is no tvUnit. The inflate overloads
 * build the tree from R.layout.item_history_precipitation_days and hand its root to bind. bind
 * resolves each child by id in a fixed order, stops at the first absent one and throws, and
 * otherwise returns an instance whose final fields never change afterwards.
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

/**
 * Because tvUnit is absent, code that handles both precipitation bindings can only share the
 * eighteen fields the two have in common.
 */
public final class ItemHistoryPrecipitationDaysBinding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind, after every view has been found; each argument is
     * stored in the field of the same name.
     */
    private ItemHistoryPrecipitationDaysBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomYearTextViewV2 bottomYearTextView,
            @NonNull HomeHorizontalFrameLayout hisRainContent,
            @NonNull HisMonthLayRainCurveView hisRainCurveView, @NonNull ImageView ivPointer,
            @NonNull LinearLayout llDailyDes, @NonNull FrameLayout llPointer,
            @NonNull LinearLayout llRainLeft, @NonNull RCConstraintLayout rainDateLayout,
            @NonNull TextView tvDate, @NonNull TextView tvRain, @NonNull TextView tvRainLeft1,
            @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3,
            @NonNull TextView tvRainLeft4, @NonNull TextView tvRainLeft5,
            @NonNull DipProBoldFontTextView tvRainValue, @NonNull TextView tvSubDes,
            @NonNull TextView tvTitle) {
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
    }

    /**
     * Returns the exact view given to bind, typed as ConstraintLayout, so no cast is needed at
     * call sites.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout params; the caller is responsible for
     * placing it in a hierarchy.
     */
    @NonNull
    public static ItemHistoryPrecipitationDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the true branch calls addView on
     * it.
     */
    @NonNull
    public static ItemHistoryPrecipitationDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params matching the
        // parent's type without attaching it, and makes inflate return the layout's top view
        // itself.
        View root = inflater.inflate(R.layout.item_history_precipitation_days, parent, false);
        // Adding the view here, after inflation, keeps the view passed to bind as the layout's own
        // root rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child the layout lacks makes bind throw NullPointerException, so this
        // overload never returns an incomplete binding.
        return bind(root);
    }

    @NonNull
    public static ItemHistoryPrecipitationDaysBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that, after a break, the code below the block
        // knows which view was missing.
        int id;
        // Lookups run in a fixed order and a null result breaks out immediately; if tvDate and
        // tvTitle were both absent, only tvDate would be reported, because tvTitle is never
        // searched.
        missingId: {
            id = R.id.bottomYearTextView;
            // findChildViewById yields null when nothing under rootView has this id; a view with
            // the id but of a different class fails with ClassCastException when assigned to this
            // typed local.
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

            // All eighteen locals are non-null at this point; the cast requires the layout's top
            // view to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ItemHistoryPrecipitationDaysBinding((ConstraintLayout) rootView,
                    bottomYearTextView, hisRainContent, hisRainCurveView, ivPointer, llDailyDes,
                    llPointer, llRainLeft, rainDateLayout, tvDate, tvRain, tvRainLeft1, tvRainLeft2,
                    tvRainLeft3, tvRainLeft4, tvRainLeft5, tvRainValue, tvSubDes, tvTitle);
        }
        // id still holds the last id tried, for example R.id.tvSubDes if that view was absent, and
        // getResourceName expands it to the full resource name ending in id/tvSubDes.
        String missingId = rootView.getResources().getResourceName(id);
        // The message combines a fixed prefix with that name, so the failure points directly at
        // the missing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

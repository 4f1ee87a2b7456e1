/*
 * Binds the views of the item_history_years_preciritation_day layout to typed fields, so callers
 * reach each child without doing their own lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind finds all 31 required children under the root and passes them, with
 * the root, to the private constructor. Only bind calls that constructor, and bind throws before
 * constructing whenever a child is missing, so every field of a returned instance refers to a real
 * view. The object holds no other state; it is a fixed snapshot of the tree it was bound to.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.DrawDaysGuideTextView;
import com.alnenor.container.histroy.view.HisRainDaysCurveView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;
import com.alnenor.view.textview.DipProFontTextView;

/**
 * Instances are immutable, so binding a different root means calling bind again and getting a new
 * object.
 */
public final class ItemHistoryYearsPreciritationDayBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and handed out only through getRoot; bind casts the
     * incoming view to ConstraintLayout before it is stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final View dayBottomLine;

    @NonNull
    public final FrameLayout flBuyVip;

    /**
     * The field's type is a custom view class, so bind succeeds only if the layout element with
     * this id is that class or a subclass of it.
     */
    @NonNull
    public final HisRainDaysCurveView hisRainCurveView;

    @NonNull
    public final TextView historyRainDays;

    @NonNull
    public final DipProBoldFontTextView historyRainDaysValue;

    @NonNull
    public final ImageView ivBuyVip;

    @NonNull
    public final ImageView ivPointer;

    @NonNull
    public final View leftDayLine;

    @NonNull
    public final View leftRainLine;

    @NonNull
    public final LinearLayout llDailyDes;

    @NonNull
    public final LinearLayout llDaysGuide;

    /**
     * Typed as FrameLayout, so the layout element with this id must be a FrameLayout or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final FrameLayout llPointer;

    @NonNull
    public final LinearLayout llRainLeft;

    @NonNull
    public final RecyclerView monthRecyclerView;

    @NonNull
    public final View rainBottomLine;

    @NonNull
    public final RCConstraintLayout rainDateLayout;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Like the curve view, this custom class must match the layout element exactly or through a
     * subclass, or the lookup in bind fails on its cast.
     */
    @NonNull
    public final DrawDaysGuideTextView tvBottomIndicator;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDayLeft1;

    @NonNull
    public final TextView tvDayLeft2;

    @NonNull
    public final TextView tvHisRainTitle;

    @NonNull
    public final TextView tvRain;

    @NonNull
    public final DipProFontTextView tvRainDayUnit;

    @NonNull
    public final TextView tvRainLeft1;

    @NonNull
    public final TextView tvRainLeft2;

    @NonNull
    public final TextView tvRainLeft3;

    @NonNull
    public final TextView tvRainLeft4;

    @NonNull
    public final DipProFontTextView tvRainUnit;

    @NonNull
    public final DipProBoldFontTextView tvRainValue;

    /**
     * Only stores references and does no null checks of its own; it relies on bind having rejected
     * any missing view before reaching here.
     */
    private ItemHistoryYearsPreciritationDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull View dayBottomLine,
            @NonNull FrameLayout flBuyVip, @NonNull HisRainDaysCurveView hisRainCurveView,
            @NonNull TextView historyRainDays, @NonNull DipProBoldFontTextView historyRainDaysValue,
            @NonNull ImageView ivBuyVip, @NonNull ImageView ivPointer, @NonNull View leftDayLine,
            @NonNull View leftRainLine, @NonNull LinearLayout llDailyDes,
            @NonNull LinearLayout llDaysGuide, @NonNull FrameLayout llPointer,
            @NonNull LinearLayout llRainLeft, @NonNull RecyclerView monthRecyclerView,
            @NonNull View rainBottomLine, @NonNull RCConstraintLayout rainDateLayout,
            @NonNull HorizontalScrollView scrollView, @NonNull DrawDaysGuideTextView tvBottomIndicator,
            @NonNull TextView tvDate, @NonNull TextView tvDayLeft1, @NonNull TextView tvDayLeft2,
            @NonNull TextView tvHisRainTitle, @NonNull TextView tvRain,
            @NonNull DipProFontTextView tvRainDayUnit, @NonNull TextView tvRainLeft1,
            @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3, @NonNull TextView tvRainLeft4,
            @NonNull DipProFontTextView tvRainUnit, @NonNull DipProBoldFontTextView tvRainValue) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.dayBottomLine = dayBottomLine;
        this.flBuyVip = flBuyVip;
        this.hisRainCurveView = hisRainCurveView;
        this.historyRainDays = historyRainDays;
        this.historyRainDaysValue = historyRainDaysValue;
        this.ivBuyVip = ivBuyVip;
        this.ivPointer = ivPointer;
        this.leftDayLine = leftDayLine;
        this.leftRainLine = leftRainLine;
        this.llDailyDes = llDailyDes;
        this.llDaysGuide = llDaysGuide;
        this.llPointer = llPointer;
        this.llRainLeft = llRainLeft;
        this.monthRecyclerView = monthRecyclerView;
        this.rainBottomLine = rainBottomLine;
        this.rainDateLayout = rainDateLayout;
        this.scrollView = scrollView;
        this.tvBottomIndicator = tvBottomIndicator;
        this.tvDate = tvDate;
        this.tvDayLeft1 = tvDayLeft1;
        this.tvDayLeft2 = tvDayLeft2;
        this.tvHisRainTitle = tvHisRainTitle;
        this.tvRain = tvRain;
        this.tvRainDayUnit = tvRainDayUnit;
        this.tvRainLeft1 = tvRainLeft1;
        this.tvRainLeft2 = tvRainLeft2;
        this.tvRainLeft3 = tvRainLeft3;
        this.tvRainLeft4 = tvRainLeft4;
        this.tvRainUnit = tvRainUnit;
        this.tvRainValue = tvRainValue;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
     * constraint-specific API on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes from the XML are not resolved
     * against any container; use the three-argument overload when the view will go into a known
     * parent.
     */
    @NonNull
    public static ItemHistoryYearsPreciritationDayBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryYearsPreciritationDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from parent without adding the view. It also makes the returned View the item root
        // rather than parent, which bind needs for its root cast.
        View root = inflater.inflate(R.layout.item_history_years_preciritation_day, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent reaches addView and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemHistoryYearsPreciritationDayBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id for the error message.
        int id;
        // The labeled block runs the lookups in a fixed order and exits at the first null, so only
        // that id is reported and later ids are not checked. Example: if the 19 ids before tvDate
        // resolve but tvDate does not, the block breaks with id holding R.id.tvDate and skips the
        // remaining eleven lookups.
        missingId: {
            id = R.id.clContent;
            // findChildViewById is generic, so assigning its result to a ConstraintLayout local
            // casts it; a view of an unrelated class under this id fails here with
            // ClassCastException rather than with the missing-view error.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.dayBottomLine;
            // Matches are found at any depth, not only among direct children: each child's subtree
            // is searched in turn, and if an id repeats, the first child subtree in order that
            // contains it wins.
            View dayBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (dayBottomLine == null) {
                break missingId;
            }

            id = R.id.flBuyVip;
            FrameLayout flBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (flBuyVip == null) {
                break missingId;
            }

            id = R.id.hisRainCurveView;
            // The same implicit cast applies to the custom curve view class, so the layout must
            // declare exactly that type or a subclass of it.
            HisRainDaysCurveView hisRainCurveView = ViewBindings.findChildViewById(rootView, id);
            if (hisRainCurveView == null) {
                break missingId;
            }

            id = R.id.historyRainDays;
            TextView historyRainDays = ViewBindings.findChildViewById(rootView, id);
            if (historyRainDays == null) {
                break missingId;
            }

            id = R.id.historyRainDaysValue;
            DipProBoldFontTextView historyRainDaysValue = ViewBindings.findChildViewById(rootView, id);
            if (historyRainDaysValue == null) {
                break missingId;
            }

            id = R.id.ivBuyVip;
            ImageView ivBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (ivBuyVip == null) {
                break missingId;
            }

            id = R.id.ivPointer;
            ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
            if (ivPointer == null) {
                break missingId;
            }

            id = R.id.leftDayLine;
            View leftDayLine = ViewBindings.findChildViewById(rootView, id);
            if (leftDayLine == null) {
                break missingId;
            }

            id = R.id.leftRainLine;
            View leftRainLine = ViewBindings.findChildViewById(rootView, id);
            if (leftRainLine == null) {
                break missingId;
            }

            id = R.id.llDailyDes;
            LinearLayout llDailyDes = ViewBindings.findChildViewById(rootView, id);
            if (llDailyDes == null) {
                break missingId;
            }

            id = R.id.llDaysGuide;
            LinearLayout llDaysGuide = ViewBindings.findChildViewById(rootView, id);
            if (llDaysGuide == null) {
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

            id = R.id.monthRecyclerView;
            // Only the reference is taken; no adapter or layout manager is set, so the caller must
            // configure this RecyclerView after binding.
            RecyclerView monthRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (monthRecyclerView == null) {
                break missingId;
            }

            id = R.id.rainBottomLine;
            View rainBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (rainBottomLine == null) {
                break missingId;
            }

            id = R.id.rainDateLayout;
            // Another custom type; the lookup result is cast to RCConstraintLayout on assignment.
            RCConstraintLayout rainDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rainDateLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvBottomIndicator;
            DrawDaysGuideTextView tvBottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomIndicator == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDayLeft1;
            TextView tvDayLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayLeft1 == null) {
                break missingId;
            }

            id = R.id.tvDayLeft2;
            TextView tvDayLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDayLeft2 == null) {
                break missingId;
            }

            id = R.id.tvHisRainTitle;
            TextView tvHisRainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHisRainTitle == null) {
                break missingId;
            }

            id = R.id.tvRain;
            TextView tvRain = ViewBindings.findChildViewById(rootView, id);
            if (tvRain == null) {
                break missingId;
            }

            id = R.id.tvRainDayUnit;
            DipProFontTextView tvRainDayUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRainDayUnit == null) {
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

            id = R.id.tvRainUnit;
            DipProFontTextView tvRainUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRainUnit == null) {
                break missingId;
            }

            id = R.id.tvRainValue;
            DipProBoldFontTextView tvRainValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRainValue == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout,
            // for example when bind is given a child view instead of the item root. The argument
            // order must match the constructor's parameter order exactly, because many parameters
            // share the TextView or View type and a swap would still compile.
            return new ItemHistoryYearsPreciritationDayBinding((ConstraintLayout) rootView,
                    clContent, dayBottomLine, flBuyVip, hisRainCurveView, historyRainDays,
                    historyRainDaysValue, ivBuyVip, ivPointer, leftDayLine, leftRainLine, llDailyDes,
                    llDaysGuide, llPointer, llRainLeft, monthRecyclerView, rainBottomLine,
                    rainDateLayout, scrollView, tvBottomIndicator, tvDate, tvDayLeft1, tvDayLeft2,
                    tvHisRainTitle, tvRain, tvRainDayUnit, tvRainLeft1, tvRainLeft2, tvRainLeft3,
                    tvRainLeft4, tvRainUnit, tvRainValue);
        }
        // Reached only by a break, with id still holding the failing lookup's resource id;
        // getResourceName turns it into a readable name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

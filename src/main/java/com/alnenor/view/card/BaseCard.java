/*
 * Gives each card a shared look (white background, small elevation, rounded corners) and two
 * behaviours that subclasses build on: one-time exposure tracking and animated show and hide. A
 * scroll listener is built in init only when the card sits in a WeatherActivity. It is added to
 * the view tree observer while the card is attached and removed on detach. On each scroll it
 * checks the card's on-screen position. Once the card has a launch name, is visible and lies
 * inside the cached screen bounds, it marks itself exposed and reports it. Subclasses override
 * getCardLabel, getScrollableView and onCardExposure to supply their own label, touch region and
 * report.
 */
package com.alnenor.view.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alnenor.activity.WeatherActivity;
import com.alnenor.huawei.R;
import com.alnenor.util.DensityUtil;
import com.alnenor.util.EventTracker;

public class BaseCard extends CardView {
    /**
     * Screen bounds cached on the first scroll check; a width of zero means they have not been
     * read yet.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Largest measured height seen by setVisibilityAnimation, used as the target of the grow
     * animation.
     */
    private int height;
    /**
     * Name sent with the exposure event; while it is null or empty no exposure check runs, so a
     * subclass must set it to enable tracking.
     */
    public String cardLaunchName;
    /**
     * Set true after the first report and not reset in this class, so the card reports once unless
     * outside code clears this public flag.
     */
    public boolean isVisibledInWindow;
    /**
     * Null unless the context is a WeatherActivity; attach and detach add and remove it only when
     * it exists.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public BaseCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_skin));
        setCardElevation(DensityUtil.dpToPx(context, 0.5f));
        setRadius(DensityUtil.dpToPx(context, 5.76f));
        // The cast to Activity inside the listener relies on this check.
        if (context instanceof WeatherActivity) {
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (!TextUtils.isEmpty(cardLaunchName)) {
                        if (getVisibility() == VISIBLE) {
                            if (!isVisibledInWindow) {
                                try {
                                    // The display size is read once and cached; screenHeight is
                                    // the display height minus dpToPx(25), so the lowest strip of
                                    // the display does not count as on screen.
                                    if (screenWidth == 0) {
                                        Point displaySize = new Point();
                                        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                                                .getSize(displaySize);
                                        screenWidth = displaySize.x;
                                        screenHeight = (int) (displaySize.y - DensityUtil.dpToPx(context, 25));

                                    }
                                    int[] location = new int[2];
                                    getLocationOnScreen(location);
                                    // Example: with screenHeight 2265, a card whose top is at y
                                    // 2300 is not exposed yet; after a scroll moves it to y 1800,
                                    // it is reported.
                                    if (isCardExposure(location, screenHeight, screenWidth)) {
                                        isVisibledInWindow = true;
                                        onCardExposure();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            };
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only after attach means the listener is added to the observer of the window
        // the card is in; a later re-attach adds it again.
        if (scrollListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener here stops scroll callbacks once the card leaves the window.
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only the top-left corner is tested: its y must be greater than 0 and less than screenHeight,
     * and its x less than screenWidth. A card whose top is at or above y 0 counts as not exposed.
     */
    public boolean isCardExposure(int[] location, int screenHeight, int screenWidth) {
        if (location[1] > 0 && screenHeight > location[1] && screenWidth > location[0]) {
            return true;
        }
        return false;
    }

    public String getCardLabel() {
        return "";
    }

    public void onCardExposure() {
        EventTracker.trackWithParams("CardView_Launch", "type", cardLaunchName);
    }

    public View getScrollableView() {
        return null;
    }

    /**
     * x and y must be screen coordinates because the rect is built from getLocationOnScreen; the
     * rect's right and bottom edges are exclusive. Returns false when the subclass provides no
     * scrollable view.
     */
    public boolean isTouchedScrollableView(float x, float y) {
        View scrollableView = getScrollableView();
        if (scrollableView != null) {
            int[] location = new int[2];
            scrollableView.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + scrollableView.getWidth(),
                    location[1] + scrollableView.getHeight());
            if (rect.contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    public void setGoneAnimation() {
        // The "height" property is animated through setHeight below, going from the current height
        // down to 0 while alpha fades out over 200 ms.
        ObjectAnimator translateAnimator = ObjectAnimator.ofInt(this, "height", getHeight(), 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator).with(alphaAnimator);
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the collapse finishes, so the shrinking card stays
                // drawn; cards implementing UserEditableCard also get setUserEdit(true) at this
                // point.
                setVisibility(GONE);
                if (BaseCard.this instanceof CardPackage.UserEditableCard) {
                    ((CardPackage.UserEditableCard) BaseCard.this).setUserEdit(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * 动画属性，设置高度
     */
    @Keep
    public void setHeight(int value) {
        // Writing the layout params and requesting layout resizes the card on every animation
        // frame; getLayoutParams must not be null, so the card must already be in a parent.
        getLayoutParams().height = value;
        requestLayout();
    }

    public void setVisibilityAnimation() {
        // measure(0, 0) passes UNSPECIFIED for both sides, so the card reports its natural height;
        // keeping the maximum means the target height never shrinks between calls.
        measure(0, 0);
        height = Math.max(getMeasuredHeight(), height);
        ObjectAnimator translateAnimator = ObjectAnimator.ofInt(this, "height", 0, height);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator).with(alphaAnimator);
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility switches at the start so the card is drawn while it grows from height
                // 0.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}

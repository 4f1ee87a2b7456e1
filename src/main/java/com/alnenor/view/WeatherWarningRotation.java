/*
 * Shows weather alerts one at a time in a frame. When there are two or more, it replaces the shown
 * alert with the next one every five seconds, using a half-second upward slide. Two cards are
 * reused: currentCard shows the alert at currentIndex, nextCard is preloaded with the following
 * alert (wrapping to the first) and stays hidden until it slides in, and the two references trade
 * places after each slide. setData feeds the list and starts or stops the cycle. startRotation
 * schedules one slide, and the end of each incoming slide calls it again for as long as rotating
 * stays true.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsAgent;
import com.alnenor.activity.AlertActivity;
import com.alnenor.activity.AlertListActivity;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.EventTracker;
import tracking.ClickTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeatherWarningRotation extends FrameLayout {

    public List<WeatherAlert> alerts = new ArrayList<>();
    public WarningCard firstCard;
    public WarningCard secondCard;
    /**
     * Index of the alert a tap opens. It moves to the incoming alert as soon as a slide starts,
     * not when the slide ends.
     */
    public int currentIndex = 0;
    public WarningCard currentCard;
    public WarningCard nextCard;
    /**
     * Guards the cycle: it is checked before scheduling and again when the delayed slide runs, so
     * clearing it stops the loop at its next step.
     */
    public boolean rotating;
    public WarningCard outgoingCard;
    /**
     * Starts as the opposite of dark mode. It is read only when a card is created, so setTextBlack
     * affects only cards made afterwards.
     */
    public boolean textBlack;

    public WeatherWarningRotation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textBlack = !DateTimeUtil.isDarkMode(context);
        // Acts only when the index lies inside the list. A single alert opens its own detail
        // screen; several open the list screen. A failed cast of the alert to Serializable or a
        // failed launch is caught and dropped, so the tap then does nothing. The event logged
        // depends on whether the host is WeatherActivity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                try {
                    if (alerts != null && currentIndex < alerts.size()) {
                        Intent intent = new Intent();
                        if (alerts.size() == 1) {
                            intent.setClass(getContext(), AlertActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("weatherAlert", (Serializable) alerts.get(currentIndex));
                            intent.putExtras(bundle);
                        } else {
                            intent.setClass(getContext(), AlertListActivity.class);
                        }
                        getContext().startActivity(intent);
                        if (getContext() instanceof WeatherActivity) {
                            EventTracker.onEvent("PicView_Click", "Pic_page_name", "AlertPic");
                        } else {
                            AnalyticsAgent.onEvent("AlertMapView_Click");
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Schedules one slide 5000 ms later, never immediately. The outgoing card moves up by one
     * parent height, while the incoming card rises from one parent height below; both slides take
     * 500 ms.
     */
    public final void startRotation() {
        if (!rotating) {
            return;
        }
        if (alerts != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rotating && alerts != null) {
                        TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                if (alerts != null) {
                                    // The index wraps at the end of the list: with three alerts,
                                    // index 2 becomes 0.
                                    if (currentIndex + 1 < alerts.size()) {
                                        currentIndex++;
                                    } else {
                                        currentIndex = 0;
                                    }
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // After the slide the old card is hidden and becomes nextCard,
                                // loaded with the alert after the new index: with three alerts and
                                // index 0, it gets alerts[1].
                                currentCard.setVisibility(GONE);
                                outgoingCard = currentCard;
                                currentCard = nextCard;
                                nextCard = outgoingCard;
                                if (alerts != null) {
                                    if (currentIndex + 1 < alerts.size()) {
                                        nextCard.setData(alerts.get(currentIndex + 1));
                                    } else {
                                        nextCard.setData(alerts.get(0));
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The incoming card has been hidden since it was created or since
                                // its last exit, so it is shown as its slide begins.
                                if (nextCard.getVisibility() != VISIBLE) {
                                    nextCard.setVisibility(VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Starts the next five-second wait, so each cycle lasts the delay
                                // plus the slide.
                                startRotation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        animation1.setDuration(500);
                        animation2.setDuration(500);
                        currentCard.startAnimation(animation1);
                        nextCard.startAnimation(animation2);

                    }
                }
            }, 5000);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept, on every event, so a scrolling parent does not take
        // over a gesture that starts here.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public final WarningCard createCard() {
        // Each card is wrap-content and uses the text mode current at the moment it is created.
        WarningCard card = new WarningCard(getContext());
        LayoutParams firstLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        card.setLayoutParams(firstLayoutParams);
        card.setMode(textBlack);
        return card;
    }

    /**
     * A null or empty list hides the whole view and ends the rotation. The list is kept as the
     * same reference.
     */
    public void setData(List<WeatherAlert> alerts) {
        this.alerts = alerts;
        if (alerts == null || alerts.size() < 1) {
            setVisibility(GONE);
            rotating = false;
            return;
        }
        // the list may be shorter than the one the index was advanced on
        if (currentIndex >= alerts.size()) {
            currentIndex = 0;
        }
        // The first card is made once and becomes currentCard only then; later calls reuse
        // whichever card is current after the swaps.
        if (firstCard == null) {
            firstCard = createCard();
            addView(firstCard);
            currentCard = firstCard;
        }
        currentCard.setData(alerts.get(currentIndex));
        setVisibility(VISIBLE);
        if (alerts.size() > 1) {
            // The second card starts hidden and becomes nextCard only when it is created; after
            // swaps, nextCard may be either card.
            if (secondCard == null) {
                secondCard = createCard();
                secondCard.setVisibility(GONE);
                addView(secondCard);
                nextCard = secondCard;
            }
            // Preloads the following alert, wrapping to the first at the end of the list.
            if (currentIndex + 1 < alerts.size()) {
                nextCard.setData(alerts.get(currentIndex + 1));
            } else {
                nextCard.setData(alerts.get(0));
            }
            // Starts the cycle only if it is not already running, so repeated calls do not post a
            // second chain of slides.
            if (!rotating) {
                rotating = true;
                startRotation();
            }
        } else {
            // A single alert stops the cycle: a pending slide sees rotating as false and does
            // nothing, and a running slide does not schedule another.
            rotating = false;
        }
    }

    public void setTextBlack(boolean black) {
        textBlack = black;
    }
}

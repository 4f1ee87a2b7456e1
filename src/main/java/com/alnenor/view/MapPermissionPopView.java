/*
 * Shows a tip bubble over the map for zoom levels 0 and 2 that opens the member center when
 * tapped. Each level has a stored flag, read once in the constructor. show() displays the matching
 * text only while that flag is true, then clears the stored flag in the background, so an instance
 * built later stays hidden. While the bubble is visible, viewDown and viewUp chain into a 2dp bob,
 * and close() hides the view, which ends that loop.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import tracking.ClickTracker;

import com.alnenor.container.maplayer.service.MapDataService;
import com.alnenor.container.vipcenter.VipCenterHelper;
import com.alnenor.huawei.R;
import com.alnenor.util.BackgroundTaskExecutor;
import com.alnenor.util.PixelUtils;
import com.alnenor.util.PreferenceStore;
import com.alnenor.util.TrackEventHelper;

public class MapPermissionPopView extends AppCompatTextView {

    private Paint mPaint = new Paint();

    private float mRadius;

    /**
     * Bob distance in pixels, from 2dp.
     */
    private float up;

    /**
     * In-memory copies of the stored flags; close() clears the one for the current level for this
     * instance.
     */
    private boolean rainPopShow;
    private boolean rainForecastPopShow;

    private TranslateAnimation translateAnimationUp;
    private TranslateAnimation translateAnimationDown;

    public MapPermissionPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.up = PixelUtils.dpToPx(context, 2);
        mRadius = PixelUtils.dpToPx(context, 6);
        setTextColor(Color.parseColor("#A36120"));

        rainPopShow = (Boolean) PreferenceStore.getInstance().get("MapProgressPopShow", false);
        rainForecastPopShow = (Boolean) PreferenceStore.getInstance().get("RainForecastProgressPopShow", false);
    }

    /**
     * Paints the bubble before super.onDraw so the text lands on top. The body is a rounded rect
     * ending mRadius above the bottom. The pointer triangle's base starts 3px inside the body, and
     * its tip touches the bottom edge at the horizontal center, so the two shapes join without a
     * gap. At zero width or height nothing is drawn, not even the text.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, Color.parseColor("#FFD0A0"), Color.parseColor("#F7B676"), Shader.TileMode.REPEAT);
        mPaint.setShader(linearGradient);
        canvas.drawRoundRect(new RectF(0, 0, width, height - mRadius), mRadius, mRadius, mPaint);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(width / 2.0f - mRadius, height - mRadius - 3);
        path.lineTo(width / 2.0f, height);
        path.lineTo(width / 2.0f + mRadius, height - mRadius - 3);
        path.close();
        canvas.drawPath(path, mPaint);

        super.onDraw(canvas);
    }

    public void show() {

        String pop = "";
        // For any other zoom level neither branch runs: the text stays as it was, the view is
        // still made visible and no flag is cleared.
        if (MapDataService.getInstance().getCurrentZoomLevel() == 0) {
            if (!rainPopShow) {
                setVisibility(GONE);
                return;
            } else {
                setText(R.string.map_permission_pop_tips);
                pop = "MapProgressPopShow";
            }
        } else if (MapDataService.getInstance().getCurrentZoomLevel() == 2) {
            if (!rainForecastPopShow) {
                setVisibility(GONE);
                return;
            } else {
                setText(R.string.map_permission_pop_tips_48);
                pop = "RainForecastProgressPopShow";
            }
        }

        // The animation starts only when the view turns visible, so repeated calls while it is
        // shown don't restart the bob.
        if (this.getVisibility() != VISIBLE) {
            clearAnimation();
            this.setVisibility(VISIBLE);
            viewDown();
        }

        final String finalPop = pop;
        // Replaced on every call; the tracked label follows the zoom level at tap time, not at
        // show time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                VipCenterHelper.INSTANCE.startVipCenter(MapPermissionPopView.this.getContext(),"","",false, 0);
                if(MapDataService.getInstance().getCurrentZoomLevel() == 0){
                    TrackEventHelper.trackEventAttribute("rainfall_bar_click", "button_type", "hint_member_unlock");
                }else{
                    TrackEventHelper.trackEventAttribute("rainfall_bar_click", "button_type", "48h_hint_member_unlock");
                }
                close();
            }
        });

        // The stored flag is cleared as soon as the bubble is shown, whether or not it is tapped.
        if (!TextUtils.isEmpty(finalPop)) {
            BackgroundTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    PreferenceStore.getInstance().put(finalPop, false);
                }
            });
        }

    }

    /**
     * Moves the view from rest down by up over one second and, if the view is still visible at the
     * end, hands off to viewUp, which reverses the move and calls back. Each animation is created
     * once and reused.
     */
    private void viewDown() {
        if (translateAnimationDown == null) {
            translateAnimationDown = new TranslateAnimation(0, 0, 0, up);
            translateAnimationDown.setDuration(1000);
            translateAnimationDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (MapPermissionPopView.this.getVisibility() == View.VISIBLE) {
                        viewUp();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        MapPermissionPopView.this.setAnimation(translateAnimationDown);
        translateAnimationDown.start();
    }

    private void viewUp() {

        if (translateAnimationUp == null) {
            translateAnimationUp = new TranslateAnimation(0, 0, up, 0);
            translateAnimationUp.setDuration(1000);
            translateAnimationUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (MapPermissionPopView.this.getVisibility() == View.VISIBLE) {
                        viewDown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

        MapPermissionPopView.this.setAnimation(translateAnimationUp);
        translateAnimationUp.start();
    }

    /**
     * Clears only the in-memory flag for the current zoom level; show() has already cleared the
     * stored one.
     */
    public void close() {

        if (MapDataService.getInstance().getCurrentZoomLevel() == 0) {
            rainPopShow = false;
        } else if (MapDataService.getInstance().getCurrentZoomLevel() == 2) {
            rainForecastPopShow = false;
        }
        setVisibility(GONE);

    }

}

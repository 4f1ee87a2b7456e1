/*
 * Shows a full-screen loading popup with a percentage label, a caption and an image that bobs up
 * and down while the popup is open. After show() records the image's resting translation,
 * startSwingDown, startSwingUp and startSink move the image around that point, and each one's end
 * callback starts the next while the shown flag is true. Dismissing, either from the cancel button
 * or dismiss2(), clears the flag, the progress and the cached animations, so the next show starts
 * fresh. It also resets the map image service and may restore the typhoon path overlay.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alnenor.huawei.R;
import com.alnenor.repo.TyphoonDataRepo;
import com.alnenor.service.MapImageService;
import com.alnenor.util.PixelUtils;

import tracking.ClickTracker;

public class LoadingPopup {


    public final Context context;
    public final PopupWindow popupWindow;

    public TranslateAnimation sinkAnim;

    /**
     * Set by show() and cleared only by the dismiss listener; the animation end callbacks read it
     * through isShowing() to decide whether to keep looping.
     */
    public boolean shown;
    /**
     * Highest percentage reported since the last show; the dismiss listener resets it to 0.
     */
    public int progress;

    public final View rootView;
    public final TextView progressText;
    public final TextView describeText;
    public final ImageView loadingImage;
    public TranslateAnimation swingDownAnim;
    public TranslateAnimation swingUpAnim;
    /**
     * Translation of the loading image captured in show(); all three animations move it relative
     * to these values.
     */
    public float startX, startY;
    /**
     * 3dp converted to pixels; at a density of 2.0 this is 6 px, so a full swing covers 12 px.
     */
    public final float offset;

    public final Interpolator interpolator = new FastOutSlowInInterpolator();

    public LoadingPopup(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gif_loding_window, null);
        // The focusable flag (true) makes the popup take touch and key input, so the back key
        // dismisses it and runs the listener below.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(rootView);
        popupWindow.setOutsideTouchable(true);
        progressText = rootView.findViewById(R.id.gif_progress);
        describeText = rootView.findViewById(R.id.gif_describe);
        loadingImage = rootView.findViewById(R.id.loading_im);

        describeText.setText(context.getString(R.string.video_loding));

        offset = PixelUtils.dpToPx(context, 3.0f);


        // cancel
        rootView.findViewById(R.id.cancel_share_gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                popupWindow.dismiss();
            }
        });

        // Nulling the animation fields forces startSwingDown and startSwingUp to rebuild them from
        // the startX and startY recorded by the next show().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shown = false;
                progress = 0;
                swingDownAnim = null;
                swingUpAnim = null;
                sinkAnim = null;

                MapImageService.getInstance().resetAnimation();

                TyphoonDataRepo.Companion companion = TyphoonDataRepo.Companion;
                // Path visibility is restored only when the repository's guardPathShown flag is
                // set.
                if (companion.getInstance().guardPathShown){
                    companion.getInstance().setPathsVisible(true);
                }
            }
        });
    }

    /**
     * Keeps the maximum value, so a report of 40 followed by 30 still shows "40%". The label
     * update is posted to the UI thread, so this can be called from a worker thread, but the
     * context must be an Activity or the cast throws.
     */
    public void updateProgress(int progress){
        if (this.progress < progress){
            this.progress = progress;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // shows the highest progress reached so far
                progressText.setText(LoadingPopup.this.progress + "%");

            }
        });
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clears the percentage and switches the caption to the weather-map loading text on the UI
     * thread; like updateProgress, it needs an Activity context.
     */
    public void resetText(){
        if(context != null){
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressText.setText("");
                    describeText.setText(context.getString(R.string.loading_weather_map));
                }
            });
        }
    }

    /**
     * The flag is set before the window appears so that animations started right after this call
     * see isShowing() as true. The resting translation is read here, so the animation methods
     * should be called only after show().
     */
    public void show(){
        shown = true;
        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
        startX = loadingImage.getTranslationX();
        startY = loadingImage.getTranslationY();
    }

    /**
     * The animation is built only once per showing and then reused. It runs from offset above rest
     * to offset below over 1500 ms and, on end, hands off to startSwingUp while shown, forming an
     * endless down/up loop.
     */
    public final void startSwingDown(){
        if(swingDownAnim == null) {
            swingDownAnim = new TranslateAnimation(startX, startX , startY - offset, startY + offset);
            swingDownAnim.setDuration(1500);
            swingDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isShowing()) {
                        startSwingUp();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        loadingImage.setAnimation(swingDownAnim);
        swingDownAnim.start();
    }

    /**
     * Unlike the swing animations, this one is rebuilt on every call. It moves from rest to the
     * lower end (startY + offset) in 800 ms, which is exactly where startSwingUp begins, so the
     * hand-off has no jump.
     */
    public final void startSink() {
        sinkAnim = new TranslateAnimation(startX, startX, startY, startY + offset);
        sinkAnim.setDuration(800);
        sinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShowing()) {
                    startSwingUp();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingImage.setAnimation(sinkAnim);
        sinkAnim.start();
    }


    /**
     * Mirror of startSwingDown: it goes from offset below rest to offset above over 1500 ms, is
     * cached until dismiss, and chains back to the swing down while shown.
     */
    public final void startSwingUp(){
        if(swingUpAnim == null) {
            swingUpAnim = new TranslateAnimation(startX, startX, startY + offset, startY - offset);
            swingUpAnim.setDuration(1500);
            swingUpAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isShowing()) {
                        startSwingDown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        loadingImage.setAnimation(swingUpAnim);
        swingUpAnim.start();
    }

    /**
     * Goes through the PopupWindow so the dismiss listener's reset still runs.
     */
    public void dismiss2(){
        popupWindow.dismiss();
    }

    /**
     * Reports this class's own flag rather than PopupWindow.isShowing(), so it turns false only
     * once the dismiss listener has run.
     */
    public boolean isShowing() {
        return shown;
    }
}

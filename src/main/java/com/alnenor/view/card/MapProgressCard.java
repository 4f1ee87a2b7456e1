/*
 * Connects the map radar timeline card to the shared MapImageService player and to the card's
 * MapProgress bar. The constructor inflates the layout, hooks up the play button, the two layer
 * buttons and the bar, and registers imageListener with the service; onDestroy unregisters it and
 * drops the listeners. Frames played by the service move the bar and are passed on to each
 * MapProgressListener. Dragging the bar pauses playback, shows the nearest cached frame and
 * reports the time. A layer tap goes through the optional range checker before the listeners hear
 * of it.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnenor.activity.databinding.MapProgressViewBinding;
import com.alnenor.cache.ImageCache;
import com.alnenor.container.maplayer.service.MapDataService;
import com.alnenor.entity.ImageEntity;
import com.alnenor.huawei.R;
import com.alnenor.service.MapImageService;
import com.alnenor.view.MapProgress;
import com.alnenor.view.mapprogress.MapProgressListener;
import com.alnenor.view.mapprogress.MapProgressView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.FeatureToggles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layer.LayerModel;
import com.alnenor.view.mapprogress.MapRangeChecker;

/**
 * Radar timeline card of the typhoon, ride and drive maps: play / pause, the 2 h / 48 h switch and
 * the MapProgress bar that follows the frames MapImageService plays and seeks when dragged.
 */
public class MapProgressCard extends FrameLayout implements MapProgressView {
    private final MapProgressViewBinding binding;
    /**
     * Copy-on-write, so a callback that adds a listener while being notified does not break the
     * loop over the list.
     */
    private final CopyOnWriteArrayList<MapProgressListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Mirrors the play button; pausedByUser records that the pause came from the button, so
     * onResume leaves playback stopped.
     */
    private boolean paused;
    private boolean pausedByUser;
    private boolean loading;
    private boolean touchEnable = true;
    private boolean drawPointer = true;
    /**
     * Added to each frame's epoch-second time before it is compared with a dragged calendar, so it
     * is in seconds.
     */
    private long tzShift;
    /**
     * 0 for 2 h or 2 for 48 h when set by the buttons, otherwise the type from setMapProgressMode;
     * the permission lock is keyed by it.
     */
    private int layerType;
    private MapRangeChecker rangeChecker;

    private final MapImageService.OnImplementListener imageListener = new MapImageService.OnImplementListener() {
        @Override
        public void onFrame(@Nullable Calendar beginCal, @Nullable Calendar endCal, int playPosition, int entityCount, int zoomLevel) {
            // Frames without an end time leave the bar and listeners untouched.
            if (endCal == null) return;
            binding.processBar.setCalendar(endCal);
            binding.processBar.refresh();
            // Example: playPosition 9 of 10 frames gives true, passed as isPreLoad; isFORWARD is
            // true while playing.
            boolean last = playPosition >= entityCount - 1;
            for (MapProgressListener l : listeners) {
                l.onTimeRangeSelected(MapProgressCard.this, endCal, -1f, !paused, last, "");
            }
        }

        @Override
        public void onLoading(boolean isLoading) {
            // Cached for isLoading().
            loading = isLoading;
            int v = isLoading ? View.VISIBLE : View.GONE;
            binding.loading.setVisibility(v);
            binding.tvLoading.setVisibility(v);
            for (MapProgressListener l : listeners) l.onLoadingChanged(isLoading);
        }
    };

    public MapProgressCard(@NonNull Context context) {
        this(context, null);
    }

    public MapProgressCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = MapProgressViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.progressPlayButton.setOnClickListener(v -> {
            // Read before setPause flips paused: a tap while playing marks a user pause, a tap
            // while paused clears it.
            pausedByUser = !paused;
            setPause(!paused);
        });
        binding.btn2h.setOnClickListener(v -> switchLayer(0));
        binding.btn48h.setOnClickListener(v -> switchLayer(2));
        binding.processBar.setOnEventListener(new MapProgress.OnEventListener() {
            @Override
            public void onRelease() {
                // On release the bar's current calendar is reported, with -1 in place of an x
                // value.
                for (MapProgressListener l : listeners) {
                    l.onTimeSelected(MapProgressCard.this, binding.processBar.getCalendar(), -1f);
                }
            }

            @Override
            public void onMove(@Nullable Calendar cal, float x) {
                // Dragging always pauses playback but leaves pausedByUser alone, so onResume can
                // start playback again.
                setPause(true);
                showNearestFrame(cal);
                for (MapProgressListener l : listeners) {
                    // Drag reports carry the bar x and false for both the forward and last-frame
                    // flags.
                    l.onTimeRangeSelected(MapProgressCard.this, cal, x, false, false, "");
                }
            }

            @Override
            public void onPointer(@Nullable Calendar cal, float x) {
            }
        });
        MapImageService.getInstance().addImplementListener(imageListener);
        // Sets the lock for the initial layerType 0.
        changePermissionViewShow();
    }

    /** Shows the VIP badge on the card. */
    public void vipStyle(boolean vip) {
        binding.ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    /** The checker decides whether a tap on the 2 h (index 0) or 48 h (index 1) button may switch the layer. */
    public void setLayerSwitchChecker(@Nullable MapRangeChecker checker) {
        rangeChecker = checker;
    }

    private void switchLayer(int type) {
        // Layer types 0 and 2 map to button indices 0 and 1; a refusal leaves the highlight, the
        // lock and the listeners untouched.
        if (rangeChecker != null && !rangeChecker.accepts(type, type == 0 ? 0 : 1)) return;
        showNewTimeChangeLayout(type);
        changePermissionViewShow();
        for (MapProgressListener l : listeners) l.onProgressChanged(type);
    }

    /** Shows the frame nearest to the dragged time (frame times are epoch seconds before the zone shift). */
    private void showNearestFrame(@Nullable Calendar cal) {
        if (cal == null) return;
        List<ImageEntity> entities = ImageCache.getInstance().getSortedEntities();
        ImageEntity best = null;
        int bestIndex = -1;
        // Linear scan for the smallest distance; strict < keeps the earliest of equal matches and
        // null entries are skipped. Example: a frame time of 1,000 s with tzShift 28,800 s is
        // compared as 29,800,000 ms.
        long bestDev = Long.MAX_VALUE;
        for (int i = 0; i < entities.size(); i++) {
            ImageEntity e = entities.get(i);
            if (e == null) continue;
            long dev = Math.abs(cal.getTimeInMillis() - (e.getTime() + tzShift) * 1000);
            if (dev < bestDev) {
                bestDev = dev;
                best = e;
                bestIndex = i;
            }
        }
        // No usable frame in the cache means nothing is shown.
        if (best == null) return;
        MapImageService.getInstance().selectFrame(best, -1);
        MapImageService.getInstance().applyEntity(best, bestIndex, entities.size(),
                MapDataService.getInstance().getCurrentZoomLevel(), true, -1);
    }

    /** Sets the span of the timeline from a layer model (start time in epoch seconds). */
    public void setMapProgressMode(@NonNull LayerModel model) {
        layerType = model.getLayerType();
        // The model's start time is in epoch seconds, hence the multiplication by 1000.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        start.setTimeInMillis(model.getStartTime() * 1000);
        binding.processBar.setLastCalendar(start);
        binding.processBar.setForecastDuration(model.getDuration());
        binding.processBar.refresh();
    }

    /** Highlights the 2 h (0) or 48 h (2) button. */
    public void showNewTimeChangeLayout(int type) {
        // getCurrentProgressType and the lock check follow the highlighted button through this
        // field.
        layerType = type;
        binding.layoutTimeChange.setVisibility(View.VISIBLE);
        binding.btn2h.setSelected(type == 0);
        binding.btn48h.setSelected(type == 2);
    }

    public void drawTime(boolean draw) {
        binding.processBar.setDrawTime(draw);
    }

    public boolean getDrawPointer() {
        return drawPointer;
    }

    public void setDrawPointer(boolean drawPointer) {
        this.drawPointer = drawPointer;
        binding.processBar.setDrawPointer(drawPointer);
    }

    public boolean getTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
        binding.processBar.setTouchEnable(touchEnable);
    }

    @Override
    public boolean isPause() {
        return paused;
    }

    @Override
    public void initSuccess(@NonNull Function0<Unit> block) {
        // Posted rather than run inline, so the block runs on the UI thread after the current
        // message.
        post(block::invoke);
    }

    @Override
    public void isPreferentialSku(boolean isPreferentialSku) {
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getCurrentProgressType() {
        return layerType;
    }

    @NonNull
    @Override
    public View root() {
        return this;
    }

    @Override
    public boolean isNeedShowProgressTime() {
        return true;
    }

    @Override
    public void setCardEnable(boolean enable) {
        binding.progressPlayButton.setEnabled(enable);
        // Turns off both the play button and dragging on the bar.
        setTouchEnable(enable);
    }

    @Override
    public void onPause() {
        // Pauses the service only; paused, the icon and pausedByUser stay as they are, so onResume
        // restarts playback unless the user had paused it.
        MapImageService.getInstance().setPaused(true);
    }

    @Override
    public void onResume() {
        if (!pausedByUser) setPause(false);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in the constructor and drops every MapProgressListener.
        MapImageService.getInstance().removeImplementListener(imageListener);
        listeners.clear();
    }

    @Override
    public void setTzshift(long tzshift) {
        tzShift = tzshift;
    }

    @Override
    public void setPause(boolean isPause) {
        paused = isPause;
        // The icon shows what a tap will do: the play icon while paused, the pause icon while
        // playing.
        binding.progressPlayButton.setImageResource(isPause ? R.drawable.progress_play : R.drawable.progress_pause);
        if (isPause) {
            MapImageService.getInstance().setPaused(true);
        } else {
            MapImageService.getInstance().playAnimation();
            MapImageService.getInstance().startAnimation();
        }
    }

    @Override
    public void showGuideLottie() {
    }

    @Override
    public void setIsPauseByUser(boolean isBtnClick) {
        // Lets a caller set the flag that onResume reads.
        pausedByUser = isBtnClick;
    }

    /** The lock over the bar shows while the current layer is a paid one the user has no right to. */
    @Override
    public void changePermissionViewShow() {
        // The toggle is looked up by layer type; a disabled type shows the lock.
        boolean locked = !FeatureToggles.getInstance().isEnabled(layerType);
        binding.permissionViewWrapper.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void userLogin(boolean loginState) {
        // A login change can change the user's rights, so the lock is evaluated again.
        changePermissionViewShow();
    }

    @Override
    public void addOnEventListener(@Nullable MapProgressListener sourceListener) {
        // Null is ignored; duplicates are not filtered, so a listener added twice is notified
        // twice.
        if (sourceListener != null) listeners.add(sourceListener);
    }

    @Nullable
    @Override
    public TextView getProgressTime() {
        return null;
    }
}

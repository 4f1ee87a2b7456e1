/*
 * Receives interaction hooks from views, checkable buttons, radio groups, dialogs, list items,
 * seek bars, fragments and web views, and writes a short debug line through AppLog naming the
 * event and the target's class. Most methods are aliases that pass their arguments on to one
 * tracking method per event kind. The touch and progress hooks do nothing, and the web view hooks
 * load the given URL instead of logging it.
 */
package tracking;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.alnenor.utils.AppLog;

/**
 * Hooks that views, dialogs, web views and fragments call on user interaction. Events are only
 * written to the app log; the web view hooks also load the URL they are given.
 */
public final class ClickTracker {

    private static final String TAG = "ClickTracker";

    private ClickTracker() {
    }

    /**
     * Writes the event text followed by the target's simple class name, or "null" when there is no
     * target, so a null target never throws here; e.g. log("focus true", a Button) writes "focus
     * true Button".
     */
    private static void log(String event, Object target) {
        AppLog.logDebug(TAG, event + " " + (target == null ? "null" : target.getClass().getSimpleName()));
    }

    /**
     * Every View click alias below ends here, so click logging changes in one place.
     */
    public static void trackViewClick(View view) {
        log("click", view);
    }

    public static void trackClick(View view) {
        trackViewClick(view);
    }

    public static void trackViewOnClick(View view) {
        trackViewClick(view);
    }

    public static void track(View view) {
        trackViewClick(view);
    }

    public static void onClick(View view) {
        trackViewClick(view);
    }

    public static void recordClick(View view) {
        trackViewClick(view);
    }

    public static void onViewClick(View view) {
        trackViewClick(view);
    }

    public static void click(View view) {
        trackViewClick(view);
    }

    public static void onViewClicked(View view) {
        trackViewClick(view);
    }

    public static void trackClickEvent(View view) {
        trackViewClick(view);
    }

    public static void clickCheck(View view) {
        trackViewClick(view);
    }

    /**
     * Shared by the checked-change aliases below; the new state comes first, e.g. "checked false
     * CheckBox".
     */
    public static void trackCheckedChanged(CompoundButton button, boolean isChecked) {
        log("checked " + isChecked, button);
    }

    public static void trackCheckedChange(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    public static void trackSwitchChange(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    public static void trackToggle(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    public static void trackChecked(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    public static void trackCheckChange(CompoundButton button, boolean isChecked) {
        trackCheckedChanged(button, isChecked);
    }

    /**
     * The RadioGroup overload logs the id of the newly checked button, which RadioGroup reports as
     * -1 when the group is cleared.
     */
    public static void trackCheckedChange(RadioGroup group, int checkedId) {
        log("radio " + checkedId, group);
    }

    public static void trackRadioChange(RadioGroup group, int checkedId) {
        trackCheckedChange(group, checkedId);
    }

    /**
     * which is the dialog's button constant or the clicked item's index, as
     * DialogInterface.OnClickListener passes it.
     */
    public static void trackDialogClick(DialogInterface dialog, int which) {
        log("dialog button " + which, dialog);
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        trackDialogClick(dialog, which);
    }

    /**
     * The log line names the parent list and the clicked position.
     */
    public static void trackItemClick(AdapterView<?> parent, View view, int position, long id) {
        log("item " + position, parent);
    }

    public static void trackFocusChange(View view, boolean hasFocus) {
        log("focus " + hasFocus, view);
    }

    /**
     * A null seek bar is logged with progress 0 instead of being dereferenced.
     */
    public static void trackStopTrackingTouch(SeekBar seekBar) {
        log("seek " + (seekBar == null ? 0 : seekBar.getProgress()), seekBar);
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
        trackStopTrackingTouch(seekBar);
    }

    public static void trackTouchEvent(MotionEvent event) {
    }

    public static void recordTouch(MotionEvent event) {
        trackTouchEvent(event);
    }

    /** Loads the URL (or javascript: call) into the web view. */
    public static void loadUrl(WebView webView, String url) {
        // A missing web view or a missing URL makes the call do nothing instead of throwing.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /** A link the page navigates to: loaded into the same web view. */
    public static void trackUrlLoad(WebView webView, String url) {
        // Unlike the other track methods, this one writes no log line; the link is only loaded.
        loadUrl(webView, url);
    }

    public static void trackProgress(Object client, WebView webView, int progress) {
    }

    public static void reportProgress(Object client, WebView webView, int progress) {
        trackProgress(client, webView, progress);
    }

    /**
     * Fragments are typed as Object, so any fragment class can call the resume, pause, hidden and
     * visibility hooks; each one logs the event with the fragment's class name.
     */
    public static void trackFragmentResume(Object fragment) {
        log("resume", fragment);
    }

    public static void onFragmentResume(Object fragment) {
        trackFragmentResume(fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        log("pause", fragment);
    }

    public static void onFragmentPause(Object fragment) {
        trackFragmentPause(fragment);
    }

    public static void trackHiddenChanged(Object fragment, boolean hidden) {
        log("hidden " + hidden, fragment);
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        trackHiddenChanged(fragment, hidden);
    }

    public static void trackUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        log("visible " + isVisibleToUser, fragment);
    }

    public static void onFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        trackUserVisibleHint(fragment, isVisibleToUser);
    }
}

/*
 * Reports one-day free-trial events through TrackEventHelper, each call passing the AppInitializer
 * context and a fixed event name. The events cover the trial offer popup, its entry point, the
 * in-trial popup and the trial-end popup. Only onFreeTrialGetSuccess adds an attribute; every
 * other method sends a bare event name. No state is held besides the singleton INSTANCE.
 */
package analytics;

import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;
import kotlin.TuplesKt;

public final class FreeTrialTracker {

    @NonNull
    public static final FreeTrialTracker INSTANCE = new FreeTrialTracker();

//    免费试用领取成功; type:领取类型
    public static void onFreeTrialGetSuccess(boolean manual) {
        // The boolean becomes the type attribute: true sends "manual" and false sends "auto", so
        // the attribute is never null and has no third value.
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(),"1day_free_trial_get_success", kotlin.collections.MapsKt.mapOf(TuplesKt.to("type", manual ? "manual" : "auto"))
        );
    }

    /**
     * This is a separate event from onFreeTrialGetSuccess. Recording both the popup action and the
     * success takes two calls.
     */
    public static void onFreeTrialPopupAutoGet() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_free_trial_popup_auto_get");
    }

    public static void onFreeTrialPopupClickClose() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_free_trial_popup_click_close");
    }

    public static void onFreeTrialPopupClickGet() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_free_trial_popup_click_get");
    }

    /**
     * Trial-end and trying events are plain names with no attributes, unlike the success event.
     */
    public static void onTrialEndPopupClickClose() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trial_end_popup_click_close");
    }

    public static void onFreeTrialEntryClick() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_free_trial_entry_click");
    }

    public static void onFreeTrialPopupShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_free_trial_popup_show");
    }

    public static void onTrialEndPopupClickPay() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trial_end_popup_click_pay");
    }

    public static void onTrialEndPopupShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trial_end_popup_show");
    }

    public static void onTryingEntryClick() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trying_entry_click");
    }

    public static void onTryingPopupShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trying_popup_show");
    }

    public static void onTryingPopupClickClose() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trying_popup_click_close");
    }

    public static void onTryingPopupClickPay() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"1day_trying_popup_click_pay");
    }
}

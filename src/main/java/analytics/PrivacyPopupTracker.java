/*
 * Records privacy-consent and auto-subscription check popup events through TrackEventHelper, using
 * the AppInitializer context. onCheckAutoSubPopupClick sends the click action plus a mask value
 * derived from the page name, while onPrivacyPopupClick sends only the action. Each $default
 * variant substitutes an empty string for every argument flagged in its bit mask before
 * forwarding.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;
import kotlin.TuplesKt;

public final class PrivacyPopupTracker {

    @NonNull
    public static final String AGREE = "agree";

    @NonNull
    public static final String REJECT = "reject";

    @NonNull
    public static final String CLOSE = "close";
    @NonNull
    public static final PrivacyPopupTracker INSTANCE = new PrivacyPopupTracker();

//    检查自动订阅弹窗点击; defaultFlags 中置位的参数使用默认值
    public static void onCheckAutoSubPopupClick$default(PrivacyPopupTracker privacyPopupTracker, String action, String pageName, int defaultFlags, Object marker) {
        // Bit 1 blanks the action and bit 2 blanks the page name. A blank page name then maps to
        // an empty mask.
        if ((defaultFlags & 1) != 0) {
            action = "";
        }
        if ((defaultFlags & 2) != 0) {
            pageName = "";
        }
        privacyPopupTracker.onCheckAutoSubPopupClick(action, pageName);
    }


    public static void onCheckAutoSubPopupClick(@Nullable String action, @Nullable String pageName) {
        // This is set to "mask" for exactly three page names. Every other name, including null,
        // gives an empty string.
        String mask;
        if (pageName != null) {
            // The hash code selects a case, and the equals check inside each case stops a
            // different string with the same hash from counting as a match.
            switch (pageName.hashCode()) {
                case -1559992284:
                    if (pageName.equals("popups_3hmap_rain")) {
                        mask = "mask";
                        break;
                    }
                    mask = "";
                    break;
                case 244179496:
                    if (pageName.equals("mask_48hmap_rain")) {
                        mask = "mask";
                        break;
                    }
                    mask = "";
                    break;
                case 1703542111:
                    if (pageName.equals("mask_3hmap_rain")) {
                        mask = "mask";
                        break;
                    }
                    mask = "";
                    break;
                default:
                    mask = "";
            }
        } else {
            mask = "";
        }

        // The action goes in as given, so a null action stays null in the map. The mask attribute
        // is present on every call.
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "check_auto_sub_popup_click", kotlin.collections.MapsKt.mapOf(TuplesKt.to("click_type", action), TuplesKt.to("mask", mask)));

    }

    public static void onCheckAutoSubPopupShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"check_auto_sub_popup_show");
    }

    public static void onPrivacyPopupClick(@Nullable String action) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "privacy_popup_click", kotlin.collections.MapsKt.mapOf(TuplesKt.to("click_type", action)));
    }

    public static void onPrivacyPopupClick$default(PrivacyPopupTracker privacyPopupTracker, String action, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            action = "";
        }
        privacyPopupTracker.onPrivacyPopupClick(action);
    }


    public static void onPrivacyPopupShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"privacy_popup_show");
    }
}

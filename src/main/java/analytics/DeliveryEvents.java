/*
 * Sends delivery address and parcel events by name, with the application context from
 * AppInitializer. None carries attributes, and nothing is kept between calls.
 */
package analytics;

import androidx.annotation.Nullable;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;

public final class DeliveryEvents {

    @Nullable
    public static final DeliveryEvents INSTANCE = new DeliveryEvents();

    /**
     * Each static method passes one fixed event name to trackEvent.
     */
    public static void logClickLightupMe() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "click_lightup_me");
    }

    public static void logMeClickMyParcel() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "me_click_my_parcel");
    }

    public static void logFillAddressOnPopup() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "fill_delivery_address_on_popup");
    }

    public static void logPaidSuccessPopupPhysical() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "paid_success_popup_show_with_physical_goods");
    }

    public static void logLaterFillDeliveryOnPopup() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "later_to_fill_delivery_on_popup");
    }
}

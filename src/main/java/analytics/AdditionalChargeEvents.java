/*
 * Sends analytics events for the extra-chat purchase page to TrackEventHelper. Some events go by
 * name alone. The rest carry a HashMap of string attributes and the application context from
 * AppInitializer. Each logging method has a $default companion: mask bits choose which arguments
 * become 0 or an empty string before it delegates. The type attribute comes from getChargeType,
 * which reads the current user's membership each time, so two calls can report different values.
 * No state is kept between calls.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;
import com.alnenor.util.UserManager;

import java.util.HashMap;

/**
 * All logging methods are static, and INSTANCE is the reference that the $default companions and
 * ChatEvents call them through.
 */
public final class AdditionalChargeEvents {

    @Nullable
    public static final AdditionalChargeEvents INSTANCE = new AdditionalChargeEvents();

    /**
     * Only the event name goes to trackEventSimple, with no context or attributes.
     */
    public static void logMeAdditionalChat() {
        TrackEventHelper.trackEventSimple("me_additional_chat");
    }

    /**
     * Example: num 3 and price "6.00" send num "3" and price "6.00". A null num sends "null", not
     * "0".
     */
    public static void logChargeClick(@NonNull Integer num, @NonNull String price) {
        // Both values pass through String.valueOf, so a null price is sent as the text "null".
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));
        hashMap.put("price", String.valueOf(price));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "additional_chat_charge_page_click_charge",
                hashMap
        );
    }

    /**
     * Default-argument bridge. Mask bit 1 sets num to 0 and bit 2 sets price to an empty string; obj
     * is not read. Mask 3 logs num "0" and an empty price.
     */
    public static /* synthetic */ void logChargeClick$default(AdditionalChargeEvents additionalChargeEvents, Integer num, String price,
                                                             int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = Integer.valueOf(0);
        }
        if ((mask & 2) != 0) {
            price = "";
        }
        additionalChargeEvents.logChargeClick(num, price);
    }

    /**
     * Example: num 5 sends num "5", and a null num sends "null".
     */
    public static void logChargeNumClick(@NonNull Integer num) {
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "additional_chat_charge_page_click_num",
                hashMap
        );
    }

    /**
     * Only mask bit 1 is read, and it replaces num with 0, so mask 1 logs num "0". The obj
     * argument is not used.
     */
    public static /* synthetic */ void logChargeNumClick$default(AdditionalChargeEvents additionalChargeEvents, Integer num,
                                                                int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = Integer.valueOf(0);
        }
        additionalChargeEvents.logChargeNumClick(num);
    }

    /**
     * The map carries one type attribute, taken from getChargeType at call time.
     */
    public static void logNumPopupClick(@NonNull String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("type", getChargeType());

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "additional_chat_charge_page_num_popup_click",
                hashMap
        );
    }

    /**
     * Mask bit 1 sets str to an empty string before delegating.
     */
    public static /* synthetic */ void logNumPopupClick$default(AdditionalChargeEvents additionalChargeEvents, String str, int mask,
                                                               Object obj) {
        if ((mask & 1) != 0) {
            str = "";
        }
        additionalChargeEvents.logNumPopupClick(str);
    }

    /**
     * String.valueOf leaves non-null strings unchanged and turns null into "null".
     */
    public static void logRechargeSuccess(@NonNull String orderPrice, @NonNull String payType) {
        HashMap hashMap = new HashMap();
        hashMap.put("order_price", String.valueOf(orderPrice));
        hashMap.put("pay_type", String.valueOf(payType));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "recharge_chat_additional_success",
                hashMap
        );
    }

    /**
     * Bit 1 empties orderPrice and bit 2 empties payType, so mask 3 logs both as empty strings.
     */
    public static /* synthetic */ void logRechargeSuccess$default(AdditionalChargeEvents additionalChargeEvents, String orderPrice,
                                                                 String payType, int mask, Object obj) {
        if ((mask & 1) != 0) {
            orderPrice = "";
        }
        if ((mask & 2) != 0) {
            payType = "";
        }
        additionalChargeEvents.logRechargeSuccess(orderPrice, payType);
    }

    /**
     * Example: num 2 logs num "2" with the page event.
     */
    public static void logChargePage(@NonNull Integer num) {
        HashMap hashMap = new HashMap();
        hashMap.put("num", String.valueOf(num));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "additional_chat_charge_page",
                hashMap
        );
    }

    /**
     * Mask bit 1 replaces num with 0 before delegating.
     */
    public static /* synthetic */ void logChargePage$default(AdditionalChargeEvents additionalChargeEvents, Integer num,
                                                             int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = Integer.valueOf(0);
        }
        additionalChargeEvents.logChargePage(num);
    }

    /**
     * Returns "additional" when UserManager reports the current user as svip and "svip" otherwise.
     * ChatEvents reads this same value for its type attributes.
     */
    @Nullable
    public static String getChargeType() {
        return UserManager.Companion.getInstance().isSvip() ? "additional" : "svip";
    }
}

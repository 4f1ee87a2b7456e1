/*
 * Sends coupon analytics events through TrackEventHelper, passing the application context from
 * AppInitializer on every call. Methods that take both an amount and a discount code attach them
 * under the keys coupon_price and coupon_name. The two expiring-coupon methods attach only
 * coupon_price, and the remaining methods send a bare event name. Each $default variant reads a
 * bit mask, replaces each flagged argument with 0.0 or the empty string, and then forwards to the
 * matching event method. Apart from the singleton INSTANCE, no state is kept.
 */
package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.TrackEventHelper;
import kotlin.TuplesKt;

public final class CouponTracker {

    /**
     * Every tracking method is static, so this instance carries no fields of its own.
     */
    @NonNull
    public static final CouponTracker INSTANCE = new CouponTracker();

//    优惠券页面点击使用; amount:优惠券金额, discountCode:优惠券名称
    public static void onCouponPageClickUse(@Nullable Double amount, @Nullable String discountCode) {
        // The amount goes into the map unchanged, so a null amount stays null. String.valueOf
        // turns a null discountCode into the four-character text "null", while an empty code stays
        // empty. Every two-argument method below repeats the same conversion.
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_page_click_use", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券页面显示
    public static void onCouponPageShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"coupon_page_show");
    }

//    优惠券购买弹窗关闭; amount:优惠券金额, discountCode:优惠券名称
    public static void onPayPopupClickClose(@Nullable Double amount, @Nullable String discountCode) {
        // This method shares its key pair and null handling with onCouponPageClickUse. Only the
        // event name separates close, pay and show in the methods that follow.
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_pay_popup_click_close", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券购买弹窗点击购买; amount:优惠券金额, discountCode:优惠券名称
    public static void onPayPopupClickPay(@Nullable Double amount, @Nullable String discountCode) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_pay_popup_click_pay", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券购买弹窗显示; amount:优惠券金额, discountCode:优惠券名称
    public static void onPayPopupShow(@Nullable Double amount, @Nullable String discountCode) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_pay_popup_show", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券使用弹窗关闭; amount:优惠券金额, discountCode:优惠券名称
    public static void onPopupClickClose(@Nullable Double amount, @Nullable String discountCode) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_popup_click_close", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券使用弹窗点击使用; amount:优惠券金额, discountCode:优惠券名称
    public static void onPopupClickUse(@Nullable Double amount, @Nullable String discountCode) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_popup_click_use", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券使用弹窗显示; amount:优惠券金额, discountCode:优惠券名称
    public static void onPopupShow(@Nullable Double amount, @Nullable String discountCode) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "coupon_popup_show", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount), TuplesKt.to("coupon_name", String.valueOf(discountCode))));
    }

//    优惠券资格
    public static void onCouponQualified() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"coupon_qualified");
    }

//    个人中心优惠券点击
    public static void onMeCouponClick() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(),"me_coupon_click");
    }

//    个人中心优惠券即将到期点击; amount:优惠券金额
    public static void onMeCouponExpiringClick(@Nullable Double amount) {
        // Only the price is attached here; the expiring-coupon events carry no coupon_name key.
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "me_coupon_expiring_access_click", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount)));
    }

//    个人中心优惠券即将到期显示; amount:优惠券金额
    public static void onMeCouponExpiringShow(@Nullable Double amount) {
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "me_coupon_expiring_access_show", kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("coupon_price", amount)));
    }

//    默认参数: defaultFlags 中置位的参数使用默认值
    public static void onCouponPageClickUse$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        // Bit 1 selects the amount default and bit 2 selects the name default. For example,
        // defaultFlags 3 replaces both, giving 0.0 and "". A value of 2 keeps the passed amount
        // and blanks only the name.
        if ((defaultFlags & 1) != 0) {
            // A defaulted amount is sent as 0.0, never as null.
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            // The empty string passes through String.valueOf unchanged, so the event carries an
            // empty coupon_name rather than "null".
            discountCode = "";
        }
        // The target method is static, so the tracker argument is never dereferenced and has no
        // effect on which event is sent.
        tracker.onCouponPageClickUse(amount, discountCode);
    }

    /**
     * This uses the same flag layout as onCouponPageClickUse$default, as do the five two-argument
     * variants after it: bit 1 for amount, bit 2 for discountCode.
     */
    public static void onPayPopupClickClose$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPayPopupClickClose(amount, discountCode);
    }

    public static void onPayPopupClickPay$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPayPopupClickPay(amount, discountCode);
    }

    public static void onPayPopupShow$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPayPopupShow(amount, discountCode);
    }

    public static void onPopupClickClose$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPopupClickClose(amount, discountCode);
    }

    public static void onPopupClickUse$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPopupClickUse(amount, discountCode);
    }

    public static void onPopupShow$default(CouponTracker tracker, Double amount, String discountCode, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        if ((defaultFlags & 2) != 0) {
            discountCode = "";
        }
        tracker.onPopupShow(amount, discountCode);
    }

    /**
     * Only bit 1 is read, because this event has only an amount. For example, flags 1 turns any
     * passed amount into 0.0, and bit 2 is ignored.
     */
    public static void onMeCouponExpiringClick$default(CouponTracker tracker, Double amount, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        tracker.onMeCouponExpiringClick(amount);
    }

    /**
     * Same single-bit rule as onMeCouponExpiringClick$default.
     */
    public static void onMeCouponExpiringShow$default(CouponTracker tracker, Double amount, int defaultFlags, Object marker) {
        if ((defaultFlags & 1) != 0) {
            amount = Double.valueOf(0.0);
        }
        tracker.onMeCouponExpiringShow(amount);
    }
}

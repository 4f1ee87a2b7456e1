package analytics;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import app.AppInitializer;
import com.alnenor.util.NotificationPermissionDialogs;
import com.alnenor.util.PermissionHelper;
import com.alnenor.util.TrackEventHelper;

import java.util.HashMap;

/**
 * Onboarding guide and user identity events.
 */
public final class OnboardingEvents {

    @Nullable
    public static final OnboardingEvents INSTANCE = new OnboardingEvents();

    /**
     * When str2 is null or empty, the name comes from the page order str: "1" forecast, "2" noti,
     * "3" payment, "4" permission, anything else or null "other". A non-empty str2 is sent
     * unchanged. Example: str "3" with str2 "" gives name "payment".
     */
    public static void logIntroduceGuideShow(@NonNull String str, @NonNull String str2, @NonNull String str3) {
        String pageName;
        HashMap hashMap = new HashMap();
        String defaultName = "other";
        String givenName = "";
        if (str2 != null) {
            givenName = str2;
        }
        if (givenName.length() == 0) {
            if (str != null) {
                switch (str) {
                    case "1":
                        pageName = "forecast";
                        break;
                    case "2":
                        pageName = "noti";
                        break;
                    case "3":
                        pageName = "payment";
                        break;
                    case "4":
                        pageName = "permission";
                        break;
                    default:
                        pageName = defaultName;
                        break;
                }
            } else {
                pageName = defaultName;
            }
            str2 = pageName;
        }
        // page_order keeps the raw order, so a null order is sent as "null" while its name falls
        // back to "other".
        hashMap.put("page_order", String.valueOf(str));
        hashMap.put("sku_id", String.valueOf(str3));
        hashMap.put("name", str2);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_show",
                hashMap
        );
    }

    /**
     * Only str3 has a default, an empty string, so a defaulted call sends an empty sku_id rather
     * than "null".
     */
    public static void logIntroduceGuideShow(@NonNull String str, @NonNull String str2) {
        logIntroduceGuideShow(str, str2, "");
    }

    /**
     * Same name fallback as logIntroduceGuideShow, without sku_id. Keep both switch tables the
     * same.
     */
    public static void logIntroduceGuideNext(@NonNull String str, @NonNull String str2) {
        String pageName;
        HashMap hashMap = new HashMap();
        String defaultName = "other";
        String givenName = "";
        if (str2 != null) {
            givenName = str2;
        }
        if (givenName.length() == 0) {
            if (str != null) {
                switch (str) {
                    case "1":
                        pageName = "forecast";
                        break;
                    case "2":
                        pageName = "noti";
                        break;
                    case "3":
                        pageName = "payment";
                        break;
                    case "4":
                        pageName = "permission";
                        break;
                    default:
                        pageName = defaultName;
                        break;
                }
            } else {
                pageName = defaultName;
            }
            str2 = pageName;
        }
        hashMap.put("page_order", String.valueOf(str));
        hashMap.put("name", str2);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_next",
                hashMap
        );
    }

    public static void logIntroduceGuideNext(@NonNull String str) {
        // Defaulting str2 to an empty string makes the name come from the page order.
        logIntroduceGuideNext(str, "");
    }

    /**
     * Parameters come in notification, location order, while the map is filled location first.
     * Each is sent as "on" or "off".
     */
    public static void logIntroduceGuidePermissionEnd(boolean notificationEnabled, boolean locationEnabled) {
        HashMap hashMap = new HashMap();
        hashMap.put("location_status", locationEnabled ? "on" : "off");
        hashMap.put("noti_status", notificationEnabled ? "on" : "off");

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_permission_end",
                hashMap
        );
    }

    public static void logIntroduceGuidePermissionClick(@NonNull String str) {
        HashMap hashMap = new HashMap();
        // Null becomes an empty string here, unlike the String.valueOf attributes that send
        // "null".
        String str2 = str == null ? "" : str;
        hashMap.put("click", str2);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_permission_click",
                hashMap
        );
    }

    /**
     * skuId is a primitive int, so sku_id is always a number string and never "null".
     */
    public static void logIntroduceGuidePayment(@NonNull String str, int skuId) {
        HashMap hashMap = new HashMap();
        String str2 = str == null ? "" : str;
        hashMap.put("type", str2);
        hashMap.put("sku_id", String.valueOf(skuId));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_payment",
                hashMap
        );
    }

    // --- 用户身份事件 ---

    /**
     * 记录用户身份曝光事件
     */
    public static void logUserIdentityShow() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "user_identity_show");
    }

    /**
     * 记录用户身份弹窗曝光事件
     */
    public static void logUserIdentityShow770() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "user_identity_show_770");
    }

    /**
     * 记录用户选择身份类型的事件
     *
     * @param str 用户选择的身份标识
     */

    public static void logUserIdentityClick(@NonNull String str) {
        // A null identity is sent as the text "null".
        HashMap hashMap = new HashMap();
        hashMap.put("identity", String.valueOf(str));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "user_identity_click_770",
                hashMap
        );
    }

    public static void logUserIdentityOnboard() {
        // Any exception from the permission checks or the tracking call is caught and printed, so
        // a failure drops only this event and never reaches the caller.
        try {
            HashMap hashMap = new HashMap();
            // push_type is "1" when notifications are enabled. location_type is "1" only when
            // hasFineLocationPermission returns true, otherwise "0".
            hashMap.put("push_type", NotificationPermissionDialogs.isNotificationEnabled(AppInitializer.getContext()) ? "1" : "0");

            PermissionHelper permissionHelper = new PermissionHelper(AppInitializer.getContext());
            hashMap.put("location_type", !permissionHelper.hasFineLocationPermission() ? "0" : "1");

            TrackEventHelper.trackEventWithAttributes(
                    AppInitializer.getContext(),
                    "userIdentity_onboard",
                    hashMap
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录跳过用户身份事件
     */
    public static void logUserIdentitySkip770() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "user_identity_skip_770");
    }
}

/*
 * Records the onboarding guide and user identity steps. The guide show and next events fill a
 * missing page name from the page order with the same switch, so any change to that mapping must
 * be made in both methods. Permission events report on/off or 1/0 flags, and
 * logUserIdentityOnboard reads the live permission state when called. Identity events are mostly
 * bare names sent with the AppInitializer context. The shorter overloads fill the trailing
 * arguments with an empty string.
 */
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
     * When name is null or empty, the name comes from pageOrder: "1" forecast, "2" noti,
     * "3" payment, "4" permission, anything else or null "other". A non-empty name is sent
     * unchanged. Example: pageOrder "3" with name "" gives name "payment".
     */
    public static void logIntroduceGuideShow(@NonNull String pageOrder, @NonNull String name, @NonNull String skuId) {
        String pageName;
        HashMap hashMap = new HashMap();
        String defaultName = "other";
        // givenName exists only for the emptiness test: a null name counts as empty, so it is
        // replaced as well.
        String givenName = "";
        if (name != null) {
            givenName = name;
        }
        if (givenName.length() == 0) {
            if (pageOrder != null) {
                // A String switch compares with equals, so values such as "01" or " 1" fall
                // through to "other".
                switch (pageOrder) {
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
            name = pageName;
        }
        // page_order and sku_id go through String.valueOf, so null becomes "null". name can't be
        // null here, because a null or empty name was replaced above.
        hashMap.put("page_order", String.valueOf(pageOrder));
        hashMap.put("sku_id", String.valueOf(skuId));
        hashMap.put("name", name);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_show",
                hashMap
        );
    }

    /**
     * Only skuId has a default, an empty string, so a defaulted call sends an empty sku_id rather
     * than "null".
     */
    public static void logIntroduceGuideShow(@NonNull String pageOrder, @NonNull String name) {
        logIntroduceGuideShow(pageOrder, name, "");
    }

    /**
     * Uses the same name fallback as logIntroduceGuideShow, without sku_id. Example: pageOrder "2"
     * with a null name gives name "noti".
     */
    public static void logIntroduceGuideNext(@NonNull String pageOrder, @NonNull String name) {
        String pageName;
        HashMap hashMap = new HashMap();
        String defaultName = "other";
        String givenName = "";
        if (name != null) {
            givenName = name;
        }
        if (givenName.length() == 0) {
            if (pageOrder != null) {
                switch (pageOrder) {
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
            name = pageName;
        }
        hashMap.put("page_order", String.valueOf(pageOrder));
        hashMap.put("name", name);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_next",
                hashMap
        );
    }

    /**
     * Example: pageOrder "4" logs name "permission".
     */
    public static void logIntroduceGuideNext(@NonNull String pageOrder) {
        // Defaulting name to an empty string makes the name come from the page order.
        logIntroduceGuideNext(pageOrder, "");
    }

    /**
     * The parameters come notification first, then location, while the map sets location_status
     * first. Example: (true, false) gives noti_status "on" and location_status "off".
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

    public static void logIntroduceGuidePermissionClick(@NonNull String click) {
        HashMap hashMap = new HashMap();
        // A null click is sent as an empty string rather than "null".
        String clickValue = click == null ? "" : click;
        hashMap.put("click", clickValue);

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "introduce_guide_permission_click",
                hashMap
        );
    }

    /**
     * A null type is sent as an empty string. skuId is a primitive int, so it is always a number;
     * for example, 12 gives "12".
     */
    public static void logIntroduceGuidePayment(@NonNull String type, int skuId) {
        HashMap hashMap = new HashMap();
        String typeValue = type == null ? "" : type;
        hashMap.put("type", typeValue);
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
     * @param identity 用户选择的身份标识
     */

    public static void logUserIdentityClick(@NonNull String identity) {
        HashMap hashMap = new HashMap();
        // A null identity is sent as "null".
        hashMap.put("identity", String.valueOf(identity));

        TrackEventHelper.trackEventWithAttributes(
                AppInitializer.getContext(),
                "user_identity_click_770",
                hashMap
        );
    }

    /**
     * Reads notification and fine location permission when called, with "1" for granted or enabled
     * and "0" otherwise. An Exception from these checks or from sending is printed and not
     * rethrown, so the caller carries on.
     */
    public static void logUserIdentityOnboard() {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("push_type", NotificationPermissionDialogs.isNotificationEnabled(AppInitializer.getContext()) ? "1" : "0");

            // A new PermissionHelper is built on each call from the application context.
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

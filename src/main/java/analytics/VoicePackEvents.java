/*
 * Sends voice pack show and click events for the banners, icon, page, membership page and error
 * page. Each goes by name alone through trackEventSimple, with no context or attributes. Nothing
 * is stored, and each call sends one fixed name.
 */
package analytics;

import androidx.annotation.Nullable;
import com.alnenor.util.TrackEventHelper;

public final class VoicePackEvents {

    @Nullable
    public static final VoicePackEvents INSTANCE = new VoicePackEvents();

    /**
     * The picview and maptab banners each have their own show and click names, so the two
     * placements are counted separately.
     */
    public static void logPicviewBannerClick() {
        TrackEventHelper.trackEventSimple("voicepack_picview_banner_click");
    }

    public static void logIconClick() {
        TrackEventHelper.trackEventSimple("voicepack_icon_click");
    }

    public static void logMaptabBannerClick() {
        TrackEventHelper.trackEventSimple("voicepack_maptab_banner_click");
    }

    public static void logPageCloseClick() {
        TrackEventHelper.trackEventSimple("voicepack_page_close_click");
    }

    public static void logPicviewBannerShow() {
        TrackEventHelper.trackEventSimple("voicepack_picview_banner_show");
    }

    public static void logMaptabBannerShow() {
        TrackEventHelper.trackEventSimple("voicepack_maptab_banner_show");
    }

    public static void logIconShow() {
        TrackEventHelper.trackEventSimple("voicepack_icon_show");
    }

    public static void logPageShow() {
        TrackEventHelper.trackEventSimple("voicepack_page_show");
    }

    /**
     * The membership page has its own show name, separate from the plain page show.
     */
    public static void logMembershipPageShow() {
        TrackEventHelper.trackEventSimple("voicepack_page_membership_page_show");
    }

    public static void logPageErrorShow() {
        TrackEventHelper.trackEventSimple("voicepack_page_error_show");
    }
}

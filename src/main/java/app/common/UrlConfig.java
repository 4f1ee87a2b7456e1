/*
 * Supplies the server addresses the app builds requests from: base hosts, fixed web pages, and
 * endpoint methods that join a host with a path. Most fields pass through host(), which swaps in a
 * server from the alnenor.server system property when one is set. The field initializers run once,
 * top to bottom, when the class is first used, so the property must be set before then. Endpoint
 * methods read the public host fields on every call, while the alias fields near the end copy
 * their values once at load. Several paths keep placeholders such as LANG, POS, {orderId} or
 * LON,LAT, which this class never fills in.
 */
package app.common;

import com.amap.api.maps.model.LatLng;
import com.alnenor.huawei.R;
import com.alnenor.util.AppUtils;
import com.alnenor.util.AppConstants;
import com.alnenor.util.UserManager;
import app.AppInitializer;

public class UrlConfig {
    /**
     * Replacement server on this machine: the system property alnenor.server (for example
     * http://127.0.0.1:8631). When it is set, host(url) puts it in place of the scheme and host of
     * every address here, keeping the path, so all hosts point at it.
     */
    public static String server() {
        String s = System.getProperty("alnenor.server");
        // An unset property and an empty one both mean no override. Trailing slashes are stripped
        // so that a path appended by host(), which starts with "/", does not produce a doubled
        // slash.
        return s == null || s.isEmpty() ? null : s.replaceAll("/+$", "");
    }

    public static String host(String url) {
        String s = server();
        if (s == null) return url;
        int i = url.indexOf('/', url.indexOf("://") + 3);
        return i < 0 ? s : s + url.substring(i);
    }

    /**
     * Each field initializer calls host() once, so the override is fixed for these values at class
     * load. Setting the property later changes only the methods that call host() themselves, such
     * as activityCertUrl and serviceAgreementUrl.
     */
    public static final String cncastUrl = host("https://cncast.weather-app.example/");
    public static String qqGraphHost = host("https://graph.qq.com/");

    /**
     * The constants named with DevHost or ProdHost, and zeroHomersHost, are plain literals that
     * skip host(). They keep their own address even when the override is set.
     */
    public static final String adDevHost = "https://ad-develop.dev-cluster.example";
    public static String aiH5Host = host("https://weather-ai.example/h5");
    public static final String starpluckerDevHost = "https://starplucker-develop.dev-cluster.example";
    public static final String wrapperDevHost = "https://wrapper-develop.dev-cluster.example";
    public static final String zeroHomersHost = "https://zero-homers.dev-cluster.example";
    public static final String autoRenewalPage = host("https://cdn-web.weather-app.example/flying-blade/formal/pages/weather/agreement/zh-cn/auto_renewal_android.html");
    public static final String h5ProdHost = "https://h5.weather-app.example";
    public static String inviteRankPage = host("https://weather-app.example/weather/invite_rank.html");
    public static final String abyssDevHost = "https://abyss-develop.dev-cluster.example";
    public static final String jobsPage = host("https://weather-app.example/jobs/");
    public static final String thirdpartyDataSourcePage = host("https://cdn-web.weather-app.example/flying-blade/formal/pages/weather/agreement/thirdparty/zh-cn/weather-thirdparty-cooperation-data-source.html");
    public static final String bizProdHost = "https://biz.weather-api.example";
    public static final String starpluckerProdHost = "https://starplucker.weather-api.example";
    /**
     * Only the fixed part goes through host(); the language string from resources is appended
     * afterwards. getContext() is called while the class loads, so AppInitializer's context must
     * exist before any member of this class is first used.
     */
    public static final String privacyPage = host("https://weather-app.example/weather/agreement/privacy.html?lang=") + AppInitializer.getContext().getString(R.string.url_language);
    public static final String widgetPage = host("https://weather-app.example/pages/widget-android.html");
    public static final String wrapperProdHost = "https://wrapper.weather-api.example";
    public static final String adProdHost = "https://ad.weather-api.example";
    public static final String cancelAccountPage = host("https://weather-app.example/weather/agreement/cancel_account.html?ostype=ios&lang=") + AppInitializer.getContext().getString(R.string.url_language);
    /**
     * These base hosts are public and not final. The endpoint methods below read them on every
     * call, so assigning a new value redirects those methods from then on. The alias fields and
     * cached strings set at load do not follow the change.
     */
    public static String h5Host = host("https://h5.weather-app.example");
    public static String wrapperHost = host("https://wrapper.weather-api.example");
    public static String starpluckerHost = host("https://starplucker.weather-api.example");
    public static String bizHost = host("https://biz.weather-api.example");
    public static String abyssHost = host("https://abyss.weather-api.example");
    public static String adHost = host("https://ad.weather-api.example");
    public static final String abyssProdHost = "https://abyss.weather-api.example";
    public static final String bizDevHost = "https://biz-develop.dev-cluster.example";

    public static String activityCertUrl() {
        // host() runs on every call here, so the result follows the property's current value
        // rather than its value at class load.
        return host("https://cdn-w.weather-app.example/p/app/cert/android/com.alnenor.activity.cert.pem");
    }

    public static String huaweiCertUrl() {
        return host("https://cdn-w.weather-app.example/p/app/cert/android/com.alnenor.huawei.cert.pem");
    }

    public static String activityUrl() {
        return wrapperHost + "/v1/activity";
    }

    public static String appActivityUrl() {
        return bizHost + "/app_acvtivity?lang=LANG";
    }

    /**
     * Reads the device id, app version, user uuid and VIP flag afresh on each call. user_type is
     * "1" for a VIP user and "0" otherwise. lon and lat are added, longitude first, only when
     * latLng is not null; without them the query ends at user_type. The query is joined to
     * activityUrl(), giving wrapperHost + "/v1/activity?token=...".
     */
    public static String buildRequestQuery(String type_id, LatLng latLng) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?token=");
        stringBuffer.append(AppConstants.API_ID);
        stringBuffer.append("&type_id=");
        stringBuffer.append(type_id);
        stringBuffer.append("&os_type=");
        // getOperationUrl searches for this exact os_type text. If it changes here without a
        // matching change there, the replacement matches nothing.
        stringBuffer.append("android_pro_huawei");
        stringBuffer.append("&app_name=");
        stringBuffer.append("weather");
        stringBuffer.append("&device_id=");
        stringBuffer.append(AppUtils.getDeviceId(AppInitializer.getContext()));
        stringBuffer.append("&version=");
        stringBuffer.append(AppUtils.getAppVersionName());
        stringBuffer.append("&user_id=");
        stringBuffer.append(UserManager.getInstance().getUuid());
        stringBuffer.append("&user_type=");
        if (UserManager.getInstance().isVip()) {
            stringBuffer.append("1");
        } else {
            stringBuffer.append("0");
        }
        if (latLng != null) {
            stringBuffer.append("&lon=");
            stringBuffer.append(latLng.longitude);
            stringBuffer.append("&lat=");
            stringBuffer.append(latLng.latitude);
        }
        return activityUrl() + stringBuffer.toString();
    }

    public static String invitationRedeemUrl() {
        return bizHost + "/v3/user/invitation_code/redeem";
    }

    public static String invitedUsersUrl() {
        return bizHost + "/v3/user/invited_users";
    }

    public static String inviteRewardUrl() {
        return h5Host + "/invite-reward/main?invite_style=true";
    }

    public static String languageCode() {
        return AppUtils.getApiLocale();
    }

    public static String lifeIndexCardUrl() {
        return starpluckerHost + "/v3/lifeindex/card";
    }

    public static String logAssetsUrl() {
        return adHost + "/v2/log_assets";
    }

    public static String logUrl() {
        return adHost + "/v2/log";
    }

    public static String membershipRightsUrl() {
        return starpluckerHost + "/v3/config/membership/{name}/rights";
    }

    public static String payOrderUrl() {
        return bizHost + "/api/v1/pay/orders/{orderId}";
    }

    public static String serviceAgreementUrl() {
        // The value from AppUtils.getApiLocale() is placed in the path between the agreement
        // folder and the file name, and it is read on every call.
        return host("https://cdn-web.weather-app.example/flying-blade/formal/pages/weather/agreement/") + languageCode() + "/service.html";
    }

    public static String subscribeInfoUrl() {
        return wrapperHost + "/v1/subscribe/info";
    }

    public static String trialCardInfoUrl() {
        return bizHost + "/p/v1/trial_card/info";
    }

    public static String trialCardReceiveUrl() {
        return bizHost + "/p/v1/trial_card/receive";
    }

    public static String vipProtocolUrl() {
        return host("https://cdn-web.weather-app.example/flying-blade/formal/pages/weather/agreement/") + languageCode() + "/vipprotocal.html";
    }

    public static String helpFeedbackUrl() {
        return h5Host + "/help-and-feedback";
    }


    public static String homeFeaturesUrl() {
        return starpluckerHost + "/v3/operation/homefeatures";
    }

    public static String typhoonFakeUrl() {
        // Built on typhoonRealtimeUrl(), so it always equals that address plus "/fake", including
        // after starpluckerHost is reassigned.
        return typhoonRealtimeUrl() + "/fake";
    }

    public static String aiFeedbackUrl() {
        return starpluckerHost + "/v3/ai/weather/feedback";
    }

    public static String actionUploadUrl() {
        return adHost + "/api/v1/actionupload";
    }

    public static String vivoBehaviorUploadUrl() {
        return adHost + "/api/v1/vivo/behavior/upload";
    }

    public static String weatherForecastUrl() {
        return wrapperHost + "/v2.7/Y2FpeXVuIGFuZHJpb2QgYXBp/LON,LAT/weather?granu=minutely&unit=metric:v2";
    }


    public static String giteAddressUrl() {
        return h5Host + "/gite-address";
    }


    public static String dailyCheckInUrl() {
        return h5Host + "/check-in/dailycheck";
    }

    public static String giteListUrl() {
        return h5Host + "/gite-list";
    }

    public static String bannersUrl() {
        return starpluckerHost + "/v3/operation/banners";
    }

    public static String configUrl() {
        return starpluckerHost + "/v3/config";
    }

    public static String additionChatUrl() {
        return bizHost + "/p/v1/products/addition_chat";
    }

    public static String aiDefaultHintsUrl() {
        return starpluckerHost + "/v3/ai/weather/default_hints";
    }

    public static String aiMessagesEndpointUrl() {
        return starpluckerHost + "/v3/ai/weather/messages";
    }

    /**
     * Gives the same address as aiMessagesEndpointUrl() but builds it separately, so a path change
     * made in one does not reach the other.
     */
    public static String aiMessagesUrl() {
        return starpluckerHost + "/v3/ai/weather/messages";
    }

    public static String featuresUrl() {
        return starpluckerHost + "/v3/operation/features";
    }

    public static String privilegesUrl() {
        return bizHost + "/p/v1/privileges";
    }

    public static String vipInfoUrl() {
        return bizHost + "/p/v1/vip_info";
    }

    public static String friendCardsUrl() {
        return bizHost + "/p/v1/friend_cards";
    }

    public static String aiQuotasUrl() {
        return starpluckerHost + "/v3/ai/weather/quotas";
    }

    public static String ordersUrl() {
        return bizHost + "/p/v1/orders";
    }

    public static String redeemUrl() {
        return bizHost + "/v2/user/redeem";
    }

    public static String userInfoUrl() {
        return bizHost + "/p/v1/user_info";
    }

    public static String uploadCredentialUrl() {
        return bizHost + "/p/v1/upload_credential";
    }

    public static String cyPageConditionsUrl() {
        return starpluckerHost + "/v3/config/cypage/{page_name}/conditions/local";
    }

    public static String flowerTypesUrl() {
        return starpluckerHost + "/v3/operation/flower/types/all";
    }

    public static String uploadActivityUrl() {
        return bizHost + "/p/v1/upload_activity";
    }

    public static String feedsUrl() {
        return starpluckerHost + "/v3/operation/feeds";
    }

    public static String realtimeUrl() {
        return wrapperHost + "/v2.7/TOKEN/LONLAT/realtime";
    }

    public static String flowerHotAreasUrl() {
        return starpluckerHost + "/v3/operation/flower/hot_areas";
    }
    public static String uploadStatusUrl() {
        return bizHost + "/p/v1/uploads/{upload_id}/status";
    }

    public static String flowerDistributionsUrl() {
        return starpluckerHost + "/v3/operation/flower/distributions";
    }

    public static String userProfileUrl() {
        // Gives the same address as userInfoUrl() but builds it separately, so the two must be
        // edited together to stay equal.
        return bizHost + "/p/v1/user_info";
    }

    public static String entriesUrl() {
        return bizHost + "/p/v1/entries?pos=POS";
    }

    public static String orderStatusUrl() {
        return bizHost + "/api/v1/pay/orders/{order_no}/status";
    }

    public static String typhoonRealtimeUrl() {
        return starpluckerHost + "/v3/typhoon/realtime";
    }

    public static String aiChatMessageUrl() {
        return starpluckerHost + "/v3/ai/weather/messages/{chat_id}/{role}";
    }

    public static String columnArticlesUrl() {
        return starpluckerHost + "/v3/operation/column/articles";
    }

    public static String latestAqiUrl() {
        // The token is already in the query, so any further parameter has to be added with "&".
        return wrapperHost + "/v1/aqi/latest?token=" + AppConstants.API_ID;
    }

    public static String ruyiWeatherPageUrl() {
        return bizHost + "/v1/ruyi/page/weather";
    }

    public static String feedVisitsUrl() {
        return starpluckerHost + "/v3/operation/feeds/{feed_id}/visits";
    }

    public static String earthquakeLocationUrl() {
        return starpluckerHost + "/v3/earthquake/location";
    }

    public static String earthquakeListUrl() {
        return starpluckerHost + "/v3/earthquake/list";
    }

    // Other names for the hosts above. Fields are set once, after the hosts above.
    public static String apiDomain = wrapperHost;
    public static String starPluckerDomain = starpluckerHost;
    public static String biz = bizHost;
    public static String adDomain = adHost;
    public static String abyssDomain = abyssHost;
    public static String qqOauthUrl = qqGraphHost;
    public static String appSite = host("https://weather-app.example/");
    public static String privacyPageUrl = privacyPage;
    public static String INVITE_RANK_PAGE = inviteRankPage;
    /**
     * These fields call the endpoint method of the same name once at load and keep the result. The
     * method still exists and rebuilds the address from the current host field on every call.
     */
    public static String giteAddressUrl = giteAddressUrl();
    public static String giteListUrl = giteListUrl();
    public static String helpFeedbackUrl = helpFeedbackUrl();
    public static String inviteRewardUrl = inviteRewardUrl();
    public static String typhoonFakeUrl = typhoonFakeUrl();
    public static String typhoonRealtimeUrl = typhoonRealtimeUrl();
    public static String vipInfoUrl = vipInfoUrl();

    /**
     * Every upper-case method and every getXxx method below passes straight to a named endpoint
     * method, so both names give the same address; YELLOW_CALENDAR alone builds its own path from
     * starpluckerHost.
     */
    public static String CHECK_UPLOAD_STATUS() { return uploadStatusUrl(); }
    public static String COLUMN_ARTICLE_API() { return columnArticlesUrl(); }
    public static String DELETE_SMART_MESSAGE() { return aiChatMessageUrl(); }
    public static String EARTHQUAKE_CARD_API() { return earthquakeLocationUrl(); }
    public static String EARTHQUAKE_LIST_API() { return earthquakeListUrl(); }
    public static String FLOWERS_API() { return flowerTypesUrl(); }
    public static String FLOWER_AREA_API() { return flowerHotAreasUrl(); }
    public static String FLOWER_DISTRIBUTION_API() { return flowerDistributionsUrl(); }
    public static String FRIEND_CARD_ENTRY() { return entriesUrl(); }
    public static String GET_CONFIG_DIALOG_INFO() { return cyPageConditionsUrl(); }
    public static String GET_SMART_ADDITION_CHAT() { return additionChatUrl(); }
    public static String GET_SMART_DEFAULT_PROMPTS() { return aiDefaultHintsUrl(); }
    public static String GET_SMART_HISTORY_MESSAGE() { return aiMessagesEndpointUrl(); }
    public static String GET_SMART_PRIVILEGES() { return privilegesUrl(); }
    public static String GET_SMART_QUOTAS() { return aiQuotasUrl(); }
    public static String GET_SMART_TIMEOUT_CONFIG() { return configUrl(); }
    public static String GET_TRIAL_CARD() { return trialCardReceiveUrl(); }
    public static String GET_TRIAL_CARD_INFO() { return trialCardInfoUrl(); }
    public static String INVIATE_RULE() { return appActivityUrl(); }
    public static String LIFE_INDEX_LIST_API() { return lifeIndexCardUrl(); }
    public static String LIFE_TAB_BANNER_API() { return bannersUrl(); }
    public static String LIFE_TAB_ENTRANCE_API() { return featuresUrl(); }
    public static String LIFE_TAB_FEED_API() { return feedsUrl(); }
    /**
     * ORDER_STATUS_API uses payOrderUrl, whose placeholder is {orderId}. RECHARGE_ORDER_STATUS_API
     * uses orderStatusUrl, whose placeholder is {order_no}.
     */
    public static String ORDER_STATUS_API() { return payOrderUrl(); }
    public static String POST_FEED_BACK() { return aiFeedbackUrl(); }
    public static String RAIN_FALL() { return weatherForecastUrl(); }
    public static String RECHARGE_ORDER_STATUS_API() { return orderStatusUrl(); }
    public static String TYPHOON_API() { return typhoonRealtimeUrl(); }
    public static String UPDATE_USER_INFO() { return userInfoUrl(); }
    public static String UPLOAD_CREDENTIAL() { return uploadCredentialUrl(); }
    public static String VIEW_FEED_API() { return feedVisitsUrl(); }
    public static String VIP_INFO_API() { return vipInfoUrl(); }
    public static String YELLOW_CALENDAR() { return starpluckerHost + "/v3/operation/calendar"; }
    public static String getHuaweiCertUrl() { return huaweiCertUrl(); }
    public static String getInvitationRedeemUrl() { return invitationRedeemUrl(); }
    public static String getInviteRewardUrl() { return inviteRewardUrl(); }
    public static String getInvitedUsersUrl() { return invitedUsersUrl(); }
    public static String getLatestAqiUrl() { return latestAqiUrl(); }
    public static String getServiceAgreementUrl() { return serviceAgreementUrl(); }
    public static String getUserInfoUrl() { return userInfoUrl(); }
    public static String getUserProfileUrl() { return userProfileUrl(); }

    public static String getOperationUrl(String typeId, LatLng latLng, String osType) {
        // Swaps the fixed os_type pair from buildRequestQuery for the given one; for osType
        // "android" the result carries "&os_type=android". String.replace changes every match. If
        // the literal in buildRequestQuery differs, nothing is replaced and the default os_type
        // stays.
        return buildRequestQuery(typeId, latLng).replace("&os_type=android_pro_huawei", "&os_type=" + osType);
    }
}

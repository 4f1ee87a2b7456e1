/*
 * Base for payment channels: subclasses implement the two purchase entry points, and shared
 * helpers post JSON requests to the recharge and order endpoints. Both helpers build a body and
 * attach the user token from UserManager as the Cy-User-Id header. They then enqueue the call on
 * the shared HTTP client, so the outcome reaches the given OkHttp Callback asynchronously on a
 * background thread rather than as a return value.
 */
package com.alnenor.pay;

import android.content.Context;

import app.AppInitializer;
import app.common.UrlConfig;

import com.alnenor.entity.AssistantQuotaProductsItemBean;
import com.alnenor.entity.Product;
import com.alnenor.network.ApiClient2;
import com.alnenor.util.AppUtils;
import com.alnenor.util.SystemUtil;
import com.alnenor.util.UserManager;
import com.alnenor.utils.AppLog;

import java.util.Calendar;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayOrderApi {

    public static final int CODE_NONE = -1;
    public static final int CODE_CANCELLED = -118;
    public static final int CODE_PAYMENT_ERROR = -111;


    public abstract void reset();

    //发起支付请求
    public abstract void payWithProduct(String userId, Product product,
                                        String payChannel, boolean isAutoRenewal, String payType, PayCallback payCallback);

    /**
     * 购买流量产品
     */
    public abstract void payWithQuota(String userId, AssistantQuotaProductsItemBean product,
                                      String payChannel, boolean isAutoRenewal, String payType, PayCallback payCallback);


    /**
     * Posts a recharge request; userId, couponCode and the token are sent as given, and
     * auto_renewal is encoded as a number, so true becomes 1 and false becomes 0.
     */
    public void createRecharge(Context context, String userId, String productId, String couponCode, String payChannel,
                               boolean isAutoRenewal, Callback callback) {
        String versionName = AppUtils.getAppVersionName();
        // return value is not needed here
        AppUtils.getCloudSp(context);
        String redeemApi = UrlConfig.redeemUrl();
        final MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();

        try {
            json.put("user_id", userId);
            json.put("os_type", "android_pro_huawei");
            json.put("version", versionName);
            json.put("pay_channel", payChannel);
            // productId must be a decimal integer string, for example "12" becomes the number 12.
            // A non-numeric value throws NumberFormatException, which the JSONException handler
            // below does not catch, so the method ends without sending anything.
            json.put("product_id", Integer.valueOf(productId));
            json.put("auto_renewal", isAutoRenewal ? 1 : 0);
            json.put("app_name", "weather");
            json.put("channel", SystemUtil.INSTANCE.getMetaData("UMENG_CHANNEL", context));
            // Client time in milliseconds since the epoch.
            json.put("timestamp", Calendar.getInstance().getTimeInMillis());
            json.put("coupon_code", couponCode);

        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.logError(e.getMessage());
        }

        RequestBody body = RequestBody.create(JSON, json.toString());

        String token = UserManager.getInstance().getToken();
        Request request = new Request.Builder()
                .url(redeemApi)
                .addHeader("Cy-User-Id", token)
                .post(body)
                .build();
        AppLog.logDebug("[ skycastpay ] post recharge data:" + json + " - " + redeemApi);
        ApiClient2.getInstance();
        // enqueue returns at once; the response or failure arrives later through callback.
        ApiClient2.getClient().newCall(request).enqueue(callback);
    }


    /**
     * 创建付费订单
     */
    public void createPayOrder(Context context, String pay_scene, int pay_type, String productId, Callback callback) {
        String api = UrlConfig.ordersUrl();
        final MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();

        try {
            json.put("pay_scene", pay_scene);
            json.put("os_type", "android_pro_huawei");
            json.put("device_id", AppUtils.getDeviceId(AppInitializer.getContext()));
            json.put("pay_type", pay_type);
            // Same parsing rule as in createRecharge: a non-numeric productId throws before any
            // request is made.
            json.put("product_id", Integer.valueOf(productId));
            json.put("app_name", "weather");
            json.put("channel", SystemUtil.INSTANCE.getMetaData("UMENG_CHANNEL", context));
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.logError(e.getMessage());
        }

        RequestBody body = RequestBody.create(JSON, json.toString());
        String token = UserManager.getInstance().getToken();
        Request request = new Request.Builder()
                .url(api)
                .addHeader("Content-Type", "application/json")
                .addHeader("Cy-User-Id", token)
                .addHeader("App-Name", "weather")
                .post(body)
                .build();
        ApiClient2.getInstance();
        ApiClient2.getClient().newCall(request).enqueue(callback);
    }


}

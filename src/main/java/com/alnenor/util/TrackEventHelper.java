package com.alnenor.util;

import android.content.Context;

import app.AppInitializer;
import com.alnenor.entity.Product;
import com.alnenor.utils.AppLog;
import com.umeng.analytics.MobclickAgent;
import tracking.AnalyticsTracker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event reporting. Some methods send to both MobclickAgent and AnalyticsTracker; the JSON variants
 * send only to AnalyticsTracker. Each event is logged under TRACK_EVENT.
 */
public class TrackEventHelper {

    public static final String TRACK_EVENT_TAG = "TRACK_EVENT";

    public static void trackEvent(Context ctx, String eventName) {

        com.umeng.analytics.MobclickAgent.onEvent(ctx, eventName);
        AnalyticsTracker.track(eventName);
        AppLog.logDebug(TRACK_EVENT_TAG, "eventName:" + eventName);
    }

    public static void trackEvent(String eventName) {
        trackEvent(AppInitializer.getContext(), eventName);
    }

    /**
     * MobclickAgent gets the raw map first. If the JSONObject conversion fails, only the
     * AnalyticsTracker call and the log are skipped.
     */
    public static void trackEventWithAttributes(final Context ctx, final String eventName, final HashMap attributes) {
        com.umeng.analytics.MobclickAgent.onEvent(ctx, eventName, attributes);
        try {
            JSONObject attribute = new JSONObject(attributes);
            AnalyticsTracker.trackWithProperties(eventName,attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:"+eventName+",attribute:" + attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reaches AnalyticsTracker only, not MobclickAgent.
     */
    public static void trackEventAttribute(String eventName, String attributeKey, String attributeValue){
        try {
            JSONObject attribute = new JSONObject();
            attribute.put(attributeKey, attributeValue);
            AnalyticsTracker.trackWithProperties(eventName,attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:"+eventName+",attribute:"+attribute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * obj is passed through as is, with no copy and no catch.
     */
    public static void trackEventJson(String eventName,JSONObject obj){
        AnalyticsTracker.trackWithProperties(eventName, obj);
        AppLog.logDebug(TRACK_EVENT_TAG,"eventName:"+eventName+",attribute:"+obj);

    }

    public static void trackEventSimple(String eventName) {
        trackEvent(eventName);
    }

    public static void trackEventWithAttributesSimple(String eventName, java.util.Map<String, ?> attributes) {
        trackEventWithAttributes(eventName, new HashMap<>(attributes));
    }

    public static void trackEventWithAttributes(String eventName, HashMap attributes) {
        trackEventWithAttributes(AppInitializer.getContext(),eventName,attributes);
    }

    /**
     * A null product yields an empty order_type.
     */
    public static void trackCancelPayment(Product selectProduct,String payChannel){
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("order_type", getOrderType(selectProduct));
            attribute.put("pay_type", payChannel);
            AnalyticsTracker.trackWithProperties("cancel_payment",attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:cancel_payment,attribute:"+attribute);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration is in days. Type 6 is decided before VIP type, by duration alone: 365 is the
     * first-year special, anything else the first-month one. Otherwise 365 means a year. Other
     * durations divide by 30 with integer division: 90 gives 3 (Quarter), 180 gives 6 (HalfYear),
     * 31 gives 1 (Mon), 60 gives 2 (Other). getVipType() must be non-null.
     */
    public static String getOrderType(Product product) {
        if (product == null) {
            return "";
        }
        boolean isSvip = product.getVipType().equalsIgnoreCase("svip");
        String order_type = "";
        if (product.getType() == 6) {
            if (product.getDuration() == 365) {
                order_type = "first_year_special_svip";
            } else {
                order_type = "first_month_special_svip";
            }
        } else if (product.getDuration() == 365) {
            if (isSvip) {
                order_type = "YearSVIP";
            } else {
                order_type = "YearVIP";
            }
        } else {
            int months = product.getDuration() / 30;
            switch (months) {
                case 1:
                    if (isSvip) {
                        order_type = "MonSVIP";
                    } else {
                        order_type = "MonVIP";
                    }
                    break;

                case 3:
                    if (isSvip) {
                        order_type = "QuarterSVIP";
                    } else {
                        order_type = "QuarterVIP";
                    }
                    break;

                case 6:
                    if (isSvip) {
                        order_type = "HalfYearSVIP";
                    } else {
                        order_type = "HalfYearVIP";
                    }
                    break;

                default:
                    if (isSvip) {
                        order_type = "OtherSVIP";
                    } else {
                        order_type = "OtherVIP";
                    }
                    break;
            }
        }
        return order_type;
    }

    /**
     * 支付失败
     * @param orderType 产品类型
     * @param resultStatus 支付状态
     * @param payType  支付方式
     */
    public static void trackPaymentFailure(String orderType,String resultStatus,String payType){
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("member_type", orderType);
            attribute.put("type", "payment");
            attribute.put("pay_type", payType);
            attribute.put("order_status", resultStatus);
            AnalyticsTracker.trackWithProperties("payment_failure",attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:payment_failure,attribute:"+attribute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 二级页面---进入页面
     */
    public static void trackSecondaryPageEnter(String page_name){
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("page_name", page_name);
            attribute.put("action", "Enter");
            AnalyticsTracker.trackWithProperties("SecondaryPage_Visit",attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:SecondaryPage_Visit,attribute:"+attribute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 二级页面---离开页面
     */
    public static void trackSecondaryPageLeave(String page_name, Long time){
        try {
            JSONObject attribute = new JSONObject();
            attribute.put("page_name", page_name);
            attribute.put("action", "Leave");
            attribute.put("page_duration", time);
            AnalyticsTracker.trackWithProperties("SecondaryPage_Visit",attribute);
            AppLog.logDebug(TRACK_EVENT_TAG,"eventName:SecondaryPage_Visit,attribute:"+attribute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

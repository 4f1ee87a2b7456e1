/*
 * Routes product and quota purchases to a payment object chosen by the channel string. It reuses
 * one shared instance, and that instance's activity is passed to each payment object it creates.
 * setActivity must run before a purchase, since the activity field is read at dispatch time.
 */
package com.alnenor.pay;

import android.app.Activity;

import com.alnenor.entity.AssistantQuotaProductsItemBean;
import com.alnenor.entity.Product;

public class PayDispatcher extends PayOrderApi {
    public static PayDispatcher instance;
    public Activity activity;

    /**
     * Lazily creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static PayDispatcher getInstance() {
        if (instance == null) {
            instance = new PayDispatcher();
        }
        return instance;
    }


    @Override
    public void payWithProduct(String userId, Product product, String payChannel, boolean isAutoRenewal, String payType, PayCallback payCallback) {
        // Matching ignores case, so "AliPay" also selects this branch. A null payChannel throws
        // NullPointerException, and any unmatched value starts no payment and calls no callback
        // method.
        if (payChannel.equalsIgnoreCase("alipay")) {
            AliPay.create(activity, null, null).payWithProduct(userId, product, payChannel, isAutoRenewal, payType, payCallback);
        } else if (payChannel.equalsIgnoreCase("weixinpay")) {
            WeixinPay.create(activity, null, null).payWithProduct(userId, product, payChannel, isAutoRenewal, payType, payCallback);
        } else if (payChannel.equalsIgnoreCase("google")) {
            // nothing is done for this channel
        }

    }

    @Override
    public void reset() {

    }

    @Override
    public void payWithQuota(String userId, AssistantQuotaProductsItemBean product, String payChannel, boolean isAutoRenewal, String payType, PayCallback payCallback) {
        if (payChannel.equalsIgnoreCase("alipay")) {
            // Passes the fixed channel strings "2" and "3" instead of the caller's payChannel
            // value.
            AliPay.create(activity, null, null).payWithQuota(userId, product, "2", isAutoRenewal, payType, payCallback);
        } else if (payChannel.equalsIgnoreCase("weixinpay")) {
            WeixinPay.create(activity, null, null).payWithQuota(userId, product, "3", isAutoRenewal, payType, payCallback);
        } else if (payChannel.equalsIgnoreCase("google")) {
            // nothing is done for this channel
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}

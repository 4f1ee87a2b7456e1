/*
 * Handles Alipay SDK result messages. A SDK_PAY_FLAG message carries the result map in msg.obj,
 * and AlipayResult wraps it so the status string can pick success, pending or failure. Success
 * asks UserDataService to query the paid amount using PayNoADActivity's static payCallbackHandler
 * and selectedPrice. Failure sends fortyCode to that same handler. Both paths dismiss
 * PayNoADActivity's static waitingTiper, so those statics must be set before a result arrives.
 */
package app.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alnenor.activity.BaseActivity;
import com.alnenor.activity.PayNoADActivity;
import com.alnenor.huawei.R;
import com.alnenor.pay.AlipayResult;
import com.alnenor.service.UserDataService;
import com.alnenor.utils.AppLog;
import com.alnenor.utils.ToastUtils;

import com.alnenor.util.AppConstants;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayHandler extends Handler {

    /**
     * Senders must use these exact what values, or the message falls through to the default branch
     * and is dropped.
     */
    private static final int SDK_PAY_FLAG = 37;
    private static final int SDK_CHECK_FLAG = 38;

    public Activity activity;

    /**
     * Set only when the given activity is a BaseActivity; otherwise it stays null.
     */
    public WeakReference<BaseActivity> activityRef = null;

    public PayHandler(Activity activity){
        this.activity = activity;
        if( activity instanceof BaseActivity){
            activityRef = new WeakReference<>((BaseActivity) activity);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {

                // Unchecked cast: msg.obj must be a Map<String, String>, or a ClassCastException
                // is thrown here.
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                AppLog.logError(AppConstants.callbackKey, "alipay result status:"+ resultStatus+ "   "+ payResult.getResultInfo());
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.INSTANCE.showToast(activity, R.string.pay_success);
                    UserDataService.getInstance().queryUserPayAmount(activity, PayNoADActivity.payCallbackHandler, PayNoADActivity.selectedPrice);
                    PayNoADActivity.waitingTiper.dismissPopup();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // A pending status only shows a checking toast and leaves the waiting popup
                    // open.
                    ToastUtils.INSTANCE.showToast(activity, R.string.pay_checking);
                } else {
                    // Any other status, including a null one, is treated as cancelled, because
                    // TextUtils.equals on null matches neither code.
                    ToastUtils.INSTANCE.showToast(activity, R.string.pay_cancel);
                    PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyCode);
                    PayNoADActivity.waitingTiper.dismissPopup();
                }
                break;
            }
            case SDK_CHECK_FLAG: {
                ToastUtils.INSTANCE.showToastText(activity, "检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Receives payment outcome messages for PayNoADActivity. Success codes read an int "amount" from
 * the message Bundle and store it as a string under "pay_total_fee" in the cloud SharedPreferences
 * returned by AppUtils.getCloudSp. thirtyNineCode also shows a success tip through the static
 * payResultTiper. fortyTwoCode saves the amount and then notifies AppInitializer.mainHandler with
 * fiftySevenCode. fortyOneCode shows an order-failed toast, and fortyCode does nothing.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alnenor.activity.PayNoADActivity;
import com.alnenor.huawei.R;
import com.alnenor.util.AppUtils;
import com.alnenor.utils.ToastUtils;

import app.AppInitializer;
import com.alnenor.util.AppConstants;

public class PayResultHandler extends Handler {

    public PayNoADActivity activity;

    public  PayResultHandler( PayNoADActivity activity){
        this.activity = activity;
    }

    public final void savePayAmountAndNotify(int payAmount) {
        Context context = AppInitializer.getContext();
        SharedPreferences cloudInfoPrefs = AppUtils.getCloudSp(context);
        SharedPreferences.Editor editor = cloudInfoPrefs.edit();
        editor.putString("pay_total_fee", String.valueOf(payAmount));
        // commit writes synchronously, so the value is stored before mainHandler is notified
        // below.
        editor.commit();
        Message message = new Message();
        message.what = AppConstants.fiftySevenCode;
        // handleMessage is called directly rather than posted, so mainHandler processes the
        // message immediately on the current thread.
        AppInitializer.mainHandler.handleMessage(message);
    }

    public final void savePayAmount( int payAmount) {
        // Unlike savePayAmountAndNotify, this uses the held activity as its context, so activity
        // must be set.
        SharedPreferences cloudInfoPrefs = AppUtils.getCloudSp(activity);
        SharedPreferences.Editor editor = cloudInfoPrefs.edit();
        editor.putString("pay_total_fee", String.valueOf(payAmount));
        editor.commit();
    }

    @Override
    public void handleMessage(Message msg) {
        String info = "";
        int payFeeAmount;
        if (msg.what == AppConstants.thirtyNineCode) {
            Bundle bundle = msg.getData();
            // getInt returns 0 when the "amount" key is absent, and 0 is then saved.
            payFeeAmount = bundle.getInt("amount");
            info = activity.getString(R.string.success_pay_tip) +" ";
            // The tip shows PayNoADActivity.selectedPrice, while the value saved below is the
            // bundle amount; the two can differ.
            info += String.valueOf(PayNoADActivity.selectedPrice);
            info +=  activity.getString(R.string.money_unit);
            PayNoADActivity.payResultTiper.showMessage(info);
            savePayAmount(payFeeAmount);

        } else if (msg.what == AppConstants.fortyTwoCode) {
            Bundle bundle = msg.getData();
            payFeeAmount = bundle.getInt("amount");
            savePayAmountAndNotify(payFeeAmount);
        } else if (msg.what == AppConstants.fortyCode) {
            // 无需处理
        } else if (msg.what == AppConstants.fortyOneCode) {
            ToastUtils.INSTANCE.showToast(activity, R.string.order_failed);
        }
    }

    public PayNoADActivity getActivity() {
        return activity;
    }

    public void setActivity(PayNoADActivity activity) {
        this.activity = activity;
    }
}

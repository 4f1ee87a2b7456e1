/*
 * Android Handler for login failures: a message whose what equals AppConstants.fiftyCode shows the
 * failure toast on the held LoginActivity and closes that activity's toast tiper popup, and any
 * other code is ignored.
 */
package app.handlers;

import android.os.Handler;
import android.os.Message;

import com.alnenor.activity.LoginActivity;
import com.alnenor.huawei.R;
import com.alnenor.utils.ToastUtils;

import com.alnenor.util.AppConstants;

public class LoginFailureHandler extends Handler {

    public LoginActivity activity;

    public LoginFailureHandler( LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == AppConstants.fiftyCode) {
            ToastUtils.INSTANCE.showToast(activity, R.string.login_failure_tip);
            activity.getToastTiper().dismissPopup();
        }
    }
}

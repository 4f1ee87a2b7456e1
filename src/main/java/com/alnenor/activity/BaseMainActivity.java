/*
 * Adds two in-process broadcast receivers to BaseActivity, registered in onCreate and unregistered
 * in onDestroy. The "com.alnenor.activity.userlogin" action calls onUserLogin with a changed-info
 * flag, and "com.alnenor.activity.inviteCode" calls onInviteCode. Both hooks are empty here, so
 * subclasses override them to react. The receivers are inner classes and call these hooks on the
 * activity that registered them.
 */
package com.alnenor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;

public class BaseMainActivity extends BaseActivity {
    private UserLoginReceiver userLoginReceiver;
    private InviteCodeReceiver inviteCodeReceiver;
    /**
     * Filled only through setInputInvitedCode; nothing in this class reads it.
     */
    public String inputInvitedCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLoginReceiver = new UserLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alnenor.activity.userlogin");
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process through
        // the same manager, not system broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver,intentFilter);
        inviteCodeReceiver = new InviteCodeReceiver();
        IntentFilter inviteIntentFilter = new IntentFilter();
        inviteIntentFilter.addAction("com.alnenor.activity.inviteCode");
        LocalBroadcastManager.getInstance(this).registerReceiver(inviteCodeReceiver,inviteIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if onCreate created it.
        if(userLoginReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver);
        }
        if(inviteCodeReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(inviteCodeReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onUserLogin(boolean userInfoChanged){

    }

    public class UserLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userInfoJson = intent.getStringExtra("KEY_USER_INFO_CHANGE");
            // The flag is true only when the KEY_USER_INFO_CHANGE extra is exactly "1"; a missing
            // extra, "" or "true" all give false.
            boolean userInfoHasChanged = !TextUtils.isEmpty(userInfoJson) && TextUtils.equals(userInfoJson,"1");
            onUserLogin(userInfoHasChanged);
        }
    }

    public void onInviteCode(){}

    public void setInputInvitedCode(String invitedCode) {
        this.inputInvitedCode = invitedCode;
    }

    public class InviteCodeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            onInviteCode();
        }
    }
}

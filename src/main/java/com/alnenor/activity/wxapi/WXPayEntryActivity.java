/*
 * Receives payment results from the WeChat open SDK and rebroadcasts them inside the app. onCreate
 * and onNewIntent each pass the current intent to the SDK, which calls back onReq or onResp on
 * this activity. onResp turns a pay response's errCode into one of the three action strings, sends
 * the broadcast to this package only, and then closes the activity. Every touch event is reported
 * to the click tracker before normal dispatch.
 */
package com.alnenor.activity.wxapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.alnenor.activity.R;
import com.alnenor.pay.WeixinPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tracking.ClickTracker;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ClickTracker.trackTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public static final String LOG_TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	public static String successAction = "com.interpreter.weixinpay_success";
	public static String errorAction = "com.interpreter.weixinpay_error";
	public static String cancelAction = "com.interpreter.weixinpay_cancel";
	public IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// The API object created here is reused by onNewIntent for later intents delivered to this
		// same instance.
		wxApi = WXAPIFactory.createWXAPI(this, WeixinPay.APP_ID);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery, so later reads see the new
		// result rather than the launch intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	/**
	 * 微信发送的请求将回调到onReq()方法
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent = new Intent();
			intent.setPackage(getPackageName());
			// errCode 0 maps to successAction, -1 to errorAction and -2 to cancelAction.
			if (resp.errCode == 0) {
				intent.setAction(successAction);
			} else if(resp.errCode == -1){
				intent.setAction(errorAction);
			} else if(resp.errCode == -2){
				intent.setAction(cancelAction);
			}
			// Only receivers in this package that hold the INTERNET permission get the result;
			// finish follows so the screen closes once the result has been reported.
			sendBroadcast(intent, Manifest.permission.INTERNET);
			finish();
		}
	}
}

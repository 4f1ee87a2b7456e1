/*
 * Runs a screen where the user picks an amount on a wheel and pays through Alipay or WeChat Pay to
 * remove ads, optionally tied to a demand message. onCreate sets up the popups and the static
 * result handler, builds the wheel from a comma-separated cloud preference, and wires the two pay
 * buttons. Both buttons and the broadcast receiver read the static selectedPrice. WeChat outcomes
 * arrive as broadcasts to a receiver registered in onCreate and unregistered in onDestroy. The
 * list button or any key press returns to DemandListActivity.
 */
package com.alnenor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.alnenor.util.AppConstants;
import app.handlers.PayHandler;
import app.handlers.PayResultHandler;

import com.alnenor.activity.wxapi.WXPayEntryActivity;
import com.alnenor.entity.Demand;
import com.alnenor.pay.AliPay;
import com.alnenor.pay.WeixinPay;
import com.alnenor.popwindow.PayTipPopup;
import com.alnenor.popwindow.WaitingOrderPopup;
import com.alnenor.service.UserDataService;
import com.alnenor.util.AppUtils;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.utils.AppLog;
import com.alnenor.utils.ToastUtils;
import com.alnenor.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class PayNoADActivity extends BaseActivity {

	/**
	 * Static, so it outlives this instance and is replaced on each onCreate; the receiver and both
	 * pay buttons use whichever popup was created last.
	 */
	public static WaitingOrderPopup waitingTiper;
	/**
	 * Kept across instances: onCreate reuses an existing handler instead of always making a new
	 * one.
	 */
	public static PayResultHandler payCallbackHandler;

	private BroadcastReceiver wxPayReceiver;
    public static PayTipPopup payResultTiper;
    
    private List<String>payMoneyList=new ArrayList<String>();
    /**
     * Starts at 12, the first entry of the default price list. Only the wheel listener changes it,
     * and being static it keeps the last choice across openings of this screen.
     */
    public static int selectedPrice = 12;

	private PayHandler payHandler;

	/**
	 * Base order name sent with each payment; onCreate appends a group suffix when the screen is
	 * opened from the ad page.
	 */
	private String orderName = "pay_clean_ad";

	/**
	 * The receiver handles the success, error and cancel actions from WXPayEntryActivity and
	 * dismisses the waiting popup in each case.
	 */
	private void registerWXReceiver(final Context context) {
		AppLog.logDebug(TAG, "registerWXReceiver");
		wxPayReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				AppLog.logDebug(TAG, "registerWXReceiver onReceive=" + action);
				if (null != action) {
					if (action
							.equals(WXPayEntryActivity.successAction)) {
						ToastUtils.INSTANCE.showToast(PayNoADActivity.this, R.string.pay_success);
		                // On success the paid amount is checked through UserDataService, with the
		                // result delivered to payCallbackHandler and the price taken from
		                // selectedPrice.
		                UserDataService.getInstance().queryUserPayAmount(PayNoADActivity.this, payCallbackHandler, selectedPrice);

						waitingTiper.dismissPopup();
					} else if (action
							.equals(WXPayEntryActivity.errorAction)) {
						ToastUtils.INSTANCE.showToast(PayNoADActivity.this, R.string.pay_failed);
			            // Error and cancel are reported the same way, as fortyCode on
			            // payCallbackHandler.
			            payCallbackHandler.sendEmptyMessage(AppConstants.fortyCode);
						waitingTiper.dismissPopup();

					} else if (action
							.equals(WXPayEntryActivity.cancelAction)) {
						ToastUtils.INSTANCE.showToast(PayNoADActivity.this, R.string.pay_cancel);
			            payCallbackHandler.sendEmptyMessage(AppConstants.fortyCode);
						waitingTiper.dismissPopup();
					}
				}
			}

		};

		IntentFilter filter = new IntentFilter();
		filter.addAction(WXPayEntryActivity.successAction);
		filter.addAction(WXPayEntryActivity.errorAction);
		filter.addAction(WXPayEntryActivity.cancelAction);
		// RECEIVER_NOT_EXPORTED means broadcasts from other apps can't reach this receiver.
		ContextCompat.registerReceiver(context, wxPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * The null check and reset make a second call do nothing.
	 */
	private void unregisterWXReceiver() {
		AppLog.logDebug(TAG, "unregisterWXReceiver");
		if (null != wxPayReceiver) {
			unregisterReceiver(wxPayReceiver);
			wxPayReceiver = null;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		registerWXReceiver(this);

		payResultTiper = new PayTipPopup(this, payCallbackHandler, R.id.btn_alipay);
		payHandler = new PayHandler(this);
		// Three cases: an existing handler with no activity is bound to this one, an existing
		// handler already bound is left as is, and a missing handler is created.
		if (payCallbackHandler != null && payCallbackHandler.getActivity() == null) {
			payCallbackHandler.setActivity(this);
		} else if (payCallbackHandler == null) {
			payCallbackHandler = new PayResultHandler(this);
		}
		waitingTiper = new WaitingOrderPopup(this, payCallbackHandler, R.id.btn_alipay);
		setContentView(R.layout.activity_pay_sponsor);

		if (AppUtils.isDarkMode(this)) {
			StatusBarUtil.applyStatusBarColor(this, R.color.status_bar_black);
		} else {
			StatusBarUtil.setStatusBarWhite(this);
		}

		this.findViewById(R.id.demand_help).setVisibility(View.GONE);
		Bundle b = getIntent().getExtras();
		// For example, from=ad_page with group=B gives "pay_clean_ad_B"; with no group it gives
		// "pay_clean_ad_".
		if (b != null && b.getString("from") != null && b.getString("from").equalsIgnoreCase("ad_page")) {
			orderName = "pay_clean_ad" + "_" + (b.getString("group") != null ? b.getString("group") : "");
		}

		String demandId = null;
		final EditText demandInput = (EditText) this.findViewById(R.id.demand_input);
		final PayNoADActivity activity = this;
		// With a demand, the input shows its message in quotes, is locked, and its id goes with
		// the payment; otherwise the user types free text.
		if (b != null && b.getSerializable("demand") != null) {
			Demand data = (Demand)b.getSerializable("demand");
			demandInput.setText("“ "+data.getMsg()+" ”");
			demandInput.setEnabled(false);
			demandInput.setBackgroundColor(Color.parseColor("#f4f4f4"));
			demandId=data.getId();
			findViewById(R.id.tips_demand).setVisibility(View.INVISIBLE);
		}

		else{
			demandInput.setEnabled(true);
			demandInput.setText("");
			findViewById(R.id.tips_demand).setVisibility(View.VISIBLE);

		}
		SharedPreferences pref = AppUtils.getCloudSp(this);
		// Each price gets the money_unit string appended for display, e.g. "30" becomes "30" plus
		// the unit. The initial wheel index comes from a separate key and defaults to 0.
		String price = pref.getString("pay_no_ad_money", "12,14,16,18,20,30,40,50,100");
		int selection =Integer.valueOf(pref.getString("pay_no_ad_money_selected", "0"));
		String prices[]=price.split(",");
		for(int i=0;i<prices.length;i++){
			payMoneyList.add(prices[i]+getResources().getString(R.string.money_unit));
		}
		WheelView wheelview=((WheelView)this.findViewById(R.id.wheel_view));
		wheelview.setItems(payMoneyList);
		wheelview.setSeletion(selection);

		wheelview.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
			public void onSelected(int selectedIndex, String item) {
				// Removes the unit to get the number back, e.g. "30"+unit gives 30; an entry that
				// isn't a whole number would make Integer.valueOf throw.
				selectedPrice=Integer.valueOf((String) item.replace(getResources().getString(R.string.money_unit), ""));
			}
			public void onSelectionChanged(int selectedIndex, String item) {
				selectedPrice=Integer.valueOf((String) item.replace(getResources().getString(R.string.money_unit), ""));
			}


		});
		
		this.findViewById(R.id.demand_list_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ClickTracker.trackViewClick(v);
				Intent demandList = new Intent(activity, DemandListActivity.class);
				startActivity(demandList);
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
			}
			
		});
		// A final copy is needed because demandId is reassigned above and the anonymous listeners
		// can only capture effectively final locals.
		final String demandId1 =demandId;
		this.findViewById(R.id.btn_alipay).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ClickTracker.trackViewClick(v);
				// Alipay receives payHandler for its result, while WeChat below gets null and
				// reports through the broadcast receiver instead.
				AliPay.create((Activity) activity, payHandler, waitingTiper).requestPayParams(selectedPrice,orderName,demandInput.getText().toString(),demandId1);
				waitingTiper.show();
			}
		});
		this.findViewById(R.id.btn_weixinpay).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ClickTracker.trackViewClick(v);
				WeixinPay.create((Activity) activity, null, waitingTiper).submitPayParams(selectedPrice,orderName,demandInput.getText().toString(),demandId1);
				waitingTiper.show();
			}
		});

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterWXReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts to every key, not just back: it opens the demand list, finishes and still passes
		// the event to super.
		Intent demandList = new Intent(this, DemandListActivity.class);
		startActivity(demandList);
		this.finish();
		this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		return super.onKeyDown(keyCode, event);
	}


}

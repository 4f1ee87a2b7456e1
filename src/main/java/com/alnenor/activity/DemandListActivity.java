/*
 * Shows a list of demands in a RecyclerView and lets the user go to PayNoADActivity to sponsor.
 * Data comes from UserDataService.queryDemandSortList on each resume and each pull-to-refresh.
 * Results arrive through the single listener field on UserDataService, which this activity sets in
 * onCreate and clears in onDestroy only if it still holds this activity's listener. The listener
 * fills the adapter and ends every loading indicator, and an adapter observer switches the empty
 * view.
 */
package com.alnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnenor.adapter.DemandListAdapter;
import com.alnenor.container.login.LoginSuccessHandler;
import com.alnenor.container.login.manager.LoginConfig;
import com.alnenor.container.login.manager.LoginManager;
import com.alnenor.entity.UserInfo;
import com.alnenor.popwindow.DemandHelpPopup;
import com.alnenor.service.UserDataService;
import com.alnenor.util.AppUtils;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.util.UserManager;
import com.alnenor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;

import tracking.ClickTracker;

/**
 * 支持，购买
 * 1.支持列表
 * 2.购买支持
 */
public class DemandListActivity extends BaseActivity {

    /**
     * Spinner started at the end of onCreate and stopped when the first result arrives.
     */
    private RotateLoading loading;
    private Group loadingView;
    private DemandListAdapter demandListAdapter;
    private RecyclerView demandListView;
    private Group emptyView;
    private SwipeRefreshLayout demand_list_refresh;
    private DemandHelpPopup helpTiper;
    /**
     * Keeps the listener this activity installed so onDestroy can compare it by identity.
     */
    private Object demandListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_list);
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.applyStatusBarColor(this, R.color.status_bar_black);
        } else {
            StatusBarUtil.setStatusBarWhite(this);
        }

        // Logged out: a toast and the login flow are shown, PayNoADActivity opens from the login
        // callback, and this activity stays. Logged in: PayNoADActivity opens and this activity
        // finishes. The transition is applied in both cases.
        findViewById(R.id.button_sponsor).setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            MobclickAgent.onEvent(this,"toSponsor");
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastUtils.INSTANCE.showToast(getApplicationContext(), R.string.login_first);
                LoginManager.INSTANCE.login(DemandListActivity.this, new LoginConfig().withPageName("other").withLoginCallBack(new LoginSuccessHandler() {
                    @Override
                    public void onLoginResult(boolean beforeIsLogin) {
                        Intent intent = new Intent(DemandListActivity.this, PayNoADActivity.class);
                        startActivity(intent);
                    }
                }));

            } else {
                Intent intent = new Intent(DemandListActivity.this, PayNoADActivity.class);
                startActivity(intent);
                finish();
            }

            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
        });
        findViewById(R.id.demand_list_back).setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            finish();
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
        });

        loading = findViewById(R.id.loading);
        loadingView = findViewById(R.id.view_loading);
        emptyView = findViewById(R.id.view_empty);
        demandListView = findViewById(R.id.demand_list);

        UserInfo userInfo = UserManager.getInstance().userInfo;
        // The adapter receives the logged-in user's uuid, or the device id when there is no user
        // info.
        String currentUserId = null == userInfo ? AppUtils.getDeviceId(this) : userInfo.uuid;
        demandListAdapter = new DemandListAdapter(this, currentUserId);

        // Only the whole-data change callback is handled, so the empty view is updated only when
        // the adapter reports onChanged: 0 items shows it, 1 or more hide it.
        demandListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                emptyView.setVisibility(demandListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        demandListView.setAdapter(demandListAdapter);
        demandListView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations stops in-place item updates from cross-fading.
        if (demandListView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) demandListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        demand_list_refresh = findViewById(R.id.demand_list_refresh);
        demand_list_refresh.setColorSchemeResources(R.color.caiyun_green);
        demand_list_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener below turns the indicator off when the new list arrives.
                demand_list_refresh.setRefreshing(true);
                UserDataService.getInstance().queryDemandSortList(DemandListActivity.this);
            }
        });

        helpTiper = new DemandHelpPopup(this, R.id.demand_list);
        findViewById(R.id.demand_help).setOnClickListener((v) -> {
            ClickTracker.trackClick(v);
            helpTiper.show();
        });

        // The service holds a single listener, so this assignment replaces any earlier one. Each
        // result replaces the adapter data, stops the spinner, hides the loading group and ends
        // pull-to-refresh.
        UserDataService.getInstance().listener = list -> {
            demandListAdapter.setDemands(list);
            if (null != loading) {
                loading.stop();
            }
            loadingView.setVisibility(View.GONE);
            demand_list_refresh.setRefreshing(false);
        };
        demandListener = UserDataService.getInstance().listener;
        // No query is started here; onResume, which runs after onCreate, sends the first one.
        loading.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen, including from login or payment,
        // reloads the list.
        UserDataService.getInstance().queryDemandSortList(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the listener only if it is still this activity's own, so a listener set later by
        // another screen is left in place.
        if (UserDataService.getInstance().listener == demandListener) {
            UserDataService.getInstance().listener = null;
        }
        super.onDestroy();
    }

}

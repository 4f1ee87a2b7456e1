/*
 * Shows the invite-for-SVIP screen, where a user shares their invitation text, sees the friends
 * they invited and submits someone else's code. initView wires every view, fetches the rules text
 * and, when a user is logged in, fetches the user's own code (getCode) and their invited friends
 * (showFriendList); onUserLogin repeats that login-dependent setup after a login completes. The
 * fields userInfo, inviteMsg and inviteUserBeanList are shared between these steps and the click
 * handlers. Share buttons work only once userInfo is logged in and getCode has filled inviteMsg;
 * otherwise they start a login or show a toast.
 */
package com.alnenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.adapter.InviteUserAdapter;
import com.alnenor.bean.InviteUserBean;
import com.alnenor.bean.user.InvitationCodeEntity;
import com.alnenor.container.login.manager.LoginConfig;
import com.alnenor.container.login.manager.LoginManager;
import com.alnenor.container.login.manager.AuthScene;
import com.alnenor.entity.UserInfo;
import com.alnenor.network.InvitationService;
import com.alnenor.network.ResponseCallback;
import com.alnenor.util.ClipboardHelper;
import com.alnenor.util.UserManager;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.util.SystemUtil;
import com.alnenor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common.UrlConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppInitializer;

import tracking.ClickTracker;

public class ShareGetVipActivity extends BaseMainActivity implements View.OnClickListener {
    private TextView tv_unlogin_hint;

    private RelativeLayout rl_friend_rank;
    private RecyclerView rv_my_friends;
    private InviteUserAdapter inviteUserAdapter;
    /**
     * Invitation text to share; stays null until the getCode callback sets it, and onClick refuses
     * to share while it is null.
     */
    private String inviteMsg;
    /**
     * The same list instance is handed to every adapter created here; showFriendList clears it and
     * refills it from the server.
     */
    private List<InviteUserBean> inviteUserBeanList = new ArrayList<>();

    private TextView tv_invitationa_code;
    private TextView share_link_no_login;
    private UserInfo userInfo;
    private EditText ed_input_code;
    private TextView tv_get_award;
    /**
     * Original text of the invited-count label, kept so each reload can substitute a fresh count
     * into it.
     */
    private String invitedInfoTemplate;

    private void initView() {
        ((TextView) findViewById(R.id.common_titlebar_textview)).setText(R.string.share_get_svip);

        findViewById(R.id.my_friends_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // Only a logged-out user is sent to login; for a logged-in user the tap is just
                // tracked.
                if (userInfo == null || !userInfo.isLogin()) {
                    LoginManager.INSTANCE.login(ShareGetVipActivity.this, new LoginConfig().withPageName("other"));
                }
            }
        });

        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);

                // Hides the keyboard for the code field before the screen closes, then plays the
                // slide-out animation.
                SystemUtil.INSTANCE.hideKeyboardForView(ShareGetVipActivity.this, ed_input_code);
                finish();
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            }
        });

        rl_friend_rank = findViewById(R.id.rl_friend_rank);
        tv_unlogin_hint = findViewById(R.id.tv_unlogin_hint);
        // Must be read before showFriendList overwrites this label, or the template would hold
        // already-substituted text.
        invitedInfoTemplate = ((TextView) findViewById(R.id.my_invited_info)).getText().toString();

        rv_my_friends = findViewById(R.id.rv_my_friends);
        rv_my_friends.setNestedScrollingEnabled(false);
        // Four pixels of spacing, with 4 items per row to match the 4-column grid below, so the
        // decoration can find each row's first item.
        rv_my_friends.addItemDecoration(new RecyclerItemDecoration(4, 4));
        rv_my_friends.setLayoutManager(new GridLayoutManager(this, 4));
        tv_invitationa_code = findViewById(R.id.tv_invitationa_code);
        share_link_no_login = findViewById(R.id.share_link_no_login);
        ed_input_code = findViewById(R.id.ed_input_code);
        ed_input_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                ClickTracker.trackFocusChange(view, isFocused);
                if (!isFocused) {
                    // Hides the soft keyboard whenever the code field loses focus.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                }
            }
        });

        // The rules are requested whether or not a user is logged in.
        getInviateRule();//获取邀请规则

        tv_get_award = findViewById(R.id.tv_get_award);

        // The click listeners above read this field when clicked, not when created, so they see
        // the value set here and any later update from onUserLogin.
        userInfo = UserManager.getInstance().userInfo;
        if (userInfo != null && userInfo.getIsLogin() != 0) {//已登录
            tv_unlogin_hint.setVisibility(View.GONE);
            share_link_no_login.setVisibility(View.GONE);
            tv_invitationa_code.setVisibility(View.VISIBLE);
            getCode();//获取邀请码
            // The adapter exists only on the logged-in path; showFriendList returns early before
            // touching it when nobody is logged in.
            inviteUserAdapter = new InviteUserAdapter(this, inviteUserBeanList);
            rv_my_friends.setAdapter(inviteUserAdapter);
            showFriendList();
            // Trial users do not get the code input area. The check at the end of initView sets
            // this visibility again.
            if (UserManager.getInstance().isTrial()) {
                findViewById(R.id.input_invite_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.input_invite_layout).setVisibility(View.VISIBLE);
            }
        } else {
            tv_unlogin_hint.setVisibility(View.VISIBLE);
            share_link_no_login.setVisibility(View.VISIBLE);
            tv_invitationa_code.setVisibility(View.GONE);
        }
        rl_friend_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);

                Intent intent = new Intent(ShareGetVipActivity.this, AdWebviewActivity.class);
                String targetUrl = UrlConfig.inviteRankPage;
                // A logged-in user's uuid is appended as the user_id query parameter; otherwise
                // the rank page URL is used bare.
                if (userInfo != null && userInfo.isLogin()) {
                    targetUrl += "?user_id=" + userInfo.uuid;
                }
                intent.putExtra("targetUrl", targetUrl);
                intent.putExtra("title", "邀请好友排名");
                intent.putExtra("openFrom", "");
                intent.putExtra("titleColor", "invite_bar_color");

                startActivity(intent);
            }
        });
        tv_get_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);

                if (userInfo != null && userInfo.getIsLogin() != 0) {
                    // The emptiness check uses the raw text, while the submitted value is trimmed.
                    if (TextUtils.isEmpty(ed_input_code.getText())) {
                        ToastUtils.INSTANCE.showToast(ShareGetVipActivity.this, R.string.waring_input_code);
                    } else {
                        InvitationService.submitInvitationCode("Activity", getSupportFragmentManager(), ed_input_code.getText().toString().trim(), null);
                    }
                } else {
                    MobclickAgent.onEvent(ShareGetVipActivity.this, "click_activity_share_vip_login");

                    // A logged-out user tapping the award button is sent to login with scene 2 and
                    // this page name.
                    LoginManager.INSTANCE.login(ShareGetVipActivity.this, new LoginConfig()
                            .withOnKeyLoginConfig(new AuthScene(2))
                            .withPageName("me_Invitesvip_btn"));

                    // Whitespace-only input is skipped; otherwise the trimmed code is stored in
                    // inputInvitedCode.
                    if (!TextUtils.isEmpty(ed_input_code.getText()) && !TextUtils.isEmpty(ed_input_code.getText().toString().trim())) {
                        inputInvitedCode = ed_input_code.getText().toString().trim();
                    }
                }
            }
        });
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_sinaweibo).setOnClickListener(this);

        // Sets the input area's visibility last: hidden only when a user is logged in, userInfo is
        // present and the account is a trial; shown in every other case.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().userInfo != null && UserManager.getInstance().isTrial()) {
            //已登录 直接隐藏
            findViewById(R.id.input_invite_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.input_invite_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the invited-friends grid. A logged-out user just gets the no-login text. For a
     * logged-in user the list is emptied, then refilled from the invitation-info response.
     */
    private void showFriendList() {
        if (userInfo == null || !userInfo.isLogin()) {
            TextView myInviteTv = findViewById(R.id.my_invited_info);
            String hintString = getApplicationContext().getString(R.string.my_friends_no_login);
            myInviteTv.setText(hintString);
            return;
        }
        // Uses the old size to notify removal, so it must run before the clear.
        inviteUserAdapter.notifyItemRangeRemoved(0, inviteUserBeanList.size());
        inviteUserBeanList.clear();

        InvitationService.requestInvitationInfo(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only rc 0 is handled; any other rc leaves the list as it was cleared above.
                    int rc = response.getInt("rc");
                    if (rc == 0) {
                        JSONArray jsonArray = response.getJSONArray("invited_users");
                        TextView myInviteTv = findViewById(R.id.my_invited_info);
                        // The label gets the invite count when there is at least one invitee, and
                        // the no-invite hints otherwise.
                        if (jsonArray.length() > 0) {
                            // Puts the count into the layout's original text: with 3 invited users
                            // every "-" becomes "3". Each reload starts again from that text.
                            myInviteTv.setText(invitedInfoTemplate.replace("-", String.valueOf(jsonArray.length())));
                        } else {
                            // With zero invited users the hint view is shown again, now carrying
                            // the no-invite message.
                            tv_unlogin_hint.setVisibility(View.VISIBLE);
                            String hintString = getApplicationContext().getString(R.string.no_invite_hint);
                            tv_unlogin_hint.setText(hintString);
                            hintString = getApplicationContext().getString(R.string.my_friends_no_login);
                            myInviteTv.setText(hintString);
                        }
                        // The adapter is given an empty list first, then the refilled shared list
                        // after parsing.
                        inviteUserAdapter.setData(new ArrayList<InviteUserBean>());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must carry user_name, user_avatar and user_id. A missing
                            // field throws, ending the loop, so setData with the filled list is
                            // skipped.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            InviteUserBean inviteUserBean = new InviteUserBean();
                            inviteUserBean.setUserName(jsonObject.getString("user_name"));
                            inviteUserBean.setAvator(jsonObject.getString("user_avatar"));
                            inviteUserBean.setUserId(jsonObject.getString("user_id"));
                            inviteUserBeanList.add(inviteUserBean);
                        }
                        inviteUserAdapter.setData(inviteUserBeanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the grid stays empty after the clear above.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_vip);
        // The window pans rather than resizes, so the focused code field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.applyStatusBarColor(this, R.color.invite_page_bg);

        initView();

    }

    @Override
    public void onInviteCode() {
        super.onInviteCode();
        if (UserManager.getInstance().isTrial()) {
            findViewById(R.id.input_invite_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.input_invite_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserLogin(boolean isPromotionChange) {
        try {
            userInfo = UserManager.getInstance().userInfo;
            if (userInfo != null && userInfo.getIsLogin() != 0) {//已登录
                tv_unlogin_hint.setVisibility(View.GONE);
                share_link_no_login.setVisibility(View.GONE);
                tv_invitationa_code.setVisibility(View.VISIBLE);
                getCode();//获取邀请码
                inviteUserAdapter = new InviteUserAdapter(this, inviteUserBeanList);
                rv_my_friends.setAdapter(inviteUserAdapter);
                showFriendList();
            } else {
                tv_unlogin_hint.setVisibility(View.VISIBLE);
                share_link_no_login.setVisibility(View.VISIBLE);
                tv_invitationa_code.setVisibility(View.GONE);
            }

            // Unlike the end of initView, this checks only the trial flag.
            if (UserManager.getInstance().isTrial()) {
                findViewById(R.id.input_invite_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.input_invite_layout).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shares inviteMsg as plain text on the given platform, then copies the user's svip_expired_at
     * into AppInitializer.lastEventTime, as the QQ branch also does.
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        new ShareAction(this).setPlatform(shareMedia).withText(
                inviteMsg).share();
        AppInitializer.lastEventTime = UserManager.getInstance().userInfo.svip_expired_at;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);

        // Sharing needs both a logged-in user and loaded invitation text; a logged-out user is
        // sent to login instead.
        if (userInfo != null && userInfo.isLogin()) {
            if (inviteMsg == null) {
                ToastUtils.INSTANCE.showToast(getApplicationContext(), R.string.no_get_invitation_code);
                return;
            }
            switch (view.getId()) {
                case R.id.share_wechat:
                    toShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_qq:
                    // QQ goes through SystemUtil with the same text rather than through
                    // ShareAction.
                    SystemUtil.INSTANCE.shareToQq(this, inviteMsg);
                    AppInitializer.lastEventTime = UserManager.getInstance().userInfo.svip_expired_at;
                    break;
                case R.id.share_sinaweibo:
                    toShare(SHARE_MEDIA.SINA);
                    break;
            }
        } else {
            MobclickAgent.onEvent(ShareGetVipActivity.this, "click_share_login");
            LoginManager.INSTANCE.login(this, new LoginConfig()
                    .withOnKeyLoginConfig(new AuthScene(2))
                    .withPageName("me_Invitesvip_btn"));
        }
    }

    /**
     * Gives every grid item bottom spacing, and left spacing to all but the first item of each
     * row. With itemNum 4, positions 0, 4 and 8 get left 0, and positions 1, 2 and 3 get left
     * itemSpace.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        public int itemSpace;
        public int itemNum;

        public RecyclerItemDecoration(int itemSpace, int itemNum) {
            this.itemSpace = itemSpace;
            this.itemNum = itemNum;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemSpace;
            if (parent.getChildLayoutPosition(view) % itemNum == 0) {
                //第一個位置間距為0
                outRect.left = 0;
            } else {
                //其他位置間距為itemSpace
                outRect.left = itemSpace;
            }
        }
    }

    /**
     * Fetches the user's invitation code. On a non-null result it stores the share text, shows the
     * code between two string resources, and copies the share text to the clipboard under the
     * label "skyapp". It returns null as the Unit result.
     */
    private void getCode() {
        InvitationService.getInvitationCode("Activity", new Function1<InvitationCodeEntity, Unit>() {
            @Override
            public Unit invoke(InvitationCodeEntity invitationCodeEntity) {
                try {
                    if (null != invitationCodeEntity) {
                        inviteMsg = invitationCodeEntity.getInvitationText();
                        tv_invitationa_code.setText(getString(R.string.my_invite_code) + invitationCodeEntity.getInvitationCode() + getString(R.string.copied_ready));
                        ClipboardHelper.getInstance(getApplicationContext()).copy("skyapp", inviteMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches the invitation rules and shows the result string in the rule view only when rc is 0;
     * failures and parse errors leave the view unchanged.
     */
    private void getInviateRule() {
        InvitationService.requestInvitationRules(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int rc = response.getInt("rc");
                    if (rc == 0) {
                        String result = response.getString("result");
                        TextView textview = findViewById(R.id.inviteRule);
                        textview.setText(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

}

/*
 * Holds typed references to the views of the activity_debug_setting layout that carry the IDs
 * listed below, so callers reach them as fields instead of repeated findViewById calls. Control
 * enters through either inflate overload, which inflates the layout and hands its root to bind;
 * bind can also be called directly on a view tree inflated elsewhere. bind resolves each ID in a
 * fixed order, and only after every lookup succeeds does it call the private constructor, which
 * stores the views in final fields. If any ID is absent it throws a NullPointerException naming
 * that ID, so a partly filled binding is never returned. Nothing is shared between instances; each
 * binding wraps exactly the view tree it was built from and attaches no listeners or text to it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

/**
 * Instances can only come from bind, because the constructor is private, and every field is final,
 * so the references a binding holds never change after it is built. The one method ViewBinding
 * asks for is getRoot.
 */
public final class ActivityDebugSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot. bind casts the view it
   * was given to this type, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in case-sensitive order of their names, and the constructor parameters and
   * the lookups in bind follow that same order. Keeping the three in step makes a missing or extra
   * entry easy to spot when a view is added or removed.
   */
  @NonNull
  public final ToggleButton btnAbyssEnv;

  @NonNull
  public final ToggleButton btnAdEnv;

  @NonNull
  public final ToggleButton btnAppDomain;

  @NonNull
  public final ToggleButton btnBizEnv;

  /**
   * The btnClear fields are plain Button instances. This class sets no click listeners on them or
   * on any other view; it only stores the references for the code that holds the binding.
   */
  @NonNull
  public final Button btnClearCardCommentDialogPopupTime;

  @NonNull
  public final Button btnClearDb;

  @NonNull
  public final Button btnClearFeedBackCache;

  @NonNull
  public final Button btnClearGlideCache;

  @NonNull
  public final Button btnClearLifeTabBubbleConfig;

  @NonNull
  public final Button btnClearLogin;

  @NonNull
  public final Button btnClearOneCardCache;

  @NonNull
  public final Button btnClearPerfectionUserDialog;

  @NonNull
  public final Button btnClearPhoneNum;

  @NonNull
  public final Button btnClearReSubscribe;

  @NonNull
  public final Button btnClearReSubscribeOffer;

  @NonNull
  public final Button btnClearShareCommentDialogPopupTime;

  @NonNull
  public final Button btnClearSubmitComment;

  @NonNull
  public final Button btnClearSvipAlmostExpireRemindCount;

  @NonNull
  public final Button btnClearSvipAlmostExpireRemindTime;

  @NonNull
  public final Button btnClearSvipExpiredRemindCount;

  @NonNull
  public final Button btnClearTvUserClickTyphoon;

  @NonNull
  public final Button btnClearUserCenterCommentDialogPopupTime;

  /**
   * Like every ToggleButton field here, this is typed by what bind casts it to. A view under this
   * ID of an unrelated class fails at the assignment in bind with a ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  public final ToggleButton btnFPS;

  @NonNull
  public final ToggleButton btnGuide;

  @NonNull
  public final ToggleButton btnH5Env;

  @NonNull
  public final ToggleButton btnNewDesign;

  @NonNull
  public final ToggleButton btnNoWebCache;

  @NonNull
  public final ToggleButton btnOaidEnv;

  @NonNull
  public final ToggleButton btnStarpluckerEnv;

  @NonNull
  public final ToggleButton btnTyphoon;

  /**
   * Uses the project's CommonTitleBar type, so the view under this ID must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final TextView hourlyAB;

  @NonNull
  public final TextView huoshanDid;

  @NonNull
  public final ImageView keyClose;

  @NonNull
  public final TextView keyDeleteConfig;

  /**
   * The only editable field in the binding. The binding copies no values, so whatever is typed
   * lives only in this view and goes away with it.
   */
  @NonNull
  public final EditText keyEditext;

  /**
   * Container views are bound the same way as leaf views, which lets a caller show, hide or fill a
   * whole section through one reference without a further lookup.
   */
  @NonNull
  public final LinearLayout layoutABConfig;

  /**
   * The FrameLayout fields are all required just like the controls; removing one of these
   * containers from the layout makes bind throw even if nothing reads the field.
   */
  @NonNull
  public final FrameLayout layoutAdSdkVersion;

  @NonNull
  public final FrameLayout layoutInterstitialAdShowCount;

  @NonNull
  public final FrameLayout layoutToggleAllDev;

  @NonNull
  public final FrameLayout layoutTyphoonCache;

  /**
   * The TextView fields that follow are only stored here; the binding never sets their text, so
   * each shows what the layout declares until a caller changes it.
   */
  @NonNull
  public final TextView pushToken;

  @NonNull
  public final TextView thirdPartyPushToken;

  @NonNull
  public final TextView tokenExpireTime;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final TextView tvBuildType;

  @NonNull
  public final TextView tvCardCommentDialogPopupTime;

  @NonNull
  public final TextView tvChangeLocationCache;

  /**
   * Typed as Button even though its name starts with tv, because bind looks it up as Button; the
   * view under this ID must therefore be a Button or a subclass.
   */
  @NonNull
  public final Button tvChangeLocationClear;

  @NonNull
  public final TextView tvCheckAds;

  @NonNull
  public final TextView tvClearDb;

  @NonNull
  public final TextView tvClearGlideCache;

  @NonNull
  public final TextView tvFeedBackCache;

  @NonNull
  public final TextView tvInstallTime;

  @NonNull
  public final TextView tvIsPerfectionUserDialog;

  @NonNull
  public final TextView tvIsSubmitComment;

  @NonNull
  public final TextView tvLastNotiTime;

  @NonNull
  public final TextView tvLifeTab;

  @NonNull
  public final TextView tvLifeTabBubbleConfig;

  @NonNull
  public final TextView tvOAId;

  @NonNull
  public final TextView tvOaidContent;

  @NonNull
  public final TextView tvReSubscribeOffer;

  @NonNull
  public final TextView tvReSubscribeText;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvSavePhoneNumber;

  @NonNull
  public final TextView tvShareCommentDialogPopupTime;

  @NonNull
  public final TextView tvSvipAlmostExpireRemindCount;

  @NonNull
  public final TextView tvSvipAlmostExpireRemindTime;

  @NonNull
  public final TextView tvSvipExpiredRemindCount;

  @NonNull
  public final TextView tvUUID;

  @NonNull
  public final TextView tvUserCenterCommentDialogPopupTime;

  @NonNull
  public final TextView tvUserClickTyphoon;

  @NonNull
  public final TextView tvUserId;

  /**
   * Called only from bind, with every argument already checked to be non-null. Many neighbouring
   * parameters share a type, so reordering arguments at the call in bind would still compile but
   * would put views into the wrong fields.
   */
  private ActivityDebugSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnAbyssEnv, @NonNull ToggleButton btnAdEnv,
      @NonNull ToggleButton btnAppDomain, @NonNull ToggleButton btnBizEnv,
      @NonNull Button btnClearCardCommentDialogPopupTime, @NonNull Button btnClearDb,
      @NonNull Button btnClearFeedBackCache, @NonNull Button btnClearGlideCache,
      @NonNull Button btnClearLifeTabBubbleConfig, @NonNull Button btnClearLogin,
      @NonNull Button btnClearOneCardCache, @NonNull Button btnClearPerfectionUserDialog,
      @NonNull Button btnClearPhoneNum, @NonNull Button btnClearReSubscribe,
      @NonNull Button btnClearReSubscribeOffer, @NonNull Button btnClearShareCommentDialogPopupTime,
      @NonNull Button btnClearSubmitComment, @NonNull Button btnClearSvipAlmostExpireRemindCount,
      @NonNull Button btnClearSvipAlmostExpireRemindTime,
      @NonNull Button btnClearSvipExpiredRemindCount, @NonNull Button btnClearTvUserClickTyphoon,
      @NonNull Button btnClearUserCenterCommentDialogPopupTime, @NonNull ToggleButton btnFPS,
      @NonNull ToggleButton btnGuide, @NonNull ToggleButton btnH5Env,
      @NonNull ToggleButton btnNewDesign, @NonNull ToggleButton btnNoWebCache,
      @NonNull ToggleButton btnOaidEnv, @NonNull ToggleButton btnStarpluckerEnv,
      @NonNull ToggleButton btnTyphoon, @NonNull CommonTitleBar commonTitleBar,
      @NonNull TextView hourlyAB, @NonNull TextView huoshanDid, @NonNull ImageView keyClose,
      @NonNull TextView keyDeleteConfig, @NonNull EditText keyEditext,
      @NonNull LinearLayout layoutABConfig, @NonNull FrameLayout layoutAdSdkVersion,
      @NonNull FrameLayout layoutInterstitialAdShowCount,
      @NonNull FrameLayout layoutToggleAllDev, @NonNull FrameLayout layoutTyphoonCache,
      @NonNull TextView pushToken, @NonNull TextView thirdPartyPushToken,
      @NonNull TextView tokenExpireTime, @NonNull TextView tvBuildTime,
      @NonNull TextView tvBuildType, @NonNull TextView tvCardCommentDialogPopupTime,
      @NonNull TextView tvChangeLocationCache, @NonNull Button tvChangeLocationClear,
      @NonNull TextView tvCheckAds, @NonNull TextView tvClearDb,
      @NonNull TextView tvClearGlideCache, @NonNull TextView tvFeedBackCache,
      @NonNull TextView tvInstallTime, @NonNull TextView tvIsPerfectionUserDialog,
      @NonNull TextView tvIsSubmitComment, @NonNull TextView tvLastNotiTime,
      @NonNull TextView tvLifeTab, @NonNull TextView tvLifeTabBubbleConfig, @NonNull TextView tvOAId,
      @NonNull TextView tvOaidContent, @NonNull TextView tvReSubscribeOffer,
      @NonNull TextView tvReSubscribeText, @NonNull TextView tvSSID,
      @NonNull TextView tvSavePhoneNumber, @NonNull TextView tvShareCommentDialogPopupTime,
      @NonNull TextView tvSvipAlmostExpireRemindCount,
      @NonNull TextView tvSvipAlmostExpireRemindTime,
      @NonNull TextView tvSvipExpiredRemindCount, @NonNull TextView tvUUID,
      @NonNull TextView tvUserCenterCommentDialogPopupTime, @NonNull TextView tvUserClickTyphoon,
      @NonNull TextView tvUserId) {
    // Plain reference copies: no view is read or changed here, so construction cannot fail once
    // bind has found every view.
    this.rootView = rootView;
    this.btnAbyssEnv = btnAbyssEnv;
    this.btnAdEnv = btnAdEnv;
    this.btnAppDomain = btnAppDomain;
    this.btnBizEnv = btnBizEnv;
    this.btnClearCardCommentDialogPopupTime = btnClearCardCommentDialogPopupTime;
    this.btnClearDb = btnClearDb;
    this.btnClearFeedBackCache = btnClearFeedBackCache;
    this.btnClearGlideCache = btnClearGlideCache;
    this.btnClearLifeTabBubbleConfig = btnClearLifeTabBubbleConfig;
    this.btnClearLogin = btnClearLogin;
    this.btnClearOneCardCache = btnClearOneCardCache;
    this.btnClearPerfectionUserDialog = btnClearPerfectionUserDialog;
    this.btnClearPhoneNum = btnClearPhoneNum;
    this.btnClearReSubscribe = btnClearReSubscribe;
    this.btnClearReSubscribeOffer = btnClearReSubscribeOffer;
    this.btnClearShareCommentDialogPopupTime = btnClearShareCommentDialogPopupTime;
    this.btnClearSubmitComment = btnClearSubmitComment;
    this.btnClearSvipAlmostExpireRemindCount = btnClearSvipAlmostExpireRemindCount;
    this.btnClearSvipAlmostExpireRemindTime = btnClearSvipAlmostExpireRemindTime;
    this.btnClearSvipExpiredRemindCount = btnClearSvipExpiredRemindCount;
    this.btnClearTvUserClickTyphoon = btnClearTvUserClickTyphoon;
    this.btnClearUserCenterCommentDialogPopupTime = btnClearUserCenterCommentDialogPopupTime;
    this.btnFPS = btnFPS;
    this.btnGuide = btnGuide;
    this.btnH5Env = btnH5Env;
    this.btnNewDesign = btnNewDesign;
    this.btnNoWebCache = btnNoWebCache;
    this.btnOaidEnv = btnOaidEnv;
    this.btnStarpluckerEnv = btnStarpluckerEnv;
    this.btnTyphoon = btnTyphoon;
    this.commonTitleBar = commonTitleBar;
    this.hourlyAB = hourlyAB;
    this.huoshanDid = huoshanDid;
    this.keyClose = keyClose;
    this.keyDeleteConfig = keyDeleteConfig;
    this.keyEditext = keyEditext;
    this.layoutABConfig = layoutABConfig;
    this.layoutAdSdkVersion = layoutAdSdkVersion;
    this.layoutInterstitialAdShowCount = layoutInterstitialAdShowCount;
    this.layoutToggleAllDev = layoutToggleAllDev;
    this.layoutTyphoonCache = layoutTyphoonCache;
    this.pushToken = pushToken;
    this.thirdPartyPushToken = thirdPartyPushToken;
    this.tokenExpireTime = tokenExpireTime;
    this.tvBuildTime = tvBuildTime;
    this.tvBuildType = tvBuildType;
    this.tvCardCommentDialogPopupTime = tvCardCommentDialogPopupTime;
    this.tvChangeLocationCache = tvChangeLocationCache;
    this.tvChangeLocationClear = tvChangeLocationClear;
    this.tvCheckAds = tvCheckAds;
    this.tvClearDb = tvClearDb;
    this.tvClearGlideCache = tvClearGlideCache;
    this.tvFeedBackCache = tvFeedBackCache;
    this.tvInstallTime = tvInstallTime;
    this.tvIsPerfectionUserDialog = tvIsPerfectionUserDialog;
    this.tvIsSubmitComment = tvIsSubmitComment;
    this.tvLastNotiTime = tvLastNotiTime;
    this.tvLifeTab = tvLifeTab;
    this.tvLifeTabBubbleConfig = tvLifeTabBubbleConfig;
    this.tvOAId = tvOAId;
    this.tvOaidContent = tvOaidContent;
    this.tvReSubscribeOffer = tvReSubscribeOffer;
    this.tvReSubscribeText = tvReSubscribeText;
    this.tvSSID = tvSSID;
    this.tvSavePhoneNumber = tvSavePhoneNumber;
    this.tvShareCommentDialogPopupTime = tvShareCommentDialogPopupTime;
    this.tvSvipAlmostExpireRemindCount = tvSvipAlmostExpireRemindCount;
    this.tvSvipAlmostExpireRemindTime = tvSvipAlmostExpireRemindTime;
    this.tvSvipExpiredRemindCount = tvSvipExpiredRemindCount;
    this.tvUUID = tvUUID;
    this.tvUserCenterCommentDialogPopupTime = tvUserCenterCommentDialogPopupTime;
    this.tvUserClickTyphoon = tvUserClickTyphoon;
    this.tvUserId = tvUserId;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the View type ViewBinding
   * declares, so callers get the layout's root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent yet; it is equivalent to calling the
   * three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to build layout parameters, so
    // the root's own layout attributes are not applied until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters for the inflated root; attachToParent
   * decides only whether the root is added to that parent before binding.
   */
  @NonNull
  public static ActivityDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because LayoutInflater.inflate returns the parent
    // instead of the inflated view when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_debug_setting, parent, false);
    // When attachToParent is true a null parent makes addView throw a NullPointerException; with
    // false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has already been added, so if an ID is missing the exception
    // propagates while the inflated tree stays attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any view already holding this layout, for example one inflated by other code. The
   * result is either a binding with every field non-null or a thrown exception; there is no
   * partial result.
   */
  @NonNull
  public static ActivityDebugSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // A labeled block stands in for a chain of nested ifs: any failed lookup breaks out past the
    // return, and control reaches the error code with id still set to the failing ID. The label
    // and the String local below share a name, which Java allows because labels and variables live
    // in different namespaces.
    missingId: {
      // Worked case: if btnAbyssEnv is found but btnAdEnv is not, id holds R.id.btnAdEnv when the
      // break happens, so the error names btnAdEnv and no later lookup runs.
      id = R.id.btnAbyssEnv;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself. The
      // return type is generic, so the cast to ToggleButton happens at this assignment.
      ToggleButton btnAbyssEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnAbyssEnv == null) {
        break missingId;
      }

      id = R.id.btnAdEnv;
      // Each lookup repeats the same three steps: record the ID, look it up, break on null. A new
      // view added to the binding needs all three, plus a field and a constructor argument in
      // matching positions.
      ToggleButton btnAdEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnAdEnv == null) {
        break missingId;
      }

      id = R.id.btnAppDomain;
      ToggleButton btnAppDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnAppDomain == null) {
        break missingId;
      }

      id = R.id.btnBizEnv;
      ToggleButton btnBizEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnBizEnv == null) {
        break missingId;
      }

      // Resource IDs keep the layout's spelling, which is snake_case for some entries and
      // camelCase for others, while the field names are all camelCase. Renaming an ID in the
      // layout changes the R.id constant named here, not the field.
      id = R.id.btn_clear_card_comment_dialog_popup_time;
      Button btnClearCardCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCardCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.btnClearDb;
      Button btnClearDb = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDb == null) {
        break missingId;
      }

      id = R.id.btnClearFeedBackCache;
      Button btnClearFeedBackCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFeedBackCache == null) {
        break missingId;
      }

      id = R.id.btnClearGlideCache;
      Button btnClearGlideCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGlideCache == null) {
        break missingId;
      }

      // The ID spellings matter only for the R.id constants; fields such as this one keep
      // camelCase whatever the layout uses, so searching the layout needs the snake_case form.
      id = R.id.btn_clear_life_tab_bubble_config;
      Button btnClearLifeTabBubbleConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLifeTabBubbleConfig == null) {
        break missingId;
      }

      id = R.id.btnClearLogin;
      Button btnClearLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLogin == null) {
        break missingId;
      }

      id = R.id.btn_clear_one_card_cache;
      Button btnClearOneCardCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearOneCardCache == null) {
        break missingId;
      }

      id = R.id.btn_clear_perfection_user_dialog;
      Button btnClearPerfectionUserDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPerfectionUserDialog == null) {
        break missingId;
      }

      id = R.id.btnClearPhoneNum;
      Button btnClearPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPhoneNum == null) {
        break missingId;
      }

      id = R.id.btnClearReSubscribe;
      Button btnClearReSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReSubscribe == null) {
        break missingId;
      }

      id = R.id.btnClearReSubscribeOffer;
      Button btnClearReSubscribeOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReSubscribeOffer == null) {
        break missingId;
      }

      id = R.id.btn_clear_share_comment_dialog_popup_time;
      Button btnClearShareCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (btnClearShareCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.btn_clear_submit_comment;
      Button btnClearSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSubmitComment == null) {
        break missingId;
      }

      id = R.id.btn_clear_svip_almost_expire_remind_count;
      Button btnClearSvipAlmostExpireRemindCount = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSvipAlmostExpireRemindCount == null) {
        break missingId;
      }

      id = R.id.btn_clear_svip_almost_expire_remind_time;
      Button btnClearSvipAlmostExpireRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSvipAlmostExpireRemindTime == null) {
        break missingId;
      }

      id = R.id.btn_clear_svip_expired_remind_count;
      Button btnClearSvipExpiredRemindCount = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSvipExpiredRemindCount == null) {
        break missingId;
      }

      id = R.id.btn_clear_tv_user_click_typhoon;
      Button btnClearTvUserClickTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTvUserClickTyphoon == null) {
        break missingId;
      }

      id = R.id.btn_clear_user_center_comment_dialog_popup_time;
      Button btnClearUserCenterCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (btnClearUserCenterCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.btnFPS;
      ToggleButton btnFPS = ViewBindings.findChildViewById(rootView, id);
      if (btnFPS == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      ToggleButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnH5Env;
      ToggleButton btnH5Env = ViewBindings.findChildViewById(rootView, id);
      if (btnH5Env == null) {
        break missingId;
      }

      id = R.id.btnNewDesign;
      ToggleButton btnNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDesign == null) {
        break missingId;
      }

      // A ToggleButton looked up under a snake_case ID, unlike the camelCase IDs of most other
      // toggles. The cast to ToggleButton still applies at the assignment.
      id = R.id.btn_no_web_cache;
      ToggleButton btnNoWebCache = ViewBindings.findChildViewById(rootView, id);
      if (btnNoWebCache == null) {
        break missingId;
      }

      id = R.id.btnOaidEnv;
      ToggleButton btnOaidEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnOaidEnv == null) {
        break missingId;
      }

      id = R.id.btnStarpluckerEnv;
      ToggleButton btnStarpluckerEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnStarpluckerEnv == null) {
        break missingId;
      }

      id = R.id.btnTyphoon;
      ToggleButton btnTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (btnTyphoon == null) {
        break missingId;
      }

      // The cast to CommonTitleBar happens at this assignment; a view of another class under this
      // ID fails with a ClassCastException here, before any later ID is checked.
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.hourly_AB;
      TextView hourlyAB = ViewBindings.findChildViewById(rootView, id);
      if (hourlyAB == null) {
        break missingId;
      }

      id = R.id.huoshanDid;
      TextView huoshanDid = ViewBindings.findChildViewById(rootView, id);
      if (huoshanDid == null) {
        break missingId;
      }

      id = R.id.keyClose;
      ImageView keyClose = ViewBindings.findChildViewById(rootView, id);
      if (keyClose == null) {
        break missingId;
      }

      id = R.id.keyDeleteConfig;
      TextView keyDeleteConfig = ViewBindings.findChildViewById(rootView, id);
      if (keyDeleteConfig == null) {
        break missingId;
      }

      // Looked up as EditText. Since EditText extends TextView, a plain TextView under this ID
      // would pass the null check but fail the cast at this assignment.
      id = R.id.keyEditext;
      EditText keyEditext = ViewBindings.findChildViewById(rootView, id);
      if (keyEditext == null) {
        break missingId;
      }

      // The only LinearLayout found by lookup. Unlike the root, it is resolved through
      // findChildViewById, so it must sit somewhere below the root element.
      id = R.id.layoutABConfig;
      LinearLayout layoutABConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutABConfig == null) {
        break missingId;
      }

      // Containers are treated as required views: their absence ends bind with the same exception
      // as a missing control.
      id = R.id.layout_ad_sdk_version;
      FrameLayout layoutAdSdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdSdkVersion == null) {
        break missingId;
      }

      id = R.id.layout_interstitial_ad_show_count;
      FrameLayout layoutInterstitialAdShowCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterstitialAdShowCount == null) {
        break missingId;
      }

      id = R.id.layoutToggleAllDev;
      FrameLayout layoutToggleAllDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutToggleAllDev == null) {
        break missingId;
      }

      id = R.id.layout_typhoon_cache;
      FrameLayout layoutTyphoonCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyphoonCache == null) {
        break missingId;
      }

      // The remaining lookups are mostly TextView. A TextView field accepts any TextView subclass,
      // including a Button, so these casts are looser than the ones for Button or ToggleButton
      // fields.
      id = R.id.push_token;
      TextView pushToken = ViewBindings.findChildViewById(rootView, id);
      if (pushToken == null) {
        break missingId;
      }

      id = R.id.third_party_push_token;
      TextView thirdPartyPushToken = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyPushToken == null) {
        break missingId;
      }

      id = R.id.tokenExpireTime;
      TextView tokenExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tokenExpireTime == null) {
        break missingId;
      }

      id = R.id.tvBuildTime;
      TextView tvBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTime == null) {
        break missingId;
      }

      id = R.id.tvBuildType;
      TextView tvBuildType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildType == null) {
        break missingId;
      }

      id = R.id.tv_card_comment_dialog_popup_time;
      TextView tvCardCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.tvChangeLocationCache;
      TextView tvChangeLocationCache = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLocationCache == null) {
        break missingId;
      }

      // Looked up and stored as Button despite the tv prefix; a plain TextView under this ID would
      // pass the null check and then fail the cast at this assignment.
      id = R.id.tvChangeLocationClear;
      Button tvChangeLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLocationClear == null) {
        break missingId;
      }

      id = R.id.tv_check_ads;
      TextView tvCheckAds = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAds == null) {
        break missingId;
      }

      id = R.id.tvClearDb;
      TextView tvClearDb = ViewBindings.findChildViewById(rootView, id);
      if (tvClearDb == null) {
        break missingId;
      }

      id = R.id.tvClearGlideCache;
      TextView tvClearGlideCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearGlideCache == null) {
        break missingId;
      }

      id = R.id.tvFeedBackCache;
      TextView tvFeedBackCache = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackCache == null) {
        break missingId;
      }

      id = R.id.tvInstallTime;
      TextView tvInstallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTime == null) {
        break missingId;
      }

      id = R.id.tv_is_perfection_user_dialog;
      TextView tvIsPerfectionUserDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPerfectionUserDialog == null) {
        break missingId;
      }

      id = R.id.tv_is_submit_comment;
      TextView tvIsSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvIsSubmitComment == null) {
        break missingId;
      }

      id = R.id.tv_last_noti_time;
      TextView tvLastNotiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNotiTime == null) {
        break missingId;
      }

      id = R.id.tvLifeTab;
      TextView tvLifeTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTab == null) {
        break missingId;
      }

      id = R.id.tvLifeTabBubbleConfig;
      TextView tvLifeTabBubbleConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTabBubbleConfig == null) {
        break missingId;
      }

      id = R.id.tvOAId;
      TextView tvOAId = ViewBindings.findChildViewById(rootView, id);
      if (tvOAId == null) {
        break missingId;
      }

      // Snake_case ID bound to a camelCase field, following the same mapping as the other entries.
      id = R.id.tv_oaid_content;
      TextView tvOaidContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOaidContent == null) {
        break missingId;
      }

      id = R.id.tv_reSubscribe_offer;
      TextView tvReSubscribeOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvReSubscribeOffer == null) {
        break missingId;
      }

      id = R.id.tv_reSubscribe_text;
      TextView tvReSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (tvReSubscribeText == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvSSID == null) {
        break missingId;
      }

      id = R.id.tvSavePhoneNumber;
      TextView tvSavePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_share_comment_dialog_popup_time;
      TextView tvShareCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.tv_svip_almost_expire_remind_count;
      TextView tvSvipAlmostExpireRemindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipAlmostExpireRemindCount == null) {
        break missingId;
      }

      id = R.id.tv_svip_almost_expire_remind_time;
      TextView tvSvipAlmostExpireRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipAlmostExpireRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_svip_expired_remind_count;
      TextView tvSvipExpiredRemindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipExpiredRemindCount == null) {
        break missingId;
      }

      id = R.id.tvUUID;
      TextView tvUUID = ViewBindings.findChildViewById(rootView, id);
      if (tvUUID == null) {
        break missingId;
      }

      id = R.id.tv_user_center_comment_dialog_popup_time;
      TextView tvUserCenterCommentDialogPopupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterCommentDialogPopupTime == null) {
        break missingId;
      }

      id = R.id.tv_user_click_typhoon;
      TextView tvUserClickTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (tvUserClickTyphoon == null) {
        break missingId;
      }

      // Last lookup. Reaching the statement after it means every required ID resolved, so every
      // constructor argument below is non-null.
      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded; if rootView is not a LinearLayout
      // this throws ClassCastException instead of the missing-view error. The arguments must stay
      // in constructor order.
      return new ActivityDebugSettingBinding((LinearLayout) rootView, btnAbyssEnv, btnAdEnv,
          btnAppDomain, btnBizEnv, btnClearCardCommentDialogPopupTime, btnClearDb,
          btnClearFeedBackCache, btnClearGlideCache, btnClearLifeTabBubbleConfig, btnClearLogin,
          btnClearOneCardCache, btnClearPerfectionUserDialog, btnClearPhoneNum, btnClearReSubscribe,
          btnClearReSubscribeOffer, btnClearShareCommentDialogPopupTime, btnClearSubmitComment,
          btnClearSvipAlmostExpireRemindCount, btnClearSvipAlmostExpireRemindTime,
          btnClearSvipExpiredRemindCount, btnClearTvUserClickTyphoon,
          btnClearUserCenterCommentDialogPopupTime, btnFPS, btnGuide, btnH5Env, btnNewDesign,
          btnNoWebCache, btnOaidEnv, btnStarpluckerEnv, btnTyphoon, commonTitleBar, hourlyAB,
          huoshanDid, keyClose, keyDeleteConfig, keyEditext, layoutABConfig, layoutAdSdkVersion,
          layoutInterstitialAdShowCount, layoutToggleAllDev, layoutTyphoonCache, pushToken,
          thirdPartyPushToken, tokenExpireTime, tvBuildTime, tvBuildType,
          tvCardCommentDialogPopupTime, tvChangeLocationCache, tvChangeLocationClear, tvCheckAds,
          tvClearDb, tvClearGlideCache, tvFeedBackCache, tvInstallTime, tvIsPerfectionUserDialog,
          tvIsSubmitComment, tvLastNotiTime, tvLifeTab, tvLifeTabBubbleConfig, tvOAId, tvOaidContent,
          tvReSubscribeOffer, tvReSubscribeText, tvSSID, tvSavePhoneNumber,
          tvShareCommentDialogPopupTime, tvSvipAlmostExpireRemindCount,
          tvSvipAlmostExpireRemindTime, tvSvipExpiredRemindCount, tvUUID,
          tvUserCenterCommentDialogPopupTime, tvUserClickTyphoon, tvUserId);
    }
    // Reached only through a break, so id holds the first ID that resolved to null.
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/btnAdEnv in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of bind and
    // inflate are not forced to handle it; the message holds only the resource name, not the view
    // type expected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

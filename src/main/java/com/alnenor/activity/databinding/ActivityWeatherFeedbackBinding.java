/*
 * Holds typed references to every view in the activity_weather_feedback layout, so callers can
 * skip repeated findViewById calls. Both inflate overloads inflate that layout and pass its root
 * to bind. bind looks up each required ID in turn and wraps the six included sub-layouts in their
 * own LayoutWeatherFeedbackMainItemBinding objects. It calls the private constructor only when
 * every lookup succeeds. If a view is missing, the lookup stops and a NullPointerException naming
 * that view's resource is thrown, so an instance never holds a null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.WeatherFeedbackIndicator;

/**
 * Immutable holder whose public final fields are filled exactly once by the private constructor.
 * Callers read the fields directly instead of searching the view tree each time.
 */
public final class ActivityWeatherFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the incoming View to
   * LinearLayout, so handing bind a tree with a different root type fails with ClassCastException
   * before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so only TextView methods apply. Click handling still
   * works through the ordinary View listener methods.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RCConstraintLayout cardViewUpload;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  /**
   * A ConstraintLayout Group. Setting a Group's visibility applies it to every view the Group
   * references, which lets the four group fields show or hide whole sets of views with one call
   * each.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupStatusBefore;

  @NonNull
  public final Group groupStatusSuccess;

  /**
   * The six indicator fields share their suffixes (00, 01, 02, 10, 11, 12) with the six layout
   * fields. Within this class, the suffix is the only thing linking them.
   */
  @NonNull
  public final WeatherFeedbackIndicator indicator00;

  @NonNull
  public final WeatherFeedbackIndicator indicator01;

  @NonNull
  public final WeatherFeedbackIndicator indicator02;

  @NonNull
  public final WeatherFeedbackIndicator indicator10;

  @NonNull
  public final WeatherFeedbackIndicator indicator11;

  @NonNull
  public final WeatherFeedbackIndicator indicator12;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDownFail;

  /**
   * Declared as ProgressBar despite its prefix, so ImageView methods such as setImageResource are
   * not available on it.
   */
  @NonNull
  public final ProgressBar ivDownUploadIng;

  @NonNull
  public final ImageView ivForeground;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivTopReUpload;

  @NonNull
  public final ImageView ivUploadSuccess;

  /**
   * Holds a nested binding object, not a View. Reach the included view itself through its getRoot,
   * and its children through that binding's own fields.
   */
  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout00;

  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout01;

  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout02;

  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout10;

  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout11;

  @NonNull
  public final LayoutWeatherFeedbackMainItemBinding layout12;

  /**
   * layoutDownReUpload and layoutDownReUpload1 come from two separate IDs, so each can be shown,
   * hidden or styled on its own.
   */
  @NonNull
  public final RCConstraintLayout layoutDownReUpload;

  @NonNull
  public final RCConstraintLayout layoutDownReUpload1;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final RCConstraintLayout layoutUpload;

  /**
   * Plain ConstraintLayout, unlike the RCConstraintLayout used for cardViewUpload, layoutUpload
   * and the other container fields. Only the standard ConstraintLayout API is available on it.
   */
  @NonNull
  public final ConstraintLayout layoutUploadContent;

  @NonNull
  public final RCConstraintLayout layoutWaiting;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTopLoading;

  @NonNull
  public final LinearLayout llTopReUpload;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nothing in this class sets an adapter or layout manager on rvSub1 or rvSub2. The caller must
   * attach both before any items appear.
   */
  @NonNull
  public final RecyclerView rvSub1;

  @NonNull
  public final RecyclerView rvSub2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownReUpload;

  @NonNull
  public final TextView tvDownUploadFail;

  @NonNull
  public final TextView tvDownUploadFail2;

  @NonNull
  public final TextView tvDownUploadFail3;

  @NonNull
  public final TextView tvDownUploading;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopReUpload;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUpload1;

  @NonNull
  public final TextView tvUploadIng;

  @NonNull
  public final TextView tvUploadSuccess;

  @NonNull
  public final TextView tvUploadSuccess2;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so bind is the only way to obtain an instance. That guarantees every argument has
   * already been checked for null. Parameters are positional and many share a type, so a swapped
   * argument would still compile.
   */
  private ActivityWeatherFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RCConstraintLayout cardViewUpload, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull Group groupFail, @NonNull Group groupLoading, @NonNull Group groupStatusBefore,
      @NonNull Group groupStatusSuccess, @NonNull WeatherFeedbackIndicator indicator00,
      @NonNull WeatherFeedbackIndicator indicator01, @NonNull WeatherFeedbackIndicator indicator02,
      @NonNull WeatherFeedbackIndicator indicator10, @NonNull WeatherFeedbackIndicator indicator11,
      @NonNull WeatherFeedbackIndicator indicator12, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDownFail, @NonNull ProgressBar ivDownUploadIng,
      @NonNull ImageView ivForeground, @NonNull ImageView ivPic, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSuccess, @NonNull ImageView ivTopReUpload,
      @NonNull ImageView ivUploadSuccess, @NonNull LayoutWeatherFeedbackMainItemBinding layout00,
      @NonNull LayoutWeatherFeedbackMainItemBinding layout01,
      @NonNull LayoutWeatherFeedbackMainItemBinding layout02,
      @NonNull LayoutWeatherFeedbackMainItemBinding layout10,
      @NonNull LayoutWeatherFeedbackMainItemBinding layout11,
      @NonNull LayoutWeatherFeedbackMainItemBinding layout12,
      @NonNull RCConstraintLayout layoutDownReUpload,
      @NonNull RCConstraintLayout layoutDownReUpload1, @NonNull FrameLayout layoutTitle,
      @NonNull RCConstraintLayout layoutUpload, @NonNull ConstraintLayout layoutUploadContent,
      @NonNull RCConstraintLayout layoutWaiting, @NonNull LinearLayout llConfirm,
      @NonNull LinearLayout llSuccess, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTopLoading, @NonNull LinearLayout llTopReUpload,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSub1,
      @NonNull RecyclerView rvSub2, @NonNull TextView tvAddress, @NonNull TextView tvDes1,
      @NonNull TextView tvDes2, @NonNull TextView tvDesc, @NonNull TextView tvDownReUpload,
      @NonNull TextView tvDownUploadFail, @NonNull TextView tvDownUploadFail2,
      @NonNull TextView tvDownUploadFail3, @NonNull TextView tvDownUploading,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvTopReUpload,
      @NonNull TextView tvUpload, @NonNull TextView tvUpload1, @NonNull TextView tvUploadIng,
      @NonNull TextView tvUploadSuccess, @NonNull TextView tvUploadSuccess2,
      @NonNull TextView tvWait) {
    // Assignments follow the parameter order. Adding a view means updating the field list, this
    // parameter list, these assignments and the call at the end of bind, all in the same order.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardViewUpload = cardViewUpload;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.groupFail = groupFail;
    this.groupLoading = groupLoading;
    this.groupStatusBefore = groupStatusBefore;
    this.groupStatusSuccess = groupStatusSuccess;
    this.indicator00 = indicator00;
    this.indicator01 = indicator01;
    this.indicator02 = indicator02;
    this.indicator10 = indicator10;
    this.indicator11 = indicator11;
    this.indicator12 = indicator12;
    this.ivAdd = ivAdd;
    this.ivDownFail = ivDownFail;
    this.ivDownUploadIng = ivDownUploadIng;
    this.ivForeground = ivForeground;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.ivSuccess = ivSuccess;
    this.ivTopReUpload = ivTopReUpload;
    this.ivUploadSuccess = ivUploadSuccess;
    this.layout00 = layout00;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.layoutDownReUpload = layoutDownReUpload;
    this.layoutDownReUpload1 = layoutDownReUpload1;
    this.layoutTitle = layoutTitle;
    this.layoutUpload = layoutUpload;
    this.layoutUploadContent = layoutUploadContent;
    this.layoutWaiting = layoutWaiting;
    this.llConfirm = llConfirm;
    this.llSuccess = llSuccess;
    this.llTitle = llTitle;
    this.llTopLoading = llTopLoading;
    this.llTopReUpload = llTopReUpload;
    this.progressBar = progressBar;
    this.rvSub1 = rvSub1;
    this.rvSub2 = rvSub2;
    this.tvAddress = tvAddress;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDesc = tvDesc;
    this.tvDownReUpload = tvDownReUpload;
    this.tvDownUploadFail = tvDownUploadFail;
    this.tvDownUploadFail2 = tvDownUploadFail2;
    this.tvDownUploadFail3 = tvDownUploadFail3;
    this.tvDownUploading = tvDownUploading;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTopReUpload = tvTopReUpload;
    this.tvUpload = tvUpload;
    this.tvUpload1 = tvUpload1;
    this.tvUploadIng = tvUploadIng;
    this.tvUploadSuccess = tvUploadSuccess;
    this.tvUploadSuccess2 = tvUploadSuccess2;
    this.tvWait = tvWait;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching. The root's layout parameters are therefore
   * not resolved against any container at inflation time.
   */
  @NonNull
  public static ActivityWeatherFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it supplies the LayoutParams type for the inflated root even when
   * attachToParent is false. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityWeatherFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the inflated view when attaching. bind needs the inflated root itself, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_weather_feedback, parent, false);
    // Attaching happens before bind runs. If bind then throws because a view is missing, the
    // inflated tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, not from parent, so IDs elsewhere in the parent's tree
    // are never matched.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a LinearLayout holding all the required IDs, for
   * example one inflated elsewhere. Every view is resolved once here, so later field reads cost
   * nothing.
   */
  @NonNull
  public static ActivityWeatherFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When the block is left early, it still names the view that was
    // not found, which feeds the error message below.
    int id;
    // Labeled block used as a single exit for failure. Any break skips the constructor call and
    // lands on the error path after the block.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The assignment to a TextView variable casts the result, so a view of the wrong class under
      // this ID throws ClassCastException instead of breaking out.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardViewUpload;
      RCConstraintLayout cardViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUpload == null) {
        break missingId;
      }

      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.groupFail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.groupStatusBefore;
      Group groupStatusBefore = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusBefore == null) {
        break missingId;
      }

      id = R.id.groupStatusSuccess;
      Group groupStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusSuccess == null) {
        break missingId;
      }

      id = R.id.indicator_00;
      // Each indicator is looked up independently. For example, if indicator_11 is missing, id is
      // left as R.id.indicator_11 and the exception names it, even though indicator_00 through
      // indicator_10 were found.
      WeatherFeedbackIndicator indicator00 = ViewBindings.findChildViewById(rootView, id);
      if (indicator00 == null) {
        break missingId;
      }

      id = R.id.indicator_01;
      WeatherFeedbackIndicator indicator01 = ViewBindings.findChildViewById(rootView, id);
      if (indicator01 == null) {
        break missingId;
      }

      id = R.id.indicator_02;
      WeatherFeedbackIndicator indicator02 = ViewBindings.findChildViewById(rootView, id);
      if (indicator02 == null) {
        break missingId;
      }

      id = R.id.indicator_10;
      WeatherFeedbackIndicator indicator10 = ViewBindings.findChildViewById(rootView, id);
      if (indicator10 == null) {
        break missingId;
      }

      id = R.id.indicator_11;
      WeatherFeedbackIndicator indicator11 = ViewBindings.findChildViewById(rootView, id);
      if (indicator11 == null) {
        break missingId;
      }

      id = R.id.indicator_12;
      WeatherFeedbackIndicator indicator12 = ViewBindings.findChildViewById(rootView, id);
      if (indicator12 == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDownFail;
      ImageView ivDownFail = ViewBindings.findChildViewById(rootView, id);
      if (ivDownFail == null) {
        break missingId;
      }

      id = R.id.ivDownUploadIng;
      // Assigned to a ProgressBar variable, so the layout must declare a ProgressBar, or a
      // subclass of it, under this ID.
      ProgressBar ivDownUploadIng = ViewBindings.findChildViewById(rootView, id);
      if (ivDownUploadIng == null) {
        break missingId;
      }

      id = R.id.ivForeground;
      ImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivTopReUpload;
      ImageView ivTopReUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivTopReUpload == null) {
        break missingId;
      }

      id = R.id.ivUploadSuccess;
      ImageView ivUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSuccess == null) {
        break missingId;
      }

      id = R.id.layout_00;
      // Looked up as a plain View because the included layout's own binding class wraps it. The
      // null check here covers only the include's root, not its inner views.
      View layout00 = ViewBindings.findChildViewById(rootView, id);
      if (layout00 == null) {
        break missingId;
      }
      // The sub-binding is built immediately, before later lookups. Only the wrapper is kept and
      // passed to the constructor, while the raw View is discarded.
      LayoutWeatherFeedbackMainItemBinding binding_layout00 = LayoutWeatherFeedbackMainItemBinding.bind(layout00);

      id = R.id.layout_01;
      View layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }
      LayoutWeatherFeedbackMainItemBinding binding_layout01 = LayoutWeatherFeedbackMainItemBinding.bind(layout01);

      id = R.id.layout_02;
      View layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }
      LayoutWeatherFeedbackMainItemBinding binding_layout02 = LayoutWeatherFeedbackMainItemBinding.bind(layout02);

      id = R.id.layout_10;
      View layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }
      LayoutWeatherFeedbackMainItemBinding binding_layout10 = LayoutWeatherFeedbackMainItemBinding.bind(layout10);

      id = R.id.layout_11;
      View layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }
      LayoutWeatherFeedbackMainItemBinding binding_layout11 = LayoutWeatherFeedbackMainItemBinding.bind(layout11);

      id = R.id.layout_12;
      View layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }
      LayoutWeatherFeedbackMainItemBinding binding_layout12 = LayoutWeatherFeedbackMainItemBinding.bind(layout12);

      // From here on, lookups resume the flat pattern. Failure order follows the statement order,
      // so with several views missing, the first one in this sequence is the one reported.
      id = R.id.layoutDownReUpload;
      RCConstraintLayout layoutDownReUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownReUpload == null) {
        break missingId;
      }

      id = R.id.layoutDownReUpload1;
      RCConstraintLayout layoutDownReUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownReUpload1 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutUpload;
      RCConstraintLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.layoutUploadContent;
      ConstraintLayout layoutUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadContent == null) {
        break missingId;
      }

      id = R.id.layoutWaiting;
      RCConstraintLayout layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTopLoading;
      LinearLayout llTopLoading = ViewBindings.findChildViewById(rootView, id);
      if (llTopLoading == null) {
        break missingId;
      }

      id = R.id.llTopReUpload;
      LinearLayout llTopReUpload = ViewBindings.findChildViewById(rootView, id);
      if (llTopReUpload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The two RecyclerViews are separate IDs, so each needs its own adapter. Neither is checked
      // for content here.
      id = R.id.rv_sub_1;
      RecyclerView rvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (rvSub1 == null) {
        break missingId;
      }

      id = R.id.rv_sub_2;
      RecyclerView rvSub2 = ViewBindings.findChildViewById(rootView, id);
      if (rvSub2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDes1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tvDes2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownReUpload;
      TextView tvDownReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownReUpload == null) {
        break missingId;
      }

      id = R.id.tvDownUploadFail;
      TextView tvDownUploadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvDownUploadFail == null) {
        break missingId;
      }

      id = R.id.tvDownUploadFail2;
      TextView tvDownUploadFail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownUploadFail2 == null) {
        break missingId;
      }

      id = R.id.tvDownUploadFail3;
      TextView tvDownUploadFail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownUploadFail3 == null) {
        break missingId;
      }

      id = R.id.tvDownUploading;
      TextView tvDownUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownUploading == null) {
        break missingId;
      }

      // Some IDs use snake_case and others camelCase. The R.id name must match the layout exactly,
      // while the field names here are camelCase either way.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopReUpload;
      TextView tvTopReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTopReUpload == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvUpload1;
      TextView tvUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload1 == null) {
        break missingId;
      }

      id = R.id.tvUploadIng;
      TextView tvUploadIng = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIng == null) {
        break missingId;
      }

      id = R.id.tvUploadSuccess;
      TextView tvUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSuccess == null) {
        break missingId;
      }

      id = R.id.tvUploadSuccess2;
      TextView tvUploadSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSuccess2 == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all 61 lookups returned non-null views. The LinearLayout cast is the
      // last check, and the sub-bindings are passed in place of their raw include views.
      return new ActivityWeatherFeedbackBinding((LinearLayout) rootView, btnConfirm, cardViewUpload,
          commonTitlebarLeftbutton, groupFail, groupLoading, groupStatusBefore, groupStatusSuccess,
          indicator00, indicator01, indicator02, indicator10, indicator11, indicator12, ivAdd,
          ivDownFail, ivDownUploadIng, ivForeground, ivPic, ivSelect, ivSuccess, ivTopReUpload,
          ivUploadSuccess, binding_layout00, binding_layout01, binding_layout02, binding_layout10,
          binding_layout11, binding_layout12, layoutDownReUpload, layoutDownReUpload1, layoutTitle,
          layoutUpload, layoutUploadContent, layoutWaiting, llConfirm, llSuccess, llTitle,
          llTopLoading, llTopReUpload, progressBar, rvSub1, rvSub2, tvAddress, tvDes1, tvDes2,
          tvDesc, tvDownReUpload, tvDownUploadFail, tvDownUploadFail2, tvDownUploadFail3,
          tvDownUploading, tvTips, tvTitle, tvTopReUpload, tvUpload, tvUpload1, tvUploadIng,
          tvUploadSuccess, tvUploadSuccess2, tvWait);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // tvWait produces a name ending in id/tvWait, which makes the failure readable in a stack
    // trace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

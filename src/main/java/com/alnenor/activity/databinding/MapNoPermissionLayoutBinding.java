/*
 * Binds the views of the map_no_permission_layout resource to typed final fields, so callers can
 * reach them without doing their own lookups. Callers either inflate the layout straight into a
 * parent through inflate, or pass an existing hierarchy to bind. Both paths end in bind, which
 * resolves fourteen child views in a fixed order and builds the binding only when every one is
 * found. If a view is absent, bind throws with that view's resource name instead of returning a
 * partly filled object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.video.ScalableTextureView;
import com.alnenor.view.CTextView;

public final class MapNoPermissionLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View because bind accepts any view. When the binding is built through inflate,
   * this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCloseTemporary;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRewardVideo;

  @NonNull
  public final ImageView exhibitionIv;

  @NonNull
  public final ImageView ivPayProtocol;

  @NonNull
  public final ImageView ivRewardVideoIcon;

  @NonNull
  public final TextView mapTypeIntroduce;

  @NonNull
  public final ImageView mapTypeIv;

  @NonNull
  public final TextView mapTypeTitle;

  @NonNull
  public final CTextView svipTips;

  @NonNull
  public final ScalableTextureView textureView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRewardVideoTips;

  @NonNull
  public final CTextView unlockBt;

  private MapNoPermissionLayoutBinding(@NonNull View rootView, @NonNull TextView btnCloseTemporary,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRewardVideo,
      @NonNull ImageView exhibitionIv, @NonNull ImageView ivPayProtocol,
      @NonNull ImageView ivRewardVideoIcon, @NonNull TextView mapTypeIntroduce,
      @NonNull ImageView mapTypeIv, @NonNull TextView mapTypeTitle, @NonNull CTextView svipTips,
      @NonNull ScalableTextureView textureView, @NonNull TextView tvDesc,
      @NonNull TextView tvRewardVideoTips, @NonNull CTextView unlockBt) {
    this.rootView = rootView;
    this.btnCloseTemporary = btnCloseTemporary;
    this.clContent = clContent;
    this.clRewardVideo = clRewardVideo;
    this.exhibitionIv = exhibitionIv;
    this.ivPayProtocol = ivPayProtocol;
    this.ivRewardVideoIcon = ivRewardVideoIcon;
    this.mapTypeIntroduce = mapTypeIntroduce;
    this.mapTypeIv = mapTypeIv;
    this.mapTypeTitle = mapTypeTitle;
    this.svipTips = svipTips;
    this.textureView = textureView;
    this.tvDesc = tvDesc;
    this.tvRewardVideoTips = tvRewardVideoTips;
    this.unlockBt = unlockBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate call adds the layout's views to parent at once, and parent itself is
   * then bound. So getRoot returns the parent, and the caller has no way to get a detached copy of
   * the layout.
   */
  @NonNull
  public static MapNoPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens, because the
    // @NonNull annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_no_permission_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MapNoPermissionLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still names
    // that view. For example, if btn_close_temporary and clContent are found but clRewardVideo is
    // not, id holds R.id.clRewardVideo, the message names clRewardVideo, and the eleven later
    // lookups never run.
    int id;
    // The labeled block is a single failure exit: every break jumps to the code after it. Only the
    // path where all lookups succeed returns from inside.
    missingId: {
      id = R.id.btn_close_temporary;
      TextView btnCloseTemporary = ViewBindings.findChildViewById(rootView, R.id.btn_close_temporary);
      if (btnCloseTemporary == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clRewardVideo;
      ConstraintLayout clRewardVideo = ViewBindings.findChildViewById(rootView, R.id.clRewardVideo);
      if (clRewardVideo == null) {
        break missingId;
      }

      id = R.id.exhibition_iv;
      ImageView exhibitionIv = ViewBindings.findChildViewById(rootView, R.id.exhibition_iv);
      if (exhibitionIv == null) {
        break missingId;
      }

      id = R.id.iv_pay_protocol;
      ImageView ivPayProtocol = ViewBindings.findChildViewById(rootView, R.id.iv_pay_protocol);
      if (ivPayProtocol == null) {
        break missingId;
      }

      id = R.id.iv_reward_video_icon;
      ImageView ivRewardVideoIcon = ViewBindings.findChildViewById(rootView, R.id.iv_reward_video_icon);
      if (ivRewardVideoIcon == null) {
        break missingId;
      }

      id = R.id.map_type_introduce;
      TextView mapTypeIntroduce = ViewBindings.findChildViewById(rootView, R.id.map_type_introduce);
      if (mapTypeIntroduce == null) {
        break missingId;
      }

      id = R.id.map_type_iv;
      ImageView mapTypeIv = ViewBindings.findChildViewById(rootView, R.id.map_type_iv);
      if (mapTypeIv == null) {
        break missingId;
      }

      id = R.id.map_type_title;
      TextView mapTypeTitle = ViewBindings.findChildViewById(rootView, R.id.map_type_title);
      if (mapTypeTitle == null) {
        break missingId;
      }

      id = R.id.svip_tips;
      CTextView svipTips = ViewBindings.findChildViewById(rootView, R.id.svip_tips);
      if (svipTips == null) {
        break missingId;
      }

      id = R.id.textureView;
      ScalableTextureView textureView = ViewBindings.findChildViewById(rootView, R.id.textureView);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_video_tips;
      TextView tvRewardVideoTips = ViewBindings.findChildViewById(rootView, R.id.tv_reward_video_tips);
      if (tvRewardVideoTips == null) {
        break missingId;
      }

      id = R.id.unlock_bt;
      CTextView unlockBt = ViewBindings.findChildViewById(rootView, R.id.unlock_bt);
      if (unlockBt == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new MapNoPermissionLayoutBinding(rootView, btnCloseTemporary, clContent, clRewardVideo,
          exhibitionIv, ivPayProtocol, ivRewardVideoIcon, mapTypeIntroduce, mapTypeIv, mapTypeTitle,
          svipTips, textureView, tvDesc, tvRewardVideoTips, unlockBt);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable. Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout fragment_typhoon_model_setting into four typed fields, one of which is the
 * binding of an included layout. Both inflate overloads inflate without attaching and then call
 * bind. bind checks each id in order and throws, naming the first missing one, before any instance
 * is created.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentTyphoonModelSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView iv;

  /**
   * The binding of an included layout, built in bind from the child view found under this id,
   * rather than that view itself.
   */
  @NonNull
  public final LayoutTyphoonChooseModelDetailBinding modelSettingDetail;

  @NonNull
  public final RCConstraintLayout rcContent;

  private FragmentTyphoonModelSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull ImageView iv,
      @NonNull LayoutTyphoonChooseModelDetailBinding modelSettingDetail,
      @NonNull RCConstraintLayout rcContent) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.iv = iv;
    this.modelSettingDetail = modelSettingDetail;
    this.rcContent = rcContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTyphoonModelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTyphoonModelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, addView is called
    // on the parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.fragment_typhoon_model_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTyphoonModelSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so breaking out leaves it set to the view that was not
    // found, and the fixed order decides which one is reported first.
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.modelSettingDetail;
      View modelSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (modelSettingDetail == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root view was found, so the null check
      // always comes before this call.
      LayoutTyphoonChooseModelDetailBinding binding_modelSettingDetail = LayoutTyphoonChooseModelDetailBinding.bind(modelSettingDetail);

      id = R.id.rcContent;
      RCConstraintLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must itself be a ConstraintLayout, or this cast
      // fails.
      return new FragmentTyphoonModelSettingBinding((ConstraintLayout) rootView, commonTitleBar, iv,
          binding_modelSettingDetail, rcContent);
    }
    // For example, if commonTitleBar and iv are found but modelSettingDetail is not, the message
    // names modelSettingDetail's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

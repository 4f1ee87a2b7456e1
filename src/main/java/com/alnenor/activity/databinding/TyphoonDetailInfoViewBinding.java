package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Binds typhoon_detail_info_view, a <merge> layout inflated into TyphoonInfoView: a tag and its content.
 */
public final class TyphoonDetailInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvContent;

  private TyphoonDetailInfoViewBinding(@NonNull View rootView, @NonNull TextView tvTag, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonDetailInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's <merge> children go straight into parent, which becomes the root.
    inflater.inflate(R.layout.typhoon_detail_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TyphoonDetailInfoViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new TyphoonDetailInfoViewBinding(rootView, tvTag, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

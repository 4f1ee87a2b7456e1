/*
 * Wraps the begin_guide_option_3 layout, exposing its image, title, description and next_bt text
 * view as typed fields. Both inflate overloads go through bind, which resolves four views by ID in
 * order and throws on the first missing one. As a result, any returned instance has every field
 * set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class BeginGuideOption3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beginGuideFunctionIv;

  @NonNull
  public final TextView describe1;

  @NonNull
  public final TextView nextBt;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private BeginGuideOption3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beginGuideFunctionIv, @NonNull TextView describe1,
      @NonNull TextView nextBt, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginGuideFunctionIv = beginGuideFunctionIv;
    this.describe1 = describe1;
    this.nextBt = nextBt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideOption3Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached layout with no params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideOption3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout's own root rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.begin_guide_option_3, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuideOption3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing; with describe1 and next_bt both absent, describe1 is reported.
      id = R.id.begin_guide_function_iv;
      ImageView beginGuideFunctionIv = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideFunctionIv == null) {
        break missingId;
      }

      id = R.id.describe1;
      TextView describe1 = ViewBindings.findChildViewById(rootView, id);
      if (describe1 == null) {
        break missingId;
      }

      id = R.id.next_bt;
      TextView nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, otherwise the cast throws.
      return new BeginGuideOption3Binding((ConstraintLayout) rootView, beginGuideFunctionIv,
          describe1, nextBt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

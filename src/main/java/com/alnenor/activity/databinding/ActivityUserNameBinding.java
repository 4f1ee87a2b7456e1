/*
 * Binds the activity_user_name layout, a LinearLayout root holding an image, an edit field and a
 * toolbar, to typed fields. Both inflate overloads pass the inflated root to bind. bind looks up
 * the three children in order and builds the instance only when all are found; otherwise it throws
 * a NullPointerException with the resource name of the missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText nameEdittext;

  @NonNull
  public final CommonToolbar toolbar;

  private ActivityUserNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearText,
      @NonNull EditText nameEdittext, @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.nameEdittext = nameEdittext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent present, the inflater uses it for the root's layout parameters but does not
   * attach the root. Attachment happens here, and only when attachToParent is true.
   */
  @NonNull
  public static ActivityUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. Because
    // clear_text is checked first, it is the one reported even if all three views are absent.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      EditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new ActivityUserNameBinding((LinearLayout) rootView, clearText, nameEdittext, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

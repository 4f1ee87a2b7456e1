/*
 * Binds the layout_normal_exception resource to typed references for its retry button, image,
 * error tip text and a ConstraintLayout Group. inflate expands the resource and hands the root to
 * bind. bind resolves the children by id, in order, and throws a NullPointerException naming the
 * first id it cannot find. The root is exposed both through getRoot() and through rootLayout,
 * which refer to the same object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class LayoutNormalExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivException;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. Which views it
   * references is decided in the layout resource, not in this class.
   */
  @NonNull
  public final Group layoutError;

  /**
   * This is the same object as rootView: bind assigns it by casting the root instead of searching
   * for an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutNormalExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivException, @NonNull Group layoutError,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivException = ivException;
    this.layoutError = layoutError;
    this.rootLayout = rootLayout;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached on the next line, and
    // only when asked. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_normal_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalExceptionBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control leaves this block with id naming the view that was missing.
    // For example, if btnRetry and ivException exist but layout_error does not, the error names
    // layout_error.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivException;
      ImageView ivException = ViewBindings.findChildViewById(rootView, id);
      if (ivException == null) {
        break missingId;
      }

      id = R.id.layout_error;
      Group layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // The cast comes between the layout_error and tvErrorTips lookups, so a non-ConstraintLayout
      // root throws ClassCastException before tvErrorTips is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new LayoutNormalExceptionBinding((ConstraintLayout) rootView, btnRetry, ivException,
          layoutError, rootLayout, tvErrorTips);
    }
    // getResourceName converts the integer id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

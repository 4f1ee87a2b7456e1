/*
 * Wraps the tab-bubble layout, a LinearLayout root holding one required TextView, tvBubble.
 * Inflate creates the tree and forwards it to bind, which finds the text view and throws if it is
 * absent. The binding keeps both references for the caller.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutTabBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBubble;

  /**
   * Only reachable from bind, which guarantees both arguments are non-null.
   */
  private LayoutTabBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBubble) {
    this.rootView = rootView;
    this.tvBubble = tvBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here. Adding to it happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bubble;
      // The only required child; if it is absent the block is left and the exception reports
      // tv_bubble.
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutTabBubbleBinding((LinearLayout) rootView, tvBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the resolved resource name so the missing ID is identifiable in a
    // crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

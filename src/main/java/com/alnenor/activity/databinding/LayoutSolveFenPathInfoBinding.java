/*
 * Holds references to the views of R.layout.layout_drive_weather_path_info: a title, a short and a
 * detailed weather text, a RecyclerView, and a suggestion icon and text together with a constraint
 * Group. The layout can be inflated through inflate, which then calls bind, or an existing view
 * can go straight to bind. bind finds all seven child views by id and throws when any one is
 * missing. No field aliases the root here, so getRoot is the only way to reach the
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutSolveFenPathInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; visibility set on it applies to each view it references.
   */
  @NonNull
  public final Group groupSuggestion;

  @NonNull
  public final ImageView ivSuggestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeatherDetail;

  @NonNull
  public final TextView tvWeatherSimInfo;

  private LayoutSolveFenPathInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSuggestion, @NonNull ImageView ivSuggestion,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSuggestion,
      @NonNull TextView tvTitle, @NonNull TextView tvWeatherDetail,
      @NonNull TextView tvWeatherSimInfo) {
    this.rootView = rootView;
    this.groupSuggestion = groupSuggestion;
    this.ivSuggestion = ivSuggestion;
    this.recyclerView = recyclerView;
    this.tvSuggestion = tvSuggestion;
    this.tvTitle = tvTitle;
    this.tvWeatherDetail = tvWeatherDetail;
    this.tvWeatherSimInfo = tvWeatherSimInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment.
   */
  @NonNull
  public static LayoutSolveFenPathInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens after inflation and only on request. A true attachToParent with a null
   * parent would fail at addView.
   */
  @NonNull
  public static LayoutSolveFenPathInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drive_weather_path_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the seven ids in declaration order; id always holds the one being checked, so a break
   * leaves it naming the missing view.
   */
  @NonNull
  public static LayoutSolveFenPathInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupSuggestion;
      Group groupSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (groupSuggestion == null) {
        break missingId;
      }

      id = R.id.ivSuggestion;
      ImageView ivSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeatherDetail;
      TextView tvWeatherDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDetail == null) {
        break missingId;
      }

      id = R.id.tvWeatherSimInfo;
      TextView tvWeatherSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherSimInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A non-ConstraintLayout root with
      // every child present therefore throws ClassCastException rather than the missing-view
      // error.
      return new LayoutSolveFenPathInfoBinding((ConstraintLayout) rootView, groupSuggestion,
          ivSuggestion, recyclerView, tvSuggestion, tvTitle, tvWeatherDetail, tvWeatherSimInfo);
    }
    // For example, a missing tvTitle yields a message ending in a name of the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the marker layout R.layout.layout_drive_weather_marker, whose views include city, hour,
 * day, temperature and sky-condition texts, a sky-condition image, an alert-tips image, a
 * background image and a guide view. Unlike the other bindings in this package, its inflate puts
 * the layout's content straight into a required parent and then binds that parent. The root is
 * therefore the caller's container rather than a view made by the inflater. bind checks every
 * listed id in turn and throws on the first absent one.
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

public final class LayoutSolveFenMarkerBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since the root is whatever container was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cityInfo;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView hourTime;

  @NonNull
  public final ImageView ivAlertTips;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView skyCon;

  @NonNull
  public final TextView skyConDes;

  @NonNull
  public final TextView tvDayInfo;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final View viewGuideLine;

  private LayoutSolveFenMarkerBinding(@NonNull View rootView, @NonNull TextView cityInfo,
      @NonNull ConstraintLayout clContent, @NonNull TextView hourTime,
      @NonNull ImageView ivAlertTips, @NonNull ImageView ivBg, @NonNull ImageView skyCon,
      @NonNull TextView skyConDes, @NonNull TextView tvDayInfo, @NonNull TextView tvTemp,
      @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.cityInfo = cityInfo;
    this.clContent = clContent;
    this.hourTime = hourTime;
    this.ivAlertTips = ivAlertTips;
    this.ivBg = ivBg;
    this.skyCon = skyCon;
    this.skyConDes = skyConDes;
    this.tvDayInfo = tvDayInfo;
    this.tvTemp = tvTemp;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, so this layout cannot be inflated detached.
   */
  @NonNull
  public static LayoutSolveFenMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a clear message, because Java callers can still pass null despite the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent. Its
    // return value is not kept.
    inflater.inflate(R.layout.layout_drive_weather_marker, parent);
    // Lookups start from parent, so every id is searched across the whole container.
    return bind(parent);
  }

  /**
   * Resolves ten views in order, stopping at the first missing one. The resulting binding keeps
   * rootView as its root with no type requirement.
   */
  @NonNull
  public static LayoutSolveFenMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cityInfo;
      TextView cityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cityInfo == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.hourTime;
      TextView hourTime = ViewBindings.findChildViewById(rootView, id);
      if (hourTime == null) {
        break missingId;
      }

      id = R.id.ivAlertTips;
      ImageView ivAlertTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertTips == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.skyCon;
      ImageView skyCon = ViewBindings.findChildViewById(rootView, id);
      if (skyCon == null) {
        break missingId;
      }

      id = R.id.skyConDes;
      TextView skyConDes = ViewBindings.findChildViewById(rootView, id);
      if (skyConDes == null) {
        break missingId;
      }

      id = R.id.tvDayInfo;
      TextView tvDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDayInfo == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new LayoutSolveFenMarkerBinding(rootView, cityInfo, clContent, hourTime, ivAlertTips,
          ivBg, skyCon, skyConDes, tvDayInfo, tvTemp, viewGuideLine);
    }
    // For example, if cityInfo through skyCon are found but skyConDes is not, id holds
    // R.id.skyConDes and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

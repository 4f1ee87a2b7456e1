/*
 * Binds the two text views of the aqi_circular_view layout. The layout's content is inflated
 * directly into a caller-supplied parent, and that parent becomes the binding's root. inflate adds
 * the content to parent and then runs bind on parent, which finds both views or throws naming the
 * first one absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;

public final class AqiCircularViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aqi;

  @NonNull
  public final AQITextView aqiDes;

  private AqiCircularViewBinding(@NonNull View rootView, @NonNull TextView aqi,
      @NonNull AQITextView aqiDes) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.aqiDes = aqiDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AqiCircularViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because the two-argument inflate attaches to parent and
    // bind then treats parent as the root. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.aqi_circular_view, parent);
    return bind(parent);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static AqiCircularViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.aqi;
      TextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.aqi_des;
      AQITextView aqiDes = ViewBindings.findChildViewById(rootView, id);
      if (aqiDes == null) {
        break missingId;
      }

      return new AqiCircularViewBinding(rootView, aqi, aqiDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layer_selection_window_v4 layout that bind looks up
 * by ID: map layer items, switch items, section containers, titles with help icons, a scroll view
 * and a tips label. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or by calling bind on a root they already inflated. bind resolves each ID in a
 * fixed order and wraps the switchLayout subtree in its own LayoutSwitchSettingTwoBinding. Only
 * after every lookup succeeds does it call the private constructor. The first ID not found ends
 * binding with a NullPointerException that names it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemView;
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemViewV2;

/**
 * Each reference is final and set once, so an instance stays tied to the view tree it was bound
 * from; if that tree is inflated again, a new instance must be made with bind.
 */
public final class LayerSelectionWindowV4Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapLayerItemViewV2 alertSwitch;

  @NonNull
  public final ConstraintLayout content1;

  @NonNull
  public final ConstraintLayout content2;

  @NonNull
  public final ConstraintLayout content3;

  @NonNull
  public final ConstraintLayout content4;

  @NonNull
  public final ConstraintLayout content5;

  @NonNull
  public final MapLayerItemViewV2 earthquakeSwitch;

  @NonNull
  public final MapLayerItemViewV2 explainSwitch;

  @NonNull
  public final MapLayerItemViewV2 flashSwitch;

  @NonNull
  public final MapLayerItemViewV2 hikingSwitch;

  @NonNull
  public final MapLayerItemView layerAqi;

  @NonNull
  public final MapLayerItemView layerCloudyCover;

  @NonNull
  public final MapLayerItemViewV2 layerDataSwitch;

  @NonNull
  public final MapLayerItemView layerDew;

  @NonNull
  public final MapLayerItemView layerGlow;

  @NonNull
  public final MapLayerItemView layerHum;

  @NonNull
  public final MapLayerItemView layerRain3h;

  @NonNull
  public final MapLayerItemView layerRain48h;

  @NonNull
  public final MapLayerItemView layerSatellite;

  @NonNull
  public final MapLayerItemView layerSatellite3d;

  @NonNull
  public final MapLayerItemView layerSatelliteC11;

  @NonNull
  public final MapLayerItemView layerTemp;

  @NonNull
  public final TextView layerType1;

  @NonNull
  public final ImageView layerType1Help;

  @NonNull
  public final TextView layerType2;

  @NonNull
  public final ImageView layerType2Help;

  @NonNull
  public final TextView layerType3;

  @NonNull
  public final ImageView layerType3Help;

  @NonNull
  public final TextView layerType4;

  @NonNull
  public final MapLayerItemView layerVisibility;

  @NonNull
  public final MapLayerItemView layerWind;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Unlike the other fields this is a nested binding, not a view; its root is the view found under
   * R.id.switchLayout, and that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutSwitchSettingTwoBinding switchLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final MapLayerItemViewV2 typhoonSwitch;

  @NonNull
  public final MapLayerItemViewV2 windSwitch;

  private LayerSelectionWindowV4Binding(@NonNull FrameLayout rootView,
      @NonNull MapLayerItemViewV2 alertSwitch, @NonNull ConstraintLayout content1,
      @NonNull ConstraintLayout content2, @NonNull ConstraintLayout content3,
      @NonNull ConstraintLayout content4, @NonNull ConstraintLayout content5,
      @NonNull MapLayerItemViewV2 earthquakeSwitch, @NonNull MapLayerItemViewV2 explainSwitch,
      @NonNull MapLayerItemViewV2 flashSwitch, @NonNull MapLayerItemViewV2 hikingSwitch,
      @NonNull MapLayerItemView layerAqi, @NonNull MapLayerItemView layerCloudyCover,
      @NonNull MapLayerItemViewV2 layerDataSwitch, @NonNull MapLayerItemView layerDew,
      @NonNull MapLayerItemView layerGlow, @NonNull MapLayerItemView layerHum,
      @NonNull MapLayerItemView layerRain3h, @NonNull MapLayerItemView layerRain48h,
      @NonNull MapLayerItemView layerSatellite, @NonNull MapLayerItemView layerSatellite3d,
      @NonNull MapLayerItemView layerSatelliteC11, @NonNull MapLayerItemView layerTemp,
      @NonNull TextView layerType1, @NonNull ImageView layerType1Help,
      @NonNull TextView layerType2, @NonNull ImageView layerType2Help,
      @NonNull TextView layerType3, @NonNull ImageView layerType3Help,
      @NonNull TextView layerType4, @NonNull MapLayerItemView layerVisibility,
      @NonNull MapLayerItemView layerWind, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull ScrollView scrollView,
      @NonNull LayoutSwitchSettingTwoBinding switchLayout, @NonNull TextView tips,
      @NonNull MapLayerItemViewV2 typhoonSwitch, @NonNull MapLayerItemViewV2 windSwitch) {
    this.rootView = rootView;
    this.alertSwitch = alertSwitch;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.earthquakeSwitch = earthquakeSwitch;
    this.explainSwitch = explainSwitch;
    this.flashSwitch = flashSwitch;
    this.hikingSwitch = hikingSwitch;
    this.layerAqi = layerAqi;
    this.layerCloudyCover = layerCloudyCover;
    this.layerDataSwitch = layerDataSwitch;
    this.layerDew = layerDew;
    this.layerGlow = layerGlow;
    this.layerHum = layerHum;
    this.layerRain3h = layerRain3h;
    this.layerRain48h = layerRain48h;
    this.layerSatellite = layerSatellite;
    this.layerSatellite3d = layerSatellite3d;
    this.layerSatelliteC11 = layerSatelliteC11;
    this.layerTemp = layerTemp;
    this.layerType1 = layerType1;
    this.layerType1Help = layerType1Help;
    this.layerType2 = layerType2;
    this.layerType2Help = layerType2Help;
    this.layerType3 = layerType3;
    this.layerType3Help = layerType3Help;
    this.layerType4 = layerType4;
    this.layerVisibility = layerVisibility;
    this.layerWind = layerWind;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.scrollView = scrollView;
    this.switchLayout = switchLayout;
    this.tips = tips;
    this.typhoonSwitch = typhoonSwitch;
    this.windSwitch = windSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static LayerSelectionWindowV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a parent's type and the root is
    // not attached; the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerSelectionWindowV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match the parent's type.
    // attachToRoot is false because with true, inflate would return the parent, not this layout's
    // root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.layer_selection_window_v4, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the binding comes out the same whether or not the
    // root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayerSelectionWindowV4Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; declared outside the labeled block so its last value
    // survives a break and can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the error path below. A successful pass never
    // reaches that path, because the block ends with a return.
    missingId: {
      // The order of lookups decides which ID is reported when several are missing. If content3
      // and tips are both absent, the break happens at content3, so the message names content3 and
      // tips is never checked.
      id = R.id.alertSwitch;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. The result is cast to the declared class on assignment, so a view of another class
      // under this ID raises ClassCastException instead of breaking out.
      MapLayerItemViewV2 alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.content1;
      ConstraintLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      ConstraintLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      ConstraintLayout content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      ConstraintLayout content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      ConstraintLayout content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.earthquakeSwitch;
      MapLayerItemViewV2 earthquakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (earthquakeSwitch == null) {
        break missingId;
      }

      id = R.id.explainSwitch;
      MapLayerItemViewV2 explainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (explainSwitch == null) {
        break missingId;
      }

      id = R.id.flashSwitch;
      MapLayerItemViewV2 flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.hikingSwitch;
      MapLayerItemViewV2 hikingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hikingSwitch == null) {
        break missingId;
      }

      id = R.id.layerAqi;
      MapLayerItemView layerAqi = ViewBindings.findChildViewById(rootView, id);
      if (layerAqi == null) {
        break missingId;
      }

      id = R.id.layerCloudyCover;
      MapLayerItemView layerCloudyCover = ViewBindings.findChildViewById(rootView, id);
      if (layerCloudyCover == null) {
        break missingId;
      }

      id = R.id.layerDataSwitch;
      MapLayerItemViewV2 layerDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layerDataSwitch == null) {
        break missingId;
      }

      id = R.id.layerDew;
      MapLayerItemView layerDew = ViewBindings.findChildViewById(rootView, id);
      if (layerDew == null) {
        break missingId;
      }

      id = R.id.layerGlow;
      MapLayerItemView layerGlow = ViewBindings.findChildViewById(rootView, id);
      if (layerGlow == null) {
        break missingId;
      }

      id = R.id.layerHum;
      MapLayerItemView layerHum = ViewBindings.findChildViewById(rootView, id);
      if (layerHum == null) {
        break missingId;
      }

      id = R.id.layerRain3h;
      MapLayerItemView layerRain3h = ViewBindings.findChildViewById(rootView, id);
      if (layerRain3h == null) {
        break missingId;
      }

      id = R.id.layerRain48h;
      MapLayerItemView layerRain48h = ViewBindings.findChildViewById(rootView, id);
      if (layerRain48h == null) {
        break missingId;
      }

      id = R.id.layerSatellite;
      MapLayerItemView layerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite == null) {
        break missingId;
      }

      id = R.id.layerSatellite3d;
      MapLayerItemView layerSatellite3d = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite3d == null) {
        break missingId;
      }

      id = R.id.layerSatelliteC11;
      MapLayerItemView layerSatelliteC11 = ViewBindings.findChildViewById(rootView, id);
      if (layerSatelliteC11 == null) {
        break missingId;
      }

      id = R.id.layerTemp;
      MapLayerItemView layerTemp = ViewBindings.findChildViewById(rootView, id);
      if (layerTemp == null) {
        break missingId;
      }

      id = R.id.layerType1;
      TextView layerType1 = ViewBindings.findChildViewById(rootView, id);
      if (layerType1 == null) {
        break missingId;
      }

      id = R.id.layerType1Help;
      ImageView layerType1Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType1Help == null) {
        break missingId;
      }

      id = R.id.layerType2;
      TextView layerType2 = ViewBindings.findChildViewById(rootView, id);
      if (layerType2 == null) {
        break missingId;
      }

      id = R.id.layerType2Help;
      ImageView layerType2Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType2Help == null) {
        break missingId;
      }

      id = R.id.layerType3;
      TextView layerType3 = ViewBindings.findChildViewById(rootView, id);
      if (layerType3 == null) {
        break missingId;
      }

      id = R.id.layerType3Help;
      ImageView layerType3Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType3Help == null) {
        break missingId;
      }

      id = R.id.layerType4;
      TextView layerType4 = ViewBindings.findChildViewById(rootView, id);
      if (layerType4 == null) {
        break missingId;
      }

      id = R.id.layerVisibility;
      MapLayerItemView layerVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layerVisibility == null) {
        break missingId;
      }

      id = R.id.layerWind;
      MapLayerItemView layerWind = ViewBindings.findChildViewById(rootView, id);
      if (layerWind == null) {
        break missingId;
      }

      id = R.id.llContent1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llContent2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      // Fetched as a plain View because its typed children are resolved by
      // LayoutSwitchSettingTwoBinding, not here.
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence, before tips, typhoonSwitch and
      // windSwitch are looked up, and it sees only the switchLayout subtree.
      LayoutSwitchSettingTwoBinding binding_switchLayout = LayoutSwitchSettingTwoBinding.bind(switchLayout);

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.typhoonSwitch;
      MapLayerItemViewV2 typhoonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (typhoonSwitch == null) {
        break missingId;
      }

      id = R.id.windSwitch;
      MapLayerItemViewV2 windSwitch = ViewBindings.findChildViewById(rootView, id);
      if (windSwitch == null) {
        break missingId;
      }

      // Reached only when every variable above is non-null. The root passed to bind must be a
      // FrameLayout, or this cast throws ClassCastException.
      return new LayerSelectionWindowV4Binding((FrameLayout) rootView, alertSwitch, content1,
          content2, content3, content4, content5, earthquakeSwitch, explainSwitch, flashSwitch,
          hikingSwitch, layerAqi, layerCloudyCover, layerDataSwitch, layerDew, layerGlow, layerHum,
          layerRain3h, layerRain48h, layerSatellite, layerSatellite3d, layerSatelliteC11, layerTemp,
          layerType1, layerType1Help, layerType2, layerType2Help, layerType3, layerType3Help,
          layerType4, layerVisibility, layerWind, llContent1, llContent2, scrollView,
          binding_switchLayout, tips, typhoonSwitch, windSwitch);
    }
    // getResourceName turns the numeric ID into the form package:type/entry. For example, a break
    // at layerAqi gives a name ending in ":id/layerAqi". For an ID those resources don't know, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull result true. The message
    // joins the fixed prefix and the resource name, e.g. "Missing required view with ID:
    // <package>:id/layerAqi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 14 views of the aqi_explain_window layout: a heading text view, a
 * close image, and six pairs, each a CTextView paired with a TextView. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and pass the root to
 * bind. bind resolves each ID in a fixed order and either returns a fully populated binding or
 * throws naming the first absent view. The layout root must be a FrameLayout, because bind casts
 * to that type before construction.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class AqiExplainWindowBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout, matching the cast in bind; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aqiExcellentContent;

  /**
   * Each title field is a CTextView while its content field is a plain TextView. bind casts to the
   * declared type, so the layout must place a CTextView at this ID.
   */
  @NonNull
  public final CTextView aqiExcellentTittle;

  @NonNull
  public final TextView aqiGoodContent;

  @NonNull
  public final CTextView aqiGoodTittle;

  @NonNull
  public final TextView aqiLightContent;

  @NonNull
  public final CTextView aqiLightTittle;

  @NonNull
  public final TextView aqiMiddleContent;

  @NonNull
  public final CTextView aqiMiddleTittle;

  @NonNull
  public final TextView aqiSeriousContent;

  @NonNull
  public final CTextView aqiSeriousTittle;

  @NonNull
  public final TextView aqiServeContent;

  @NonNull
  public final CTextView aqiServeTittle;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tittle;

  /**
   * Private, so every instance passes through bind's null checks first. Twelve of the parameters
   * are TextView or CTextView in alternating order, so the call in bind must keep this exact
   * sequence.
   */
  private AqiExplainWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView aqiExcellentContent, @NonNull CTextView aqiExcellentTittle,
      @NonNull TextView aqiGoodContent, @NonNull CTextView aqiGoodTittle,
      @NonNull TextView aqiLightContent, @NonNull CTextView aqiLightTittle,
      @NonNull TextView aqiMiddleContent, @NonNull CTextView aqiMiddleTittle,
      @NonNull TextView aqiSeriousContent, @NonNull CTextView aqiSeriousTittle,
      @NonNull TextView aqiServeContent, @NonNull CTextView aqiServeTittle,
      @NonNull ImageView closeButton, @NonNull TextView tittle) {
    this.rootView = rootView;
    this.aqiExcellentContent = aqiExcellentContent;
    this.aqiExcellentTittle = aqiExcellentTittle;
    this.aqiGoodContent = aqiGoodContent;
    this.aqiGoodTittle = aqiGoodTittle;
    this.aqiLightContent = aqiLightContent;
    this.aqiLightTittle = aqiLightTittle;
    this.aqiMiddleContent = aqiMiddleContent;
    this.aqiMiddleTittle = aqiMiddleTittle;
    this.aqiSeriousContent = aqiSeriousContent;
    this.aqiSeriousTittle = aqiSeriousTittle;
    this.aqiServeContent = aqiServeContent;
    this.aqiServeTittle = aqiServeTittle;
    this.closeButton = closeButton;
    this.tittle = tittle;
  }

  /**
   * Narrows the return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent-built layout
   * parameters.
   */
  @NonNull
  public static AqiExplainWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AqiExplainWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters for the root. Attach is false so that the
    // returned View is the inflated root; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.aqi_explain_window, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The root must be a FrameLayout, and each ID below
   * it must hold a view of the type its variable declares.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static AqiExplainWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    // A break leaves this block for the throw at its end. The return is reached only after all
    // fourteen lookups succeed.
    missingId: {
      id = R.id.aqi_excellent_content;
      // findChildViewById looks among the descendants of rootView and casts the match to the
      // variable's type.
      TextView aqiExcellentContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiExcellentContent == null) {
        break missingId;
      }

      // Order decides the report: if aqi_excellent_tittle and tittle are both absent, only
      // aqi_excellent_tittle is named, because it is checked first.
      id = R.id.aqi_excellent_tittle;
      CTextView aqiExcellentTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiExcellentTittle == null) {
        break missingId;
      }

      id = R.id.aqi_good_content;
      TextView aqiGoodContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiGoodContent == null) {
        break missingId;
      }

      id = R.id.aqi_good_tittle;
      CTextView aqiGoodTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiGoodTittle == null) {
        break missingId;
      }

      id = R.id.aqi_light_content;
      TextView aqiLightContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiLightContent == null) {
        break missingId;
      }

      id = R.id.aqi_light_tittle;
      CTextView aqiLightTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiLightTittle == null) {
        break missingId;
      }

      id = R.id.aqi_middle_content;
      TextView aqiMiddleContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiMiddleContent == null) {
        break missingId;
      }

      id = R.id.aqi_middle_tittle;
      CTextView aqiMiddleTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiMiddleTittle == null) {
        break missingId;
      }

      id = R.id.aqi_serious_content;
      TextView aqiSeriousContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiSeriousContent == null) {
        break missingId;
      }

      id = R.id.aqi_serious_tittle;
      CTextView aqiSeriousTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiSeriousTittle == null) {
        break missingId;
      }

      id = R.id.aqi_serve_content;
      TextView aqiServeContent = ViewBindings.findChildViewById(rootView, id);
      if (aqiServeContent == null) {
        break missingId;
      }

      id = R.id.aqi_serve_tittle;
      CTextView aqiServeTittle = ViewBindings.findChildViewById(rootView, id);
      if (aqiServeTittle == null) {
        break missingId;
      }

      // This reads the same R.id.close_button constant as the card binding. Each lookup searches
      // only below its own root, so the two layouts do not clash.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every constructor argument has been found.
      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups pass. A different root type therefore
      // surfaces as ClassCastException, not as a missing-view error.
      return new AqiExplainWindowBinding((FrameLayout) rootView, aqiExcellentContent,
          aqiExcellentTittle, aqiGoodContent, aqiGoodTittle, aqiLightContent, aqiLightTittle,
          aqiMiddleContent, aqiMiddleTittle, aqiSeriousContent, aqiSeriousTittle, aqiServeContent,
          aqiServeTittle, closeButton, tittle);
    }
    // Converts the failing integer ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

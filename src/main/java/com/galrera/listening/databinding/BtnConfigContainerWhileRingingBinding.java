/*
 * Exposes the eight child views of the btn_config_container_while_ringing layout (one divider
 * TextView, three Guidelines and four further TextViews) as non-null final fields alongside the
 * ConstraintLayout root. Either inflate overload creates the layout and forwards its root to bind,
 * and bind may also be called directly for a view inflated another way. bind looks each view up in
 * declaration order and constructs the binding only if none are missing; otherwise it throws,
 * naming the first absent id. Nothing is changed after construction.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class BtnConfigContainerWhileRingingBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged. It is the same view object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfigContainerWhileRingingDivider1;

  @NonNull
  public final Guideline btnConfigContainerWhileRingingGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerWhileRingingGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerWhileRingingGuidelineV3;

  @NonNull
  public final TextView textLongPress;

  @NonNull
  public final TextView textLongPressValue;

  @NonNull
  public final TextView textPress1X;

  @NonNull
  public final TextView textPress1XValue;

  /**
   * Reachable only through bind, and only after every lookup has succeeded.
   */
  private BtnConfigContainerWhileRingingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfigContainerWhileRingingDivider1,
      @NonNull Guideline btnConfigContainerWhileRingingGuidelineV1,
      @NonNull Guideline btnConfigContainerWhileRingingGuidelineV2,
      @NonNull Guideline btnConfigContainerWhileRingingGuidelineV3,
      @NonNull TextView textLongPress, @NonNull TextView textLongPressValue,
      @NonNull TextView textPress1X, @NonNull TextView textPress1XValue) {
    this.rootView = rootView;
    this.btnConfigContainerWhileRingingDivider1 = btnConfigContainerWhileRingingDivider1;
    this.btnConfigContainerWhileRingingGuidelineV1 = btnConfigContainerWhileRingingGuidelineV1;
    this.btnConfigContainerWhileRingingGuidelineV2 = btnConfigContainerWhileRingingGuidelineV2;
    this.btnConfigContainerWhileRingingGuidelineV3 = btnConfigContainerWhileRingingGuidelineV3;
    this.textLongPress = textLongPress;
    this.textLongPressValue = textLongPressValue;
    this.textPress1X = textPress1X;
    this.textPress1XValue = textPress1XValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the view is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static BtnConfigContainerWhileRingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnConfigContainerWhileRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching stays false here, so the returned view is
    // the layout's root, which is what bind expects.
    View root = inflater.inflate(ResourceIds.layout.btn_config_container_while_ringing, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, after inflation, so the view handed to bind is
      // still the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnConfigContainerWhileRingingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at that view's id. For example, if
    // text_long_press is missing, the divider and three guideline lookups succeed, the error names
    // text_long_press, and the last three views are not searched.
    missingId: {
      id = ResourceIds.id.btn_config_container_while_ringing_divider_1;
      TextView btnConfigContainerWhileRingingDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerWhileRingingDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_while_ringing_guideline_v1;
      Guideline btnConfigContainerWhileRingingGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerWhileRingingGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_while_ringing_guideline_v2;
      Guideline btnConfigContainerWhileRingingGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerWhileRingingGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_while_ringing_guideline_v3;
      Guideline btnConfigContainerWhileRingingGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerWhileRingingGuidelineV3 == null) {
        break missingId;
      }

      // The order of these lookups decides which id the error reports when several views are
      // missing, because only the first missing one is named.
      id = ResourceIds.id.text_long_press;
      TextView textLongPress = ViewBindings.findChildViewById(rootView, id);
      if (textLongPress == null) {
        break missingId;
      }

      id = ResourceIds.id.text_long_press_value;
      TextView textLongPressValue = ViewBindings.findChildViewById(rootView, id);
      if (textLongPressValue == null) {
        break missingId;
      }

      id = ResourceIds.id.text_press_1X;
      TextView textPress1X = ViewBindings.findChildViewById(rootView, id);
      if (textPress1X == null) {
        break missingId;
      }

      id = ResourceIds.id.text_press_1X_value;
      TextView textPress1XValue = ViewBindings.findChildViewById(rootView, id);
      if (textPress1XValue == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new BtnConfigContainerWhileRingingBinding((ConstraintLayout) rootView,
          btnConfigContainerWhileRingingDivider1, btnConfigContainerWhileRingingGuidelineV1,
          btnConfigContainerWhileRingingGuidelineV2, btnConfigContainerWhileRingingGuidelineV3,
          textLongPress, textLongPressValue, textPress1X, textPress1XValue);
    }
    // Runs only after a break, and converts the stored id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a partial binding, so callers never see a field that
    // is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

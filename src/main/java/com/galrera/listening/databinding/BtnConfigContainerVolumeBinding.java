/*
 * Binds the seven child views of the btn_config_container_volume layout (three Guidelines, a
 * SwitchCompat and three TextViews) to final fields of one object whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind, which can
 * also be used on its own with an already inflated view. bind resolves the views in a fixed order
 * and throws on the first one not found, so a returned binding always has every field set.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class BtnConfigContainerVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline btnConfigContainerVolumeGuidelineV1;

  @NonNull
  public final Guideline btnConfigContainerVolumeGuidelineV2;

  @NonNull
  public final Guideline btnConfigContainerVolumeGuidelineV3;

  /**
   * This class never reads or sets the switch's checked state, so listeners and state handling are
   * left to callers.
   */
  @NonNull
  public final SwitchCompat switchVolumeState;

  @NonNull
  public final TextView textPlayDemo;

  @NonNull
  public final TextView textSubTittle;

  @NonNull
  public final TextView textTittle;

  private BtnConfigContainerVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline btnConfigContainerVolumeGuidelineV1,
      @NonNull Guideline btnConfigContainerVolumeGuidelineV2,
      @NonNull Guideline btnConfigContainerVolumeGuidelineV3,
      @NonNull SwitchCompat switchVolumeState, @NonNull TextView textPlayDemo,
      @NonNull TextView textSubTittle, @NonNull TextView textTittle) {
    this.rootView = rootView;
    this.btnConfigContainerVolumeGuidelineV1 = btnConfigContainerVolumeGuidelineV1;
    this.btnConfigContainerVolumeGuidelineV2 = btnConfigContainerVolumeGuidelineV2;
    this.btnConfigContainerVolumeGuidelineV3 = btnConfigContainerVolumeGuidelineV3;
    this.switchVolumeState = switchVolumeState;
    this.textPlayDemo = textPlayDemo;
    this.textSubTittle = textSubTittle;
    this.textTittle = textTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnConfigContainerVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnConfigContainerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without attaching it yet. The root is added below only when attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds.layout.btn_config_container_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnConfigContainerVolumeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // On the first failed lookup the block is left with id still holding that view's id. For
    // example, if switch_volume_state is missing, the three guideline lookups succeed, the error
    // names switch_volume_state, and the text views are never searched.
    missingId: {
      id = ResourceIds.id.btn_config_container_volume_guideline_v1;
      Guideline btnConfigContainerVolumeGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerVolumeGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_volume_guideline_v2;
      Guideline btnConfigContainerVolumeGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerVolumeGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_config_container_volume_guideline_v3;
      Guideline btnConfigContainerVolumeGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigContainerVolumeGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.switch_volume_state;
      // The lookup result is cast to SwitchCompat, so a view with this id but another class fails
      // with ClassCastException rather than the missing-view error.
      SwitchCompat switchVolumeState = ViewBindings.findChildViewById(rootView, id);
      if (switchVolumeState == null) {
        break missingId;
      }

      id = ResourceIds.id.text_play_demo;
      TextView textPlayDemo = ViewBindings.findChildViewById(rootView, id);
      if (textPlayDemo == null) {
        break missingId;
      }

      id = ResourceIds.id.text_sub_tittle;
      TextView textSubTittle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTittle == null) {
        break missingId;
      }

      id = ResourceIds.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views. The root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new BtnConfigContainerVolumeBinding((ConstraintLayout) rootView,
          btnConfigContainerVolumeGuidelineV1, btnConfigContainerVolumeGuidelineV2,
          btnConfigContainerVolumeGuidelineV3, switchVolumeState, textPlayDemo, textSubTittle,
          textTittle);
    }
    // Runs only after a break out of the block, and turns the stored numeric id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

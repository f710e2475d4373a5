/*
 * Binds the chibi_container_btnctrls_phonecalls layout: two Guidelines and one SwitchCompat, all
 * required. Both inflate overloads end in bind, which looks the three up in order, throws with the
 * resource name of the first missing one, and otherwise builds the instance through the private
 * constructor.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ChibiContainerBtnctrlsPhonecallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  /**
   * The only interactive child here. Callers read or listen to it through this field.
   */
  @NonNull
  public final SwitchCompat switchPhoneCallsMute;

  private ChibiContainerBtnctrlsPhonecallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideV1, @NonNull Guideline guideV2,
      @NonNull SwitchCompat switchPhoneCallsMute) {
    this.rootView = rootView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.switchPhoneCallsMute = switchPhoneCallsMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChibiContainerBtnctrlsPhonecallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root by hand only if attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ChibiContainerBtnctrlsPhonecallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.chibi_container_btnctrls_phonecalls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChibiContainerBtnctrlsPhonecallsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.guide_v1;
      Guideline guideV1 = ViewBindings.findChildViewById(rootView, id);
      if (guideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guide_v2;
      Guideline guideV2 = ViewBindings.findChildViewById(rootView, id);
      if (guideV2 == null) {
        break missingId;
      }

      // The resource id is spelled switchPhoneCallsMute, the same as the field, unlike the
      // snake_case ids of the two guidelines.
      id = ResourceIds.id.switchPhoneCallsMute;
      SwitchCompat switchPhoneCallsMute = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneCallsMute == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ChibiContainerBtnctrlsPhonecallsBinding((ConstraintLayout) rootView, guideV1,
          guideV2, switchPhoneCallsMute);
    }
    // For example, if only guide_v2 is absent, guide_v1 passes, id stays at guide_v2, and the
    // message ends with package:id/guide_v2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

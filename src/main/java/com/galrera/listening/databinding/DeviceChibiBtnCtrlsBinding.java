/*
 * Wraps a button-controls layout whose root is a NestedScrollView, giving typed access to a Space,
 * the app bar and two container bindings, three guidelines and three texts. The inflate overloads
 * inflate the layout and pass the root to bind, and callers may also call bind directly on a root
 * they already have. bind checks ten children in a fixed order and only then calls the private
 * constructor, so a returned object has all fields set. A missing child ends in a
 * NullPointerException naming that child's resource.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceChibiBtnCtrlsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; bind gets it by casting the view passed in.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The field shares its name with its type; Java tells them apart by position, as it also does
   * for the local of the same name in bind.
   */
  @NonNull
  public final Space Space;

  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Both container fields hold bindings of included layouts, built by their own bind calls inside
   * this class's bind.
   */
  @NonNull
  public final ChibiContainerBtnctrlsAdditionalControlsBinding containerAdditionalBtnCtrls;

  @NonNull
  public final ChibiContainerBtnctrlsPhonecallsBinding containerPhoneCalls;

  @NonNull
  public final Guideline deviceChibiBtnCtrlsGuidelineV1;

  @NonNull
  public final Guideline deviceChibiBtnCtrlsGuidelineV2;

  @NonNull
  public final Guideline deviceChibiBtnCtrlsGuidelineV3;

  @NonNull
  public final TextView textAdditionalControls;

  @NonNull
  public final TextView textBtnCrlsTip;

  @NonNull
  public final TextView textPhoneCall;

  @NonNull
  public static DeviceChibiBtnCtrlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiBtnCtrlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if any, only shapes layout params, and
    // addView below performs the attach.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_btn_ctrls, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private DeviceChibiBtnCtrlsBinding(@NonNull NestedScrollView rootView, @NonNull Space Space,
      @NonNull AppBarMainBinding appBar,
      @NonNull ChibiContainerBtnctrlsAdditionalControlsBinding containerAdditionalBtnCtrls,
      @NonNull ChibiContainerBtnctrlsPhonecallsBinding containerPhoneCalls,
      @NonNull Guideline deviceChibiBtnCtrlsGuidelineV1,
      @NonNull Guideline deviceChibiBtnCtrlsGuidelineV2,
      @NonNull Guideline deviceChibiBtnCtrlsGuidelineV3, @NonNull TextView textAdditionalControls,
      @NonNull TextView textBtnCrlsTip, @NonNull TextView textPhoneCall) {
    this.rootView = rootView;
    this.Space = Space;
    this.appBar = appBar;
    this.containerAdditionalBtnCtrls = containerAdditionalBtnCtrls;
    this.containerPhoneCalls = containerPhoneCalls;
    this.deviceChibiBtnCtrlsGuidelineV1 = deviceChibiBtnCtrlsGuidelineV1;
    this.deviceChibiBtnCtrlsGuidelineV2 = deviceChibiBtnCtrlsGuidelineV2;
    this.deviceChibiBtnCtrlsGuidelineV3 = deviceChibiBtnCtrlsGuidelineV3;
    this.textAdditionalControls = textAdditionalControls;
    this.textBtnCrlsTip = textBtnCrlsTip;
    this.textPhoneCall = textPhoneCall;
  }

  @NonNull
  public static DeviceChibiBtnCtrlsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Space is checked first, so when several children are missing the message names Space, the
      // earliest in this order.
      id = ResourceIds.id.Space;
      Space Space = ViewBindings.findChildViewById(rootView, id);
      if (Space == null) {
        break missingId;
      }

      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Each included layout is bound right after it is found, so a gap inside it fails there
      // before the later lookups here run.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.containerAdditionalBtnCtrls;
      View containerAdditionalBtnCtrls = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditionalBtnCtrls == null) {
        break missingId;
      }
      ChibiContainerBtnctrlsAdditionalControlsBinding binding_containerAdditionalBtnCtrls = ChibiContainerBtnctrlsAdditionalControlsBinding.bind(containerAdditionalBtnCtrls);

      id = ResourceIds.id.containerPhoneCalls;
      View containerPhoneCalls = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneCalls == null) {
        break missingId;
      }
      ChibiContainerBtnctrlsPhonecallsBinding binding_containerPhoneCalls = ChibiContainerBtnctrlsPhonecallsBinding.bind(containerPhoneCalls);

      id = ResourceIds.id.device_chibi_btn_ctrls_guideline_v1;
      Guideline deviceChibiBtnCtrlsGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBtnCtrlsGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_btn_ctrls_guideline_v2;
      Guideline deviceChibiBtnCtrlsGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBtnCtrlsGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_chibi_btn_ctrls_guideline_v3;
      Guideline deviceChibiBtnCtrlsGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceChibiBtnCtrlsGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_additional_controls;
      TextView textAdditionalControls = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalControls == null) {
        break missingId;
      }

      id = ResourceIds.id.textBtnCrlsTip;
      TextView textBtnCrlsTip = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCrlsTip == null) {
        break missingId;
      }

      id = ResourceIds.id.textPhoneCall;
      TextView textPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCall == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a NestedScrollView makes this
      // cast throw ClassCastException.
      return new DeviceChibiBtnCtrlsBinding((NestedScrollView) rootView, Space, binding_appBar,
          binding_containerAdditionalBtnCtrls, binding_containerPhoneCalls,
          deviceChibiBtnCtrlsGuidelineV1, deviceChibiBtnCtrlsGuidelineV2,
          deviceChibiBtnCtrlsGuidelineV3, textAdditionalControls, textBtnCrlsTip, textPhoneCall);
    }
    // Only a break leads here; the ID left in id is converted to its package:type/entry name and
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

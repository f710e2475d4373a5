/*
 * Binds the child views of one inflated layout, whose root is a ConstraintLayout, to typed final
 * fields: 26 TextViews and 4 Guidelines. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind looks up every child by resource ID, in a fixed
 * order, and passes them all to the private constructor. bind can also be called directly on a
 * view tree inflated elsewhere. Nothing changes after construction, so a binding always refers to
 * the same views.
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

public final class DeviceTrueWirelessContainerAccessoryBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after construction, because bind returns a binding only when
   * each lookup has found a view.
   */
  @NonNull
  public final TextView activePhoneCallMic;

  @NonNull
  public final TextView codec;

  @NonNull
  public final TextView descActivePhoneCallMic;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final TextView divider4;

  @NonNull
  public final TextView divider5;

  @NonNull
  public final TextView divider6;

  @NonNull
  public final TextView divider7;

  @NonNull
  public final TextView divider8;

  @NonNull
  public final TextView divider9;

  /**
   * The four guidelines are typed Guideline, not TextView. A view with the right ID but a
   * different class therefore fails with a ClassCastException at its lookup in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final Guideline guidelineV4;

  @NonNull
  public final TextView packageVersionLeft;

  @NonNull
  public final TextView packageVersionRight;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView titleActivePhoneCallMic;

  @NonNull
  public final TextView titleButtonControls;

  @NonNull
  public final TextView titleCheckForUpdate;

  @NonNull
  public final TextView titleCodec;

  @NonNull
  public final TextView titleDeviceName;

  @NonNull
  public final TextView titlePackageVersionLeft;

  @NonNull
  public final TextView titlePackageVersionRight;

  @NonNull
  public final TextView titleQuickStartAndVideos;

  @NonNull
  public final TextView titleSerialNumber;

  @NonNull
  public final TextView titleUserGuide;

  /**
   * Only bind calls this constructor, and arguments are matched by position. Most parameters share
   * the type TextView, so swapping two arguments still compiles while assigning each view to the
   * other field.
   */
  private DeviceTrueWirelessContainerAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activePhoneCallMic, @NonNull TextView codec,
      @NonNull TextView descActivePhoneCallMic, @NonNull TextView deviceName,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull TextView divider4, @NonNull TextView divider5, @NonNull TextView divider6,
      @NonNull TextView divider7, @NonNull TextView divider8, @NonNull TextView divider9,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3,
      @NonNull Guideline guidelineV4, @NonNull TextView packageVersionLeft,
      @NonNull TextView packageVersionRight, @NonNull TextView serialNumber,
      @NonNull TextView titleActivePhoneCallMic, @NonNull TextView titleButtonControls,
      @NonNull TextView titleCheckForUpdate, @NonNull TextView titleCodec,
      @NonNull TextView titleDeviceName, @NonNull TextView titlePackageVersionLeft,
      @NonNull TextView titlePackageVersionRight, @NonNull TextView titleQuickStartAndVideos,
      @NonNull TextView titleSerialNumber, @NonNull TextView titleUserGuide) {
    this.rootView = rootView;
    this.activePhoneCallMic = activePhoneCallMic;
    this.codec = codec;
    this.descActivePhoneCallMic = descActivePhoneCallMic;
    this.deviceName = deviceName;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.guidelineV4 = guidelineV4;
    this.packageVersionLeft = packageVersionLeft;
    this.packageVersionRight = packageVersionRight;
    this.serialNumber = serialNumber;
    this.titleActivePhoneCallMic = titleActivePhoneCallMic;
    this.titleButtonControls = titleButtonControls;
    this.titleCheckForUpdate = titleCheckForUpdate;
    this.titleCodec = titleCodec;
    this.titleDeviceName = titleDeviceName;
    this.titlePackageVersionLeft = titlePackageVersionLeft;
    this.titlePackageVersionRight = titlePackageVersionRight;
    this.titleQuickStartAndVideos = titleQuickStartAndVideos;
    this.titleSerialNumber = titleSerialNumber;
    this.titleUserGuide = titleUserGuide;
  }

  /**
   * Returns the ConstraintLayout root, which is the view a caller adds to a hierarchy or sets as
   * content. The result is the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere. With no parent, the
   * inflater has nothing to build LayoutParams from the root's layout attributes with.
   */
  @NonNull
  public static DeviceTrueWirelessContainerAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTrueWirelessContainerAccessoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. LayoutInflater then returns
    // the layout's own root, not the parent, so bind searches and casts the right view. Passing
    // the parent still lets the inflater create LayoutParams that suit it.
    View root = inflater.inflate(ResourceIds.layout.device_true_wireless_container_accessory, parent, false);
    // Attaching needs a non-null parent; with a null parent and true, the addView call throws
    // NullPointerException. The view is added only after inflation, so it joins the parent as its
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so an attached root is already in the parent by the time
    // that exception propagates.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every listed ID among its descendants. If
   * the root is another type, the cast at the end throws ClassCastException, but only after all 30
   * lookups succeed.
   */
  @NonNull
  public static DeviceTrueWirelessContainerAccessoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // The labeled block gives one exit for all failures. Each check breaks out with id still
    // holding the ID just looked up. The success path returns from inside the block, so the code
    // after it runs only when a view was not found.
    missingId: {
      // id is set before each lookup so the break can report it. The lookups run in this fixed
      // order. For example, if both codec and divider3 are absent, the codec check breaks first
      // and only codec's name appears in the message.
      id = ResourceIds.id.activePhoneCallMic;
      // The search runs over the root's descendants, and the result is cast to the type of the
      // local variable it is assigned to.
      TextView activePhoneCallMic = ViewBindings.findChildViewById(rootView, id);
      if (activePhoneCallMic == null) {
        break missingId;
      }

      id = ResourceIds.id.codec;
      TextView codec = ViewBindings.findChildViewById(rootView, id);
      if (codec == null) {
        break missingId;
      }

      id = ResourceIds.id.descActivePhoneCallMic;
      TextView descActivePhoneCallMic = ViewBindings.findChildViewById(rootView, id);
      if (descActivePhoneCallMic == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ResourceIds.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider4;
      TextView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider5;
      TextView divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider6;
      TextView divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider7;
      TextView divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider8;
      TextView divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = ResourceIds.id.divider9;
      TextView divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // From here to guidelineV4 the lookups target Guideline views; from packageVersionLeft on
      // they are TextViews again.
      id = ResourceIds.id.guidelineV1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.guidelineV2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.guidelineV3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.guidelineV4;
      Guideline guidelineV4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV4 == null) {
        break missingId;
      }

      id = ResourceIds.id.packageVersionLeft;
      TextView packageVersionLeft = ViewBindings.findChildViewById(rootView, id);
      if (packageVersionLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.packageVersionRight;
      TextView packageVersionRight = ViewBindings.findChildViewById(rootView, id);
      if (packageVersionRight == null) {
        break missingId;
      }

      id = ResourceIds.id.serialNumber;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = ResourceIds.id.titleActivePhoneCallMic;
      TextView titleActivePhoneCallMic = ViewBindings.findChildViewById(rootView, id);
      if (titleActivePhoneCallMic == null) {
        break missingId;
      }

      id = ResourceIds.id.titleButtonControls;
      TextView titleButtonControls = ViewBindings.findChildViewById(rootView, id);
      if (titleButtonControls == null) {
        break missingId;
      }

      id = ResourceIds.id.titleCheckForUpdate;
      TextView titleCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckForUpdate == null) {
        break missingId;
      }

      id = ResourceIds.id.titleCodec;
      TextView titleCodec = ViewBindings.findChildViewById(rootView, id);
      if (titleCodec == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDeviceName;
      TextView titleDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (titleDeviceName == null) {
        break missingId;
      }

      id = ResourceIds.id.titlePackageVersionLeft;
      TextView titlePackageVersionLeft = ViewBindings.findChildViewById(rootView, id);
      if (titlePackageVersionLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.titlePackageVersionRight;
      TextView titlePackageVersionRight = ViewBindings.findChildViewById(rootView, id);
      if (titlePackageVersionRight == null) {
        break missingId;
      }

      id = ResourceIds.id.titleQuickStartAndVideos;
      TextView titleQuickStartAndVideos = ViewBindings.findChildViewById(rootView, id);
      if (titleQuickStartAndVideos == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSerialNumber;
      TextView titleSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleSerialNumber == null) {
        break missingId;
      }

      // This is the last lookup. If titleUserGuide is missing, every earlier view was found and
      // the message names titleUserGuide.
      id = ResourceIds.id.titleUserGuide;
      TextView titleUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (titleUserGuide == null) {
        break missingId;
      }

      // Reached only when all 30 locals are non-null. The argument order here must follow the
      // constructor's parameter list exactly.
      return new DeviceTrueWirelessContainerAccessoryBinding((ConstraintLayout) rootView,
          activePhoneCallMic, codec, descActivePhoneCallMic, deviceName, divider1, divider2,
          divider3, divider4, divider5, divider6, divider7, divider8, divider9, guidelineV1,
          guidelineV2, guidelineV3, guidelineV4, packageVersionLeft, packageVersionRight,
          serialNumber, titleActivePhoneCallMic, titleButtonControls, titleCheckForUpdate, titleCodec,
          titleDeviceName, titlePackageVersionLeft, titlePackageVersionRight, titleQuickStartAndVideos,
          titleSerialNumber, titleUserGuide);
    }
    // Turns the numeric ID into its resource name (package, type and entry) so the message is
    // readable. If the ID has no resource name, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so callers of bind and inflate are not forced to catch it.
    // The message gives the name of the first missing view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

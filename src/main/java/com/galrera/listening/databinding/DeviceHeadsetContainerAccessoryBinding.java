/*
 * Binds an accessory-details layout whose root is a ConstraintLayout, exposing twenty-two child
 * views as typed final fields. All children are TextViews except three Guidelines, and there are
 * no nested bindings. The inflate overloads load the layout and delegate to bind, which finds each
 * child by id in field order. bind constructs the binding only if none is missing, and otherwise
 * throws naming the first absent id.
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

/**
 * Instances come only from bind through the private constructor, so each field is guaranteed
 * non-null once a caller holds the object.
 */
public final class DeviceHeadsetContainerAccessoryBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast that gives it that type happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the generic lookup result is cast to TextView on assignment, and a
   * layout change that turned this into another widget type would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnControlDivider;

  @NonNull
  public final TextView codec;

  @NonNull
  public final TextView deviceName;

  /**
   * The six numbered divider fields are each a separate required lookup; removing any one from the
   * layout makes bind fail at that id.
   */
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

  /**
   * Guidelines here use camelCase resource ids (guidelineV1), so their ids are distinct from the
   * snake_case guideline ids other layouts use.
   */
  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  /**
   * Bound from the id of the same name, independently of the titlePackageVersion field declared
   * further down; no pairing between the two is enforced in this class.
   */
  @NonNull
  public final TextView packageVersion;

  @NonNull
  public final TextView serialNumber;

  /**
   * Taken from the snake_case id text_item_btnctrls, the only field whose name differs from its id
   * apart from case.
   */
  @NonNull
  public final TextView textItemBtnctrls;

  /**
   * The title fields are ordinary required TextViews; the class only binds them and sets no text.
   */
  @NonNull
  public final TextView titleCheckForUpdate;

  @NonNull
  public final TextView titleCodec;

  @NonNull
  public final TextView titleDeviceName;

  @NonNull
  public final TextView titlePackageVersion;

  @NonNull
  public final TextView titleQuickStartAndVideos;

  @NonNull
  public final TextView titleSerialNumber;

  @NonNull
  public final TextView titleUserGuide;

  /**
   * Creates the layout without a parent, so the root is neither attached nor given parent-derived
   * layout params.
   */
  @NonNull
  public static DeviceHeadsetContainerAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHeadsetContainerAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because attaching inflate would return the parent instead of the
    // new root that bind must receive.
    View root = inflater.inflate(ResourceIds.layout.device_headset_container_accessory, parent, false);
    // The caller's flag is honoured by adding the root as the parent's last child after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a child surfaces from this call, after the root may already have been
    // added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Argument order matches the field order and the lookup order in bind, so adding a view means
   * updating all three.
   */
  private DeviceHeadsetContainerAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnControlDivider, @NonNull TextView codec, @NonNull TextView deviceName,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull TextView divider4, @NonNull TextView divider5, @NonNull TextView divider6,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2,
      @NonNull Guideline guidelineV3, @NonNull TextView packageVersion,
      @NonNull TextView serialNumber, @NonNull TextView textItemBtnctrls,
      @NonNull TextView titleCheckForUpdate, @NonNull TextView titleCodec,
      @NonNull TextView titleDeviceName, @NonNull TextView titlePackageVersion,
      @NonNull TextView titleQuickStartAndVideos, @NonNull TextView titleSerialNumber,
      @NonNull TextView titleUserGuide) {
    this.rootView = rootView;
    this.btnControlDivider = btnControlDivider;
    this.codec = codec;
    this.deviceName = deviceName;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.packageVersion = packageVersion;
    this.serialNumber = serialNumber;
    this.textItemBtnctrls = textItemBtnctrls;
    this.titleCheckForUpdate = titleCheckForUpdate;
    this.titleCodec = titleCodec;
    this.titleDeviceName = titleDeviceName;
    this.titlePackageVersion = titlePackageVersion;
    this.titleQuickStartAndVideos = titleQuickStartAndVideos;
    this.titleSerialNumber = titleSerialNumber;
    this.titleUserGuide = titleUserGuide;
  }

  @NonNull
  public static DeviceHeadsetContainerAccessoryBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which is the missing one whenever control reaches
    // the throw below.
    int id;
    TextView btnControlDivider;
    id = ResourceIds.id.btnControlDivider;
    // Returns null when no matching view exists; each null check below gates the next lookup.
    btnControlDivider = ViewBindings.findChildViewById(rootView, id);
    // Twenty-two lookups nest one inside another, so a single failure skips all later lookups and
    // falls through to the throw.
    if (btnControlDivider != null) {
      TextView codec;
      id = ResourceIds.id.codec;
      codec = ViewBindings.findChildViewById(rootView, id);
      if (codec != null) {
        TextView deviceName;
        id = ResourceIds.id.deviceName;
        deviceName = ViewBindings.findChildViewById(rootView, id);
        if (deviceName != null) {
          TextView divider1;
          id = ResourceIds.id.divider1;
          divider1 = ViewBindings.findChildViewById(rootView, id);
          if (divider1 != null) {
            TextView divider2;
            id = ResourceIds.id.divider2;
            divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 != null) {
              TextView divider3;
              id = ResourceIds.id.divider3;
              divider3 = ViewBindings.findChildViewById(rootView, id);
              if (divider3 != null) {
                TextView divider4;
                id = ResourceIds.id.divider4;
                divider4 = ViewBindings.findChildViewById(rootView, id);
                if (divider4 != null) {
                  TextView divider5;
                  id = ResourceIds.id.divider5;
                  divider5 = ViewBindings.findChildViewById(rootView, id);
                  if (divider5 != null) {
                    TextView divider6;
                    id = ResourceIds.id.divider6;
                    divider6 = ViewBindings.findChildViewById(rootView, id);
                    if (divider6 != null) {
                      Guideline guidelineV1;
                      // From here on the lookups are Guidelines rather than TextViews, so the cast
                      // on assignment changes type accordingly.
                      id = ResourceIds.id.guidelineV1;
                      guidelineV1 = ViewBindings.findChildViewById(rootView, id);
                      if (guidelineV1 != null) {
                        Guideline guidelineV2;
                        id = ResourceIds.id.guidelineV2;
                        guidelineV2 = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineV2 != null) {
                          Guideline guidelineV3;
                          id = ResourceIds.id.guidelineV3;
                          guidelineV3 = ViewBindings.findChildViewById(rootView, id);
                          if (guidelineV3 != null) {
                            TextView packageVersion;
                            id = ResourceIds.id.packageVersion;
                            packageVersion = ViewBindings.findChildViewById(rootView, id);
                            if (packageVersion != null) {
                              TextView serialNumber;
                              id = ResourceIds.id.serialNumber;
                              serialNumber = ViewBindings.findChildViewById(rootView, id);
                              if (serialNumber != null) {
                                TextView textItemBtnctrls;
                                // Uses the snake_case id while the local keeps the camelCase field
                                // name.
                                id = ResourceIds.id.text_item_btnctrls;
                                textItemBtnctrls = ViewBindings.findChildViewById(rootView, id);
                                if (textItemBtnctrls != null) {
                                  TextView titleCheckForUpdate;
                                  id = ResourceIds.id.titleCheckForUpdate;
                                  titleCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
                                  if (titleCheckForUpdate != null) {
                                    TextView titleCodec;
                                    id = ResourceIds.id.titleCodec;
                                    titleCodec = ViewBindings.findChildViewById(rootView, id);
                                    if (titleCodec != null) {
                                      TextView titleDeviceName;
                                      id = ResourceIds.id.titleDeviceName;
                                      titleDeviceName = ViewBindings.findChildViewById(rootView, id);
                                      if (titleDeviceName != null) {
                                        TextView titlePackageVersion;
                                        id = ResourceIds.id.titlePackageVersion;
                                        titlePackageVersion = ViewBindings.findChildViewById(rootView, id);
                                        if (titlePackageVersion != null) {
                                          TextView titleQuickStartAndVideos;
                                          id = ResourceIds.id.titleQuickStartAndVideos;
                                          titleQuickStartAndVideos = ViewBindings.findChildViewById(rootView, id);
                                          if (titleQuickStartAndVideos != null) {
                                            TextView titleSerialNumber;
                                            id = ResourceIds.id.titleSerialNumber;
                                            titleSerialNumber = ViewBindings.findChildViewById(rootView, id);
                                            if (titleSerialNumber != null) {
                                              TextView titleUserGuide;
                                              id = ResourceIds.id.titleUserGuide;
                                              titleUserGuide = ViewBindings.findChildViewById(rootView, id);
                                              // The last check; only when it passes is an instance
                                              // built, so a missing titleUserGuide is detected
                                              // only after all other views were found.
                                              if (titleUserGuide != null) {
                                                // Casts the root to ConstraintLayout, throwing
                                                // ClassCastException if the layout's root is a
                                                // different class even though every child was found.
                                                return new DeviceHeadsetContainerAccessoryBinding((ConstraintLayout) rootView, btnControlDivider, codec, deviceName, divider1, divider2, divider3, divider4, divider5, divider6, guidelineV1, guidelineV2, guidelineV3, packageVersion, serialNumber, textItemBtnctrls, titleCheckForUpdate, titleCodec, titleDeviceName, titlePackageVersion, titleQuickStartAndVideos, titleSerialNumber, titleUserGuide);
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every view through serialNumber is found but textItemBtnctrls is not, id still
    // equals ResourceIds.id.text_item_btnctrls, and the message names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is unchecked, so callers need no catch block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the device_chibi_container_usb_audio_mode layout to typed public fields. The
 * two inflate methods build the tree and pass its root to bind, which can also be called on an
 * existing root. bind looks up eleven required children in declaration order and either constructs
 * the binding or throws, naming the first ID it could not find. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceChibiContainerUsbAudioModeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind's cast means it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and only checks that it
   * exists.
   */
  @NonNull
  public final View communicationBlock;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  /**
   * Like communicationBlock, only the presence of this view is checked, not its class.
   */
  @NonNull
  public final View hiResBlock;

  /**
   * The lookup result is cast to ImageView at assignment, so a view of a different class under
   * this ID fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ImageView imgCheckConferencing;

  @NonNull
  public final ImageView imgCheckListening;

  @NonNull
  public final TextView textConference;

  @NonNull
  public final TextView textConferenceHint;

  @NonNull
  public final TextView textListening;

  @NonNull
  public final TextView textListeningHint;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private DeviceChibiContainerUsbAudioModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View communicationBlock, @NonNull TextView divider2, @NonNull Guideline guideV1,
      @NonNull Guideline guideV2, @NonNull View hiResBlock,
      @NonNull ImageView imgCheckConferencing, @NonNull ImageView imgCheckListening,
      @NonNull TextView textConference, @NonNull TextView textConferenceHint,
      @NonNull TextView textListening, @NonNull TextView textListeningHint) {
    this.rootView = rootView;
    this.communicationBlock = communicationBlock;
    this.divider2 = divider2;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.hiResBlock = hiResBlock;
    this.imgCheckConferencing = imgCheckConferencing;
    this.imgCheckListening = imgCheckListening;
    this.textConference = textConference;
    this.textConferenceHint = textConferenceHint;
    this.textListening = textListening;
    this.textListeningHint = textListeningHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChibiContainerUsbAudioModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChibiContainerUsbAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not the parent;
    // the parent is used only for layout params.
    View root = inflater.inflate(ResourceIds.layout.device_chibi_container_usb_audio_mode, parent, false);
    // addView is called on parent here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceChibiContainerUsbAudioModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one named in the exception if that
    // lookup fails.
    int id;
    // Any failed lookup breaks out of this block straight to the throw, and the lookups after it
    // are never tried.
    missingId: {
      id = ResourceIds.id.communicationBlock;
      View communicationBlock = ViewBindings.findChildViewById(rootView, id);
      if (communicationBlock == null) {
        break missingId;
      }

      id = ResourceIds.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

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

      id = ResourceIds.id.hiResBlock;
      View hiResBlock = ViewBindings.findChildViewById(rootView, id);
      if (hiResBlock == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckConferencing;
      ImageView imgCheckConferencing = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckConferencing == null) {
        break missingId;
      }

      id = ResourceIds.id.imgCheckListening;
      ImageView imgCheckListening = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckListening == null) {
        break missingId;
      }

      id = ResourceIds.id.textConference;
      TextView textConference = ViewBindings.findChildViewById(rootView, id);
      if (textConference == null) {
        break missingId;
      }

      id = ResourceIds.id.textConferenceHint;
      TextView textConferenceHint = ViewBindings.findChildViewById(rootView, id);
      if (textConferenceHint == null) {
        break missingId;
      }

      id = ResourceIds.id.textListening;
      TextView textListening = ViewBindings.findChildViewById(rootView, id);
      if (textListening == null) {
        break missingId;
      }

      id = ResourceIds.id.textListeningHint;
      TextView textListeningHint = ViewBindings.findChildViewById(rootView, id);
      if (textListeningHint == null) {
        break missingId;
      }

      // Reached only after all eleven children were found; the ConstraintLayout cast is the last
      // check.
      return new DeviceChibiContainerUsbAudioModeBinding((ConstraintLayout) rootView,
          communicationBlock, divider2, guideV1, guideV2, hiResBlock, imgCheckConferencing,
          imgCheckListening, textConference, textConferenceHint, textListening, textListeningHint);
    }
    // The resource name, for example the one ending in id/textListeningHint, makes the error
    // readable; the thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

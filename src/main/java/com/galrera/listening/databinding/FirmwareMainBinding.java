/*
 * Holds typed references to the views of the firmware_main layout so callers reach them without
 * repeated lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind resolves each child by resource ID in a fixed order and stops at the first one absent. Only
 * when every lookup succeeds does it build the instance through the private constructor. The root
 * view is stored twice, as the private field returned by getRoot and as the public bottomSheet
 * field, because bind casts the same object for both.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrera.listening.ResourceIds;

public final class FirmwareMainBinding implements ViewBinding {
  /**
   * Same object as bottomSheet; kept private and returned by getRoot so the ViewBinding contract
   * yields it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is the whole layout's
   * root rather than one of its children.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView deviceFirmwareWarning;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView firmwareHeaderText;

  @NonNull
  public final TextView firmwareReleaseNotesText;

  @NonNull
  public final TextView internetNoteText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LottieAnimationView progressAnimView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView textFirmwareSubtitle;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateDetailText;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateWarning;

  @NonNull
  public final TextView updateWarning2;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null before this runs.
   */
  private FirmwareMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomSheet,
      @NonNull ImageButton closeButton, @NonNull TextView deviceFirmwareWarning,
      @NonNull ImageView deviceImage, @NonNull Button doneButton,
      @NonNull TextView firmwareHeaderText, @NonNull TextView firmwareReleaseNotesText,
      @NonNull TextView internetNoteText, @NonNull Button okButton,
      @NonNull LottieAnimationView progressAnimView, @NonNull TextView progressText,
      @NonNull TextView textFirmwareSubtitle, @NonNull Button updateButton,
      @NonNull TextView updateDetailText, @NonNull ProgressBar updateProgressbar,
      @NonNull TextView updateWarning, @NonNull TextView updateWarning2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.closeButton = closeButton;
    this.deviceFirmwareWarning = deviceFirmwareWarning;
    this.deviceImage = deviceImage;
    this.doneButton = doneButton;
    this.firmwareHeaderText = firmwareHeaderText;
    this.firmwareReleaseNotesText = firmwareReleaseNotesText;
    this.internetNoteText = internetNoteText;
    this.okButton = okButton;
    this.progressAnimView = progressAnimView;
    this.progressText = progressText;
    this.textFirmwareSubtitle = textFirmwareSubtitle;
    this.updateButton = updateButton;
    this.updateDetailText = updateDetailText;
    this.updateProgressbar = updateProgressbar;
    this.updateWarning = updateWarning;
    this.updateWarning2 = updateWarning2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent's type, while attaching is done separately below; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.firmware_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareMainBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any child ID is checked.
    RelativeLayout bottomSheet = (RelativeLayout) rootView;

    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the exception below then names.
    int id;
    // Each step sets id, searches under rootView and breaks out on null; the order decides which
    // ID is reported when several are absent, e.g. with both okButton and updateWarning gone,
    // okButton is named because it is checked first.
    missingId: {
      id = ResourceIds.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceFirmwareWarning;
      TextView deviceFirmwareWarning = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirmwareWarning == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = ResourceIds.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ResourceIds.id.firmwareHeaderText;
      TextView firmwareHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareHeaderText == null) {
        break missingId;
      }

      id = ResourceIds.id.firmwareReleaseNotesText;
      TextView firmwareReleaseNotesText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareReleaseNotesText == null) {
        break missingId;
      }

      id = ResourceIds.id.internetNoteText;
      TextView internetNoteText = ViewBindings.findChildViewById(rootView, id);
      if (internetNoteText == null) {
        break missingId;
      }

      id = ResourceIds.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = ResourceIds.id.progressAnimView;
      LottieAnimationView progressAnimView = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimView == null) {
        break missingId;
      }

      id = ResourceIds.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ResourceIds.id.textFirmwareSubtitle;
      TextView textFirmwareSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = ResourceIds.id.updateDetailText;
      TextView updateDetailText = ViewBindings.findChildViewById(rootView, id);
      if (updateDetailText == null) {
        break missingId;
      }

      id = ResourceIds.id.updateProgressbar;
      ProgressBar updateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = ResourceIds.id.updateWarning;
      TextView updateWarning = ViewBindings.findChildViewById(rootView, id);
      if (updateWarning == null) {
        break missingId;
      }

      id = ResourceIds.id.updateWarning2;
      TextView updateWarning2 = ViewBindings.findChildViewById(rootView, id);
      if (updateWarning2 == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups returned non-null; the root is passed twice,
      // once as the root and once as bottomSheet.
      return new FirmwareMainBinding((RelativeLayout) rootView, bottomSheet, closeButton,
          deviceFirmwareWarning, deviceImage, doneButton, firmwareHeaderText,
          firmwareReleaseNotesText, internetNoteText, okButton, progressAnimView, progressText,
          textFirmwareSubtitle, updateButton, updateDetailText, updateProgressbar, updateWarning,
          updateWarning2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view by its layout ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so inflate and bind never
    // hand back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

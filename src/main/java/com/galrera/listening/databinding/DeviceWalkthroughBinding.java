/*
 * Gives typed access to the nine child views of a walkthrough screen whose root is a
 * RelativeLayout. Inflating goes through bind, which checks for every required view and fails on
 * the first one it cannot find. Callers then read the buttons, image, texts and scroll view from
 * final fields.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class DeviceWalkthroughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView screenNumText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleLinkText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static DeviceWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only on request. This keeps the same
    // root for bind either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.device_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DeviceWalkthroughBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonNext,
      @NonNull ImageButton closeButton, @NonNull ImageView imageView,
      @NonNull TextView screenNumText, @NonNull ScrollView scrollView,
      @NonNull TextView subtitleLinkText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.screenNumText = screenNumText;
    this.scrollView = scrollView;
    this.subtitleLinkText = subtitleLinkText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static DeviceWalkthroughBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and the first null ends the block. For example, if buttonBack
    // and buttonNext are found but closeButton is not, id still holds closeButton's ID when
    // control reaches the error below, and no later views are searched.
    missingId: {
      id = ResourceIds.id.buttonBack;
      // findChildViewById returns the view already typed as the declared field type, so no cast
      // appears here. A view with the right ID but a different class fails at that assignment
      // instead of in the null check.
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ResourceIds.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.screenNumText;
      TextView screenNumText = ViewBindings.findChildViewById(rootView, id);
      if (screenNumText == null) {
        break missingId;
      }

      // scrollView is looked up like any other child. It is not the root here, because the root is
      // the RelativeLayout cast at the return.
      id = ResourceIds.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitleLinkText;
      TextView subtitleLinkText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLinkText == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only after all nine lookups succeed is the root cast to RelativeLayout. A layout with a
      // different root type therefore passes every ID check and then throws a ClassCastException.
      return new DeviceWalkthroughBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          closeButton, imageView, screenNumText, scrollView, subtitleLinkText, subtitleText,
          titleText);
    }
    // The numeric ID is turned into its resource name, so the exception message tells which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

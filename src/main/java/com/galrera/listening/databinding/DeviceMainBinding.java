/*
 * Binds the main devices screen layout, whose root is a ScrollView, to a button, a custom image
 * view, a Lottie animation view, three text views and a nested app-bar binding. inflate loads the
 * layout and passes its root to bind. bind checks each required child in turn inside a labelled
 * block, and any miss jumps to a throw naming that id. The root is also exposed as
 * coordinatorLayout, so that field and getRoot return the same object.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.BeyondScreenSizeImageView;

public final class DeviceMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addDeviceButton;

  @NonNull
  public final BeyondScreenSizeImageView animationView;

  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field is identical to
   * getRoot().
   */
  @NonNull
  public final ScrollView coordinatorLayout;

  /**
   * The deviceImage id is shared with other layouts, but in this layout the view is typed as
   * LottieAnimationView, and the assignment cast throws if the layout holds a different widget
   * under that id.
   */
  @NonNull
  public final LottieAnimationView deviceImage;

  @NonNull
  public final TextView loadingPropsText;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final TextView purchaseText;

  @NonNull
  public static DeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(ResourceIds.layout.device_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private DeviceMainBinding(@NonNull ScrollView rootView, @NonNull MaterialButton addDeviceButton,
      @NonNull BeyondScreenSizeImageView animationView, @NonNull AppBarMainBinding appBar,
      @NonNull ScrollView coordinatorLayout, @NonNull LottieAnimationView deviceImage,
      @NonNull TextView loadingPropsText, @NonNull TextView noDeviceText,
      @NonNull TextView purchaseText) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.animationView = animationView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.deviceImage = deviceImage;
    this.loadingPropsText = loadingPropsText;
    this.noDeviceText = noDeviceText;
    this.purchaseText = purchaseText;
  }

  @NonNull
  public static DeviceMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks to the throw with id left at the
      // failed lookup's value.
      MaterialButton addDeviceButton;
      id = ResourceIds.id.addDeviceButton;
      addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      BeyondScreenSizeImageView animationView;
      id = ResourceIds.id.animationView;
      animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      View appBar;
      id = ResourceIds.id.appBar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before the remaining views
      // are checked, so an exception from it escapes first.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      // The root view itself is exposed as coordinatorLayout
      ScrollView coordinatorLayout = (ScrollView) rootView;

      // The root was cast to ScrollView just above, before this lookup, so a root of another type
      // throws ClassCastException even when later views are also missing.
      LottieAnimationView deviceImage;
      id = ResourceIds.id.deviceImage;
      deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      TextView loadingPropsText;
      id = ResourceIds.id.loadingPropsText;
      loadingPropsText = ViewBindings.findChildViewById(rootView, id);
      if (loadingPropsText == null) {
        break missingId;
      }

      TextView noDeviceText;
      id = ResourceIds.id.noDeviceText;
      noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      TextView purchaseText;
      id = ResourceIds.id.purchaseText;
      purchaseText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinatorLayout, and both fields
      // end up referencing it.
      return new DeviceMainBinding((ScrollView) rootView, addDeviceButton, animationView,
          binding_appBar, coordinatorLayout, deviceImage, loadingPropsText, noDeviceText,
          purchaseText);
    }
    // Example: the button, image view and app bar are found but loadingPropsText is missing, so id
    // equals ResourceIds.id.loadingPropsText, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the four required children of the device_banner layout, whose root is
 * a ConstraintLayout. inflate loads the layout and delegates to bind, which returns a binding only
 * when all four IDs resolve and otherwise throws, naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DeviceBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView laterText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView watchText;

  /**
   * Private, with bind as its only caller, and bind has already null-checked every argument.
   */
  private DeviceBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView laterText, @NonNull TextView textView, @NonNull TextView watchText) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.laterText = laterText;
    this.textView = textView;
    this.watchText = watchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, and bind runs after the view has been
   * added.
   */
  @NonNull
  public static DeviceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.device_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imageView2, laterText, textView and watchText in that order; with laterText and
   * watchText both absent, the message names laterText.
   */
  @NonNull
  public static DeviceBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.laterText;
      TextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      id = ResourceIds.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.id.watchText;
      TextView watchText = ViewBindings.findChildViewById(rootView, id);
      if (watchText == null) {
        break missingId;
      }

      return new DeviceBannerBinding((ConstraintLayout) rootView, imageView2, laterText, textView,
          watchText);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

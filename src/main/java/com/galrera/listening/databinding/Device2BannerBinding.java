/*
 * Binds the device2_banner layout, whose root is a ConstraintLayout, and exposes one image and
 * three text views as fields. The inflate overloads inflate the layout without attaching it and
 * pass the root to bind. bind requires all four IDs to be present under the root and returns a
 * binding holding them; otherwise it throws an exception naming the first ID it failed to find.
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

import com.galrera.listening.R;

public final class Device2BannerBinding implements ViewBinding {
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

  private Device2BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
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
  public static Device2BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Device2BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps root as the banner's own ConstraintLayout; a true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.device2_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Device2BannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and id is overwritten before each one. If laterText and watchText
    // are both absent, id still holds laterText's ID at the break, so only that ID's resource name
    // appears in the message.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.laterText;
      TextView laterText = rootView.findViewById(id);
      if (laterText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.watchText;
      TextView watchText = rootView.findViewById(id);
      if (watchText == null) {
        break missingId;
      }

      // The cast requires rootView to be the banner's ConstraintLayout root.
      return new Device2BannerBinding((ConstraintLayout) rootView, imageView2, laterText, textView,
          watchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the welcome_screen layout to typed references. inflate builds the tree and passes its root
 * to bind. bind requires a MaterialButton, a TextView and an ImageView below that root, checked in
 * that order. The root must be a ScrollView, and that cast happens only after all three children
 * have been found.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class WelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final TextView textWelcomeTitle;

  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's own root for bind while parent still supplies layout
    // params. When attachToParent is true, addView runs by hand and a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(ResourceIds.layout.welcome_screen, parent, false);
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

  private WelcomeScreenBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonNext,
      @NonNull TextView textWelcomeTitle, @NonNull ImageView welcomeImage) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.textWelcomeTitle = textWelcomeTitle;
    this.welcomeImage = welcomeImage;
  }

  @NonNull
  public static WelcomeScreenBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so if, say, buttonNext is found but textWelcomeTitle is not,
    // the break leaves id on textWelcomeTitle and the message names it.
    missingId: {
      id = ResourceIds.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = ResourceIds.id.textWelcomeTitle;
      TextView textWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.welcomeImage;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException for a root of another type, but only once
      // every child has been found.
      return new WelcomeScreenBinding((ScrollView) rootView, buttonNext, textWelcomeTitle,
          welcomeImage);
    }
    // getResourceName expands the saved id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the welcome_launch layout to typed references, using the caller's parent as the root.
 * inflate adds the layout's views straight into parent and then binds parent itself. bind
 * requires, in order, a TextureView, a MaterialButton and two TextViews below that root. Only this
 * single inflate exists, and it always attaches to the given parent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class WelcomeLaunchBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. Through inflate that is the caller's parent, so
   * getRoot returns that container rather than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextureView animationView;

  @NonNull
  public final MaterialButton getStartedButton;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textWelcomeTitle;

  private WelcomeLaunchBinding(@NonNull View rootView, @NonNull TextureView animationView,
      @NonNull MaterialButton getStartedButton, @NonNull TextView textSkip,
      @NonNull TextView textWelcomeTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.getStartedButton = getStartedButton;
    this.textSkip = textSkip;
    this.textWelcomeTitle = textWelcomeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLaunchBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the first child that was not
    // found, for the message below.
    missingId: {
      id = ResourceIds.id.animationView;
      TextureView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.id.getStartedButton;
      MaterialButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = ResourceIds.id.textSkip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = ResourceIds.id.textWelcomeTitle;
      TextView textWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeTitle == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted as long as all four children are
      // found beneath it.
      return new WelcomeLaunchBinding(rootView, animationView, getStartedButton, textSkip,
          textWelcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WelcomeLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check fails fast with the message "parent" before any inflation, even though
    // the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the new views to it, which is why bind
    // below can find them by searching parent.
    inflater.inflate(ResourceIds.layout.welcome_launch, parent);
    return bind(parent);
  }
}

/*
 * Binds the home_grant_permission_placeholder layout, a RelativeLayout root that holds a
 * get-started button, an images container and three texts. The inflate overloads create the tree
 * and call bind. bind resolves the children by id in a fixed order, treats the root itself as the
 * empty container, and builds the binding only if every child is found. Otherwise it throws,
 * naming the first missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class HomeGrantPermissionPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonGetStarted;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyImagesContainer;

  @NonNull
  public final TextView homeEmptyText;

  @NonNull
  public final TextView textEmptySubtitle;

  @NonNull
  public final TextView textEmptyTitle;

  @NonNull
  public static HomeGrantPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGrantPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the view is added to parent by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.home_grant_permission_placeholder, parent, false);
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

  private HomeGrantPermissionPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonGetStarted, @NonNull RelativeLayout emptyContainer,
      @NonNull LinearLayout emptyImagesContainer, @NonNull TextView homeEmptyText,
      @NonNull TextView textEmptySubtitle, @NonNull TextView textEmptyTitle) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.emptyContainer = emptyContainer;
    this.emptyImagesContainer = emptyImagesContainer;
    this.homeEmptyText = homeEmptyText;
    this.textEmptySubtitle = textEmptySubtitle;
    this.textEmptyTitle = textEmptyTitle;
  }

  @NonNull
  public static HomeGrantPermissionPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id still holding its id; if emptyImagesContainer is
    // missing, the three text lookups after it are skipped.
    missingId: {
      id = ResourceIds.id.buttonGetStarted;
      MaterialButton buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
        break missingId;
      }

      // The empty container is the root view, not a child, so it needs no lookup and cannot be
      // missing; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout emptyContainer = (RelativeLayout) rootView;

      // id is only now set to the next child, because emptyContainer above changed no id.
      id = ResourceIds.id.emptyImagesContainer;
      LinearLayout emptyImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImagesContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.homeEmptyText;
      TextView homeEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyText == null) {
        break missingId;
      }

      id = ResourceIds.id.textEmptySubtitle;
      TextView textEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptySubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textEmptyTitle;
      TextView textEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      // rootView and emptyContainer refer to the same RelativeLayout, so the two fields return the
      // same object.
      return new HomeGrantPermissionPlaceholderBinding((RelativeLayout) rootView, buttonGetStarted,
          emptyContainer, emptyImagesContainer, homeEmptyText, textEmptySubtitle, textEmptyTitle);
    }
    // Reached only after a break, so id is always the id of a child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

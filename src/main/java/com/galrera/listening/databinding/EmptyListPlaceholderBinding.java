/*
 * Binds the empty_list_placeholder layout, a RelativeLayout whose children include a
 * MaterialButton, a Button, a LinearLayout image container and title and subtitle texts. bind
 * looks these up by ID in declaration order and throws naming the first one absent. The
 * emptyContainer field is not looked up: it is the root itself, so it and getRoot() return the
 * same object. The inflate overloads build the view tree and then delegate to bind.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class EmptyListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCreatePlaylist;

  @NonNull
  public final Button buttonShowUserGuide;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyImagesContainer;

  @NonNull
  public final TextView textEmptySubtitle;

  @NonNull
  public final TextView textEmptyTitle;

  private EmptyListPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCreatePlaylist, @NonNull Button buttonShowUserGuide,
      @NonNull RelativeLayout emptyContainer, @NonNull LinearLayout emptyImagesContainer,
      @NonNull TextView textEmptySubtitle, @NonNull TextView textEmptyTitle) {
    this.rootView = rootView;
    this.buttonCreatePlaylist = buttonCreatePlaylist;
    this.buttonShowUserGuide = buttonShowUserGuide;
    this.emptyContainer = emptyContainer;
    this.emptyImagesContainer = emptyImagesContainer;
    this.textEmptySubtitle = textEmptySubtitle;
    this.textEmptyTitle = textEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the placeholder root is returned; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.empty_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListPlaceholderBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup. If textEmptySubtitle is absent after both buttons and
    // the image container were found, id holds ResourceIds.id.textEmptySubtitle at the throw.
    int id;
    missingId: {
      id = ResourceIds.id.buttonCreatePlaylist;
      // The target type is MaterialButton, so the view with this ID must be one; a plain Button
      // there would fail the cast at this assignment.
      MaterialButton buttonCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonShowUserGuide;
      Button buttonShowUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowUserGuide == null) {
        break missingId;
      }

      // The root is reused with no lookup and no null check. findChildViewById searches only
      // descendants, so it would not match the root itself.
      RelativeLayout emptyContainer = (RelativeLayout) rootView;

      id = ResourceIds.id.emptyImagesContainer;
      LinearLayout emptyImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImagesContainer == null) {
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

      // rootView is passed twice: once as the binding root and once as emptyContainer.
      return new EmptyListPlaceholderBinding((RelativeLayout) rootView, buttonCreatePlaylist,
          buttonShowUserGuide, emptyContainer, emptyImagesContainer, textEmptySubtitle,
          textEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

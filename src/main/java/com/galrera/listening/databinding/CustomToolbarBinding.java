/*
 * Gives typed access to a toolbar layout with a back image, a menu image and a title text under a
 * RelativeLayout root. Both inflate overloads pass the new root to bind. bind looks up each child
 * by id and returns a binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtnAbout;

  @NonNull
  public final ImageView menuItem;

  @NonNull
  public final RelativeLayout toolbarAbout;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent, and bind needs
    // the new root. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(ResourceIds.layout.custom_toolbar, parent, false);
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

  private CustomToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtnAbout,
      @NonNull ImageView menuItem, @NonNull RelativeLayout toolbarAbout,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.backBtnAbout = backBtnAbout;
    this.menuItem = menuItem;
    this.toolbarAbout = toolbarAbout;
    this.toolbarText = toolbarText;
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.id.back_btn_about;
      ImageView backBtnAbout = ViewBindings.findChildViewById(rootView, id);
      if (backBtnAbout == null) {
        break missingId;
      }

      id = ResourceIds.id.menu_item;
      ImageView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // toolbarAbout is the root itself, cast rather than looked up. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-id error.
      RelativeLayout toolbarAbout = (RelativeLayout) rootView;

      id = ResourceIds.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      return new CustomToolbarBinding((RelativeLayout) rootView, backBtnAbout, menuItem,
          toolbarAbout, toolbarText);
    }
    // id holds the last id set before the break. If both menu_item and toolbar_text are absent,
    // the message names menu_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

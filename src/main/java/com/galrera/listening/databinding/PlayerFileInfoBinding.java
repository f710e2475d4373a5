/*
 * Binds the player file info layout, a RelativeLayout root with a material button, an image and a
 * text view. inflate builds the tree from the layout resource and passes it to bind. bind looks up
 * the three children in a fixed order, uses the root itself as containerFileInfo, and throws a
 * NullPointerException naming the first required id it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class PlayerFileInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton audioSourceButton;

  @NonNull
  public final RelativeLayout containerFileInfo;

  @NonNull
  public final ImageView imageHighRes;

  @NonNull
  public final TextView textFileDetails;

  @NonNull
  public static PlayerFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, not the parent, because attaching is left to the
    // explicit addView. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.player_file_info, parent, false);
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

  private PlayerFileInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton audioSourceButton, @NonNull RelativeLayout containerFileInfo,
      @NonNull ImageView imageHighRes, @NonNull TextView textFileDetails) {
    this.rootView = rootView;
    this.audioSourceButton = audioSourceButton;
    this.containerFileInfo = containerFileInfo;
    this.imageHighRes = imageHighRes;
    this.textFileDetails = textFileDetails;
  }

  @NonNull
  public static PlayerFileInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.id.audioSourceButton;
      // The lookup's result is cast to the declared local type. A view with this id but a
      // different class throws ClassCastException here rather than being reported as missing.
      MaterialButton audioSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceButton == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing audioSourceButton is reported first, but a root
      // that is not a RelativeLayout fails here before imageHighRes and textFileDetails are
      // checked.
      RelativeLayout containerFileInfo = (RelativeLayout) rootView;

      id = ResourceIds.id.imageHighRes;
      ImageView imageHighRes = ViewBindings.findChildViewById(rootView, id);
      if (imageHighRes == null) {
        break missingId;
      }

      id = ResourceIds.id.textFileDetails;
      TextView textFileDetails = ViewBindings.findChildViewById(rootView, id);
      if (textFileDetails == null) {
        break missingId;
      }

      return new PlayerFileInfoBinding((RelativeLayout) rootView, audioSourceButton,
          containerFileInfo, imageHighRes, textFileDetails);
    }
    // With imageHighRes and textFileDetails both missing, the message names imageHighRes, since
    // the break leaves id at the first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

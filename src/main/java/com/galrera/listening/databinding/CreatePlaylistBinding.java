/*
 * Wraps the inflated create_playlist layout, a RelativeLayout, and exposes its one MaterialButton.
 * The inflate methods inflate the layout and pass it to bind. bind requires the button to be
 * present and otherwise throws a NullPointerException naming its ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.ResourceIds;

public final class CreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCreatePlaylist;

  private CreatePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCreatePlaylist) {
    this.rootView = rootView;
    this.buttonCreatePlaylist = buttonCreatePlaylist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. If attachToParent is true, parent must
    // not be null, because addView is called on it below.
    View root = inflater.inflate(ResourceIds.layout.create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePlaylistBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the break can only leave id holding buttonCreatePlaylist's ID.
    missingId: {
      id = ResourceIds.id.buttonCreatePlaylist;
      MaterialButton buttonCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePlaylist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new CreatePlaylistBinding((RelativeLayout) rootView, buttonCreatePlaylist);
    }
    // Converts the numeric ID into its full resource name so the exception message identifies the
    // missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

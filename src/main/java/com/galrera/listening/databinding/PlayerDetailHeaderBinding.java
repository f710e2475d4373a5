/*
 * Binds the player detail header layout: a RelativeLayout root holding two image buttons. inflate
 * builds the tree and hands it to bind. bind finds both buttons by id, with the root itself
 * serving as playerHeader. If a button cannot be found, bind throws a NullPointerException naming
 * the first missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class PlayerDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonCollapsePlayer;

  @NonNull
  public final ImageButton buttonQueue;

  @NonNull
  public final RelativeLayout playerHeader;

  @NonNull
  public static PlayerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root rather than the parent. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds.layout.player_detail_header, parent, false);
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

  private PlayerDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonCollapsePlayer, @NonNull ImageButton buttonQueue,
      @NonNull RelativeLayout playerHeader) {
    this.rootView = rootView;
    this.buttonCollapsePlayer = buttonCollapsePlayer;
    this.buttonQueue = buttonQueue;
    this.playerHeader = playerHeader;
  }

  @NonNull
  public static PlayerDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.id.buttonCollapsePlayer;
      ImageButton buttonCollapsePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollapsePlayer == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonQueue;
      ImageButton buttonQueue = ViewBindings.findChildViewById(rootView, id);
      if (buttonQueue == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing button is reported by id before a root of
      // the wrong type could raise ClassCastException.
      RelativeLayout playerHeader = (RelativeLayout) rootView;

      return new PlayerDetailHeaderBinding((RelativeLayout) rootView, buttonCollapsePlayer,
          buttonQueue, playerHeader);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. For
    // example, when buttonCollapsePlayer is absent, that id is named even if buttonQueue is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

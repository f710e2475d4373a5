/*
 * Binds the player layout, whose RelativeLayout root also serves as the bottom sheet and contains
 * an included track title and timer subtree. bind finds that subtree by id, wraps it with
 * ContainerTrackTitleTimerBinding.bind, and reuses the root as rootBottomSheet. The include lookup
 * is the only step here that can reach the missing-view error.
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

import com.galrera.listening.ResourceIds;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding for the included subtree, so its views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final ContainerTrackTitleTimerBinding containerTrackNameTimer;

  @NonNull
  public final RelativeLayout rootBottomSheet;

  private PlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ContainerTrackTitleTimerBinding containerTrackNameTimer,
      @NonNull RelativeLayout rootBottomSheet) {
    this.rootView = rootView;
    this.containerTrackNameTimer = containerTrackNameTimer;
    this.rootBottomSheet = rootBottomSheet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent only for layout params and attaches by hand below, so
    // attachToParent alone decides whether the root joins the parent.
    View root = inflater.inflate(ResourceIds.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = ResourceIds.id.containerTrackNameTimer;
      View containerTrackNameTimer = ViewBindings.findChildViewById(rootView, id);
      if (containerTrackNameTimer == null) {
        break missingId;
      }
      // Anything the nested bind throws leaves this method directly and skips the missing-id
      // message below.
      ContainerTrackTitleTimerBinding binding_containerTrackNameTimer = ContainerTrackTitleTimerBinding.bind(containerTrackNameTimer);
      // The root layout itself is the bottom sheet.
      RelativeLayout rootBottomSheet = (RelativeLayout) rootView;
      // After the cast, rootView and rootBottomSheet are the same object.
      return new PlayerBinding((RelativeLayout) rootView, binding_containerTrackNameTimer,
          rootBottomSheet);
    }
    // Only the containerTrackNameTimer id can be in id here, because that is the one lookup that
    // can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

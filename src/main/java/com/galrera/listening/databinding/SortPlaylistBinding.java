/*
 * Gives typed references to the sort_playlist layout: a LinearLayout root, plus name, updated and
 * year radio buttons. inflate builds the tree and passes it to bind, which resolves the three
 * buttons in turn and throws for the first one not found. The root is exposed both as getRoot and
 * as containerSortOptions.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SortPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSortOptions;

  @NonNull
  public final RadioButton radioButtonName;

  @NonNull
  public final RadioButton radioButtonUpdated;

  @NonNull
  public final RadioButton radioButtonYear;

  @NonNull
  public static SortPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root, which bind needs. Attaching is done
    // by addView below, and only when a parent is supplied.
    View root = inflater.inflate(ResourceIds.layout.sort_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SortPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSortOptions, @NonNull RadioButton radioButtonName,
      @NonNull RadioButton radioButtonUpdated, @NonNull RadioButton radioButtonYear) {
    this.rootView = rootView;
    this.containerSortOptions = containerSortOptions;
    this.radioButtonName = radioButtonName;
    this.radioButtonUpdated = radioButtonUpdated;
    this.radioButtonYear = radioButtonYear;
  }

  @NonNull
  public static SortPlaylistBinding bind(@NonNull View rootView) {
    // The last id tried is kept here, which is how the exception knows which view failed.
    int id;
    // Any break lands after the block at the throw. For example, a missing radioButtonUpdated
    // breaks with id set to its id, even if radioButtonYear is also missing.
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout, before any lookup
      // runs.
      LinearLayout containerSortOptions = (LinearLayout) rootView;

      id = ResourceIds.id.radioButtonName;
      RadioButton radioButtonName = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonName == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonUpdated;
      RadioButton radioButtonUpdated = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUpdated == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonYear;
      RadioButton radioButtonYear = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYear == null) {
        break missingId;
      }

      return new SortPlaylistBinding((LinearLayout) rootView, containerSortOptions,
          radioButtonName, radioButtonUpdated, radioButtonYear);
    }
    // Converts the failed numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

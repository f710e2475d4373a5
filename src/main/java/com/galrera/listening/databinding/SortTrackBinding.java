/*
 * Gives typed references to the sort_track layout: a LinearLayout root, plus artist, date and name
 * radio buttons. inflate creates the tree and hands the root to bind, which looks up each button
 * by id and throws on the first one missing. The root doubles as containerSortOptions.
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

public final class SortTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSortOptions;

  @NonNull
  public final RadioButton radioButtonArtist;

  @NonNull
  public final RadioButton radioButtonDate;

  @NonNull
  public final RadioButton radioButtonName;

  @NonNull
  public static SortTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and parentless, leaving the root without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is passed to bind. A
    // requested attach needs a non-null parent at the addView below.
    View root = inflater.inflate(ResourceIds.layout.sort_track, parent, false);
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

  private SortTrackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSortOptions, @NonNull RadioButton radioButtonArtist,
      @NonNull RadioButton radioButtonDate, @NonNull RadioButton radioButtonName) {
    this.rootView = rootView;
    this.containerSortOptions = containerSortOptions;
    this.radioButtonArtist = radioButtonArtist;
    this.radioButtonDate = radioButtonDate;
    this.radioButtonName = radioButtonName;
  }

  @NonNull
  public static SortTrackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before any lookups run.
      LinearLayout containerSortOptions = (LinearLayout) rootView;

      // The checks run artist, date, name. A layout missing both artist and name reports only
      // radioButtonArtist.
      id = ResourceIds.id.radioButtonArtist;
      RadioButton radioButtonArtist = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonArtist == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonDate;
      RadioButton radioButtonDate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDate == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonName;
      RadioButton radioButtonName = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonName == null) {
        break missingId;
      }

      return new SortTrackBinding((LinearLayout) rootView, containerSortOptions, radioButtonArtist,
          radioButtonDate, radioButtonName);
    }
    // Reached only by a break. It resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

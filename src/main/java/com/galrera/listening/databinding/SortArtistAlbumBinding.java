/*
 * Gives typed references to the sort_artist_album layout: a LinearLayout root, plus name and year
 * radio buttons. inflate builds the tree and passes it to bind, which resolves both buttons by id
 * or throws for the first one absent. The root also serves as containerSortOptions.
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

public final class SortArtistAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSortOptions;

  @NonNull
  public final RadioButton radioButtonName;

  @NonNull
  public final RadioButton radioButtonYear;

  @NonNull
  public static SortArtistAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortArtistAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes sure the root, not the parent, reaches bind. The
    // optional attach is done separately below.
    View root = inflater.inflate(ResourceIds.layout.sort_artist_album, parent, false);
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

  private SortArtistAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSortOptions, @NonNull RadioButton radioButtonName,
      @NonNull RadioButton radioButtonYear) {
    this.rootView = rootView;
    this.containerSortOptions = containerSortOptions;
    this.radioButtonName = radioButtonName;
    this.radioButtonYear = radioButtonYear;
  }

  @NonNull
  public static SortArtistAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips construction and goes straight to the throw after it.
    missingId: {
      // Casting the root first means a non-LinearLayout root fails with ClassCastException before
      // any id lookup.
      LinearLayout containerSortOptions = (LinearLayout) rootView;

      // id is updated before each lookup. If radioButtonName is missing, the block ends with id
      // equal to ResourceIds.id.radioButtonName.
      id = ResourceIds.id.radioButtonName;
      RadioButton radioButtonName = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonName == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonYear;
      RadioButton radioButtonYear = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYear == null) {
        break missingId;
      }

      return new SortArtistAlbumBinding((LinearLayout) rootView, containerSortOptions,
          radioButtonName, radioButtonYear);
    }
    // The failed id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

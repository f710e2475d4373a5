/*
 * Gives typed references to the sort_album layout: a LinearLayout root, plus three radio buttons
 * for date, name and year. inflate builds the tree and passes it to bind, which finds each radio
 * button by id and throws for the first one that is missing. The root is exposed both through
 * getRoot and as containerSortOptions.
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

public final class SortAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSortOptions;

  @NonNull
  public final RadioButton radioButtonDate;

  @NonNull
  public final RadioButton radioButtonName;

  @NonNull
  public final RadioButton radioButtonYear;

  @NonNull
  public static SortAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the inflated root. Attachment, when requested,
    // happens in the addView call below, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.sort_album, parent, false);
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

  private SortAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSortOptions, @NonNull RadioButton radioButtonDate,
      @NonNull RadioButton radioButtonName, @NonNull RadioButton radioButtonYear) {
    this.rootView = rootView;
    this.containerSortOptions = containerSortOptions;
    this.radioButtonDate = radioButtonDate;
    this.radioButtonName = radioButtonName;
    this.radioButtonYear = radioButtonYear;
  }

  @NonNull
  public static SortAlbumBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after an early break it names the missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout containerSortOptions = (LinearLayout) rootView;

      // The lookups run in the order date, name, year. If both date and year are missing, only
      // radioButtonDate is reported.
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

      id = ResourceIds.id.radioButtonYear;
      RadioButton radioButtonYear = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYear == null) {
        break missingId;
      }

      return new SortAlbumBinding((LinearLayout) rootView, containerSortOptions, radioButtonDate,
          radioButtonName, radioButtonYear);
    }
    // Reached only through a break, and by then id holds the failed id. The id is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

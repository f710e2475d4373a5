/*
 * Wraps a LinearLayout holding one RecyclerView, tracksList, in a binding that RecentBinding uses
 * for both of its track lists. inflate builds the tree from recent_common and passes it to bind,
 * which needs only a single lookup.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class RecentCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tracksList;

  private RecentCommonBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tracksList) {
    this.rootView = rootView;
    this.tracksList = tracksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.recent_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCommonBinding bind(@NonNull View rootView) {
    // With only one required child, bind drops the labeled block used elsewhere and throws inline.
    int id = ResourceIds.id.tracksList;
    RecyclerView tracksList = ViewBindings.findChildViewById(rootView, id);
    if (tracksList == null) {
      // Same message shape as the other bindings: the resource name of tracksList appended to a
      // fixed prefix.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RecentCommonBinding((LinearLayout) rootView, tracksList);
  }
}

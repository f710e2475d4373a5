/*
 * Binds a feature_flags layout: a LinearLayout root holding an app bar, exposed through its own
 * binding, and a RecyclerView of features. Both inflate overloads end in bind, which finds each
 * child by id and wraps the app bar view with AppBarMainBinding.bind. If a child is not found, it
 * throws a NullPointerException naming the first id that came back null.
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

public final class FeatureFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView featureList;

  private FeatureFlagsBinding(@NonNull LinearLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull RecyclerView featureList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.featureList = featureList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value while parent still supplies layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.feature_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFlagsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is checked and bound before featureList is looked up, so a missing app bar is
      // reported even when the list is also absent.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.featureList;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FeatureFlagsBinding((LinearLayout) rootView, binding_appBar, featureList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search_item_header layout, a RelativeLayout root with a Button and a TextView exposed
 * as final fields. Inflation always funnels into bind, which finds the Button first and then the
 * TextView. It returns a binding only when both exist, and otherwise throws with the resource name
 * of the first id not found.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SearchItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonHeaderShowAll;

  @NonNull
  public final TextView textHeaderRecent;

  @NonNull
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params available.
    // The root is added by hand only when asked, and that needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.search_item_header, parent, false);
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

  private SearchItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonHeaderShowAll, @NonNull TextView textHeaderRecent) {
    this.rootView = rootView;
    this.buttonHeaderShowAll = buttonHeaderShowAll;
    this.textHeaderRecent = textHeaderRecent;
  }

  @NonNull
  public static SearchItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the Button lookup fails, id still holds the Button's id and the TextView is never
    // searched.
    missingId: {
      id = ResourceIds.id.buttonHeaderShowAll;
      Button buttonHeaderShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeaderShowAll == null) {
        break missingId;
      }

      id = ResourceIds.id.textHeaderRecent;
      TextView textHeaderRecent = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderRecent == null) {
        break missingId;
      }

      return new SearchItemHeaderBinding((RelativeLayout) rootView, buttonHeaderShowAll,
          textHeaderRecent);
    }
    // The message carries the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

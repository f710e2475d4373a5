/*
 * Binds a filter_base layout, a RelativeLayout root holding a sort RadioGroup and a sort label, so
 * callers get typed access to both. Both inflate overloads end in bind, which throws naming the
 * first id it cannot find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FilterBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup radioGroupSort;

  @NonNull
  public final TextView textSort;

  private FilterBaseBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup radioGroupSort,
      @NonNull TextView textSort) {
    this.rootView = rootView;
    this.radioGroupSort = radioGroupSort;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the new root is returned rather than parent; when
    // attachToParent is true it is added to parent afterwards.
    View root = inflater.inflate(ResourceIds.layout.filter_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // radioGroupSort is checked first, so when both views are absent the message names it.
      id = ResourceIds.id.radioGroupSort;
      RadioGroup radioGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSort == null) {
        break missingId;
      }

      id = ResourceIds.id.textSort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when both children were found.
      return new FilterBaseBinding((RelativeLayout) rootView, radioGroupSort, textSort);
    }
    // id still holds the value set before the failed lookup, and here it is turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the search_recent_item layout, whose whole content is a single TextView, so rootView and
 * textSearchTitle are the same object. Inflating funnels into bind, which only null-checks and
 * casts.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;

public final class SearchRecentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSearchTitle;

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to the parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.search_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private SearchRecentItemBinding(@NonNull TextView rootView,
      @NonNull TextView textSearchTitle) {
    this.rootView = rootView;
    this.textSearchTitle = textSearchTitle;
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so null is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView, and the same reference is then used
    // as both root and title.
    TextView textSearchTitle = (TextView) rootView;

    return new SearchRecentItemBinding((TextView) rootView, textSearchTitle);
  }
}

/*
 * Binds the settings_list_item_horizontal layout: a RelativeLayout root with framework-id
 * TextViews summary and title. The inflate overloads produce the root and hand it to bind. bind
 * returns a binding only when both children are present, and otherwise throws naming the missing
 * one.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SettingsListItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingsListItemHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false. The caller receives a detached root and is
    // responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root. The parent argument only
    // supplies layout params, and attaching happens in the next step when requested.
    View root = inflater.inflate(ResourceIds.layout.settings_list_item_horizontal, parent, false);
    // Requires a non-null parent when attachToParent is true. addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListItemHorizontalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    missingId: {
      // The lookup uses android.R.id.summary, then android.R.id.title. The id left in id after a
      // break is the first one absent, which is the one reported.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with both views found. A root of any type other than RelativeLayout fails
      // this cast with ClassCastException.
      return new SettingsListItemHorizontalBinding((RelativeLayout) rootView, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

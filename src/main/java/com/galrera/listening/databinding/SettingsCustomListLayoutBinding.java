/*
 * Binds settings_custom_list_layout, a RelativeLayout root whose two TextViews carry the framework
 * ids android.R.id.summary and android.R.id.title rather than ids from ResourceIds. Inflation
 * funnels into bind, which looks up summary before title and throws on the first one missing. The
 * found views become final fields.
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

public final class SettingsCustomListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public static SettingsCustomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when requested, and that requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.settings_custom_list_layout, parent, false);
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

  private SettingsCustomListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static SettingsCustomListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this is a framework id, the error message built below names an entry in the
      // android package rather than one in the app's package.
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

      // Both views were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new SettingsCustomListLayoutBinding((RelativeLayout) rootView, summary, title);
    }
    // id is still the summary or title id, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

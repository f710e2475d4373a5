/*
 * Binds the developer options screen: a RelativeLayout root with an included app bar and three
 * text entries for clearing data, clearing recent items and feature flags. bind finds the app
 * bar's view by id and wraps it in its own AppBarMainBinding. It then looks up the three text
 * views and throws a NullPointerException naming the first absent id.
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

public final class DevOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a nested binding, not a View. The app bar's root and children are reached
   * through AppBarMainBinding's own members.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final TextView textClearData;

  @NonNull
  public final TextView textClearRecent;

  @NonNull
  public final TextView textFeatureFlags;

  @NonNull
  public static DevOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.dev_options, parent, false);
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

  private DevOptionsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull TextView textClearData, @NonNull TextView textClearRecent,
      @NonNull TextView textFeatureFlags) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textClearData = textClearData;
    this.textClearRecent = textClearRecent;
    this.textFeatureFlags = textFeatureFlags;
  }

  @NonNull
  public static DevOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      // The app bar is looked up as a plain View because it is handed to AppBarMainBinding.bind
      // rather than stored directly.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This nested bind runs before the three text lookups. If it throws, those lookups never run
      // and this method's own missing-id message is not produced.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.textClearData;
      TextView textClearData = ViewBindings.findChildViewById(rootView, id);
      if (textClearData == null) {
        break missingId;
      }

      id = ResourceIds.id.textClearRecent;
      TextView textClearRecent = ViewBindings.findChildViewById(rootView, id);
      if (textClearRecent == null) {
        break missingId;
      }

      id = ResourceIds.id.textFeatureFlags;
      TextView textFeatureFlags = ViewBindings.findChildViewById(rootView, id);
      if (textFeatureFlags == null) {
        break missingId;
      }

      // Only the nested binding is stored for the app bar, not the raw appBar view found above.
      return new DevOptionsBinding((RelativeLayout) rootView, binding_appBar, textClearData,
          textClearRecent, textFeatureFlags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings layout: a RelativeLayout root containing an app bar, wrapped as a nested
 * AppBarMainBinding, plus a RecyclerView and two TextViews. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then call bind. bind searches appBar,
 * listSettings, textEq and textHeaderMusicLib in that order and builds the binding only after all
 * four are found. The first failure stops the search and is reported by resource name.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView listSettings;

  @NonNull
  public final TextView textEq;

  @NonNull
  public final TextView textHeaderMusicLib;

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.settings, parent, false);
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

  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull RecyclerView listSettings, @NonNull TextView textEq,
      @NonNull TextView textHeaderMusicLib) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listSettings = listSettings;
    this.textEq = textEq;
    this.textHeaderMusicLib = textHeaderMusicLib;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break at any step leaves id on the view that failed. For example, a missing textEq means
    // textHeaderMusicLib is never searched, and the message names textEq.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar view is handed to its own binding right away, before the remaining ids are
      // checked.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.listSettings;
      RecyclerView listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = ResourceIds.id.textEq;
      TextView textEq = ViewBindings.findChildViewById(rootView, id);
      if (textEq == null) {
        break missingId;
      }

      id = ResourceIds.id.textHeaderMusicLib;
      TextView textHeaderMusicLib = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderMusicLib == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SettingsBinding((RelativeLayout) rootView, binding_appBar, listSettings, textEq,
          textHeaderMusicLib);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

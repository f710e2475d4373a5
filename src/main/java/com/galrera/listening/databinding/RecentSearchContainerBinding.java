/*
 * Binds a recent-search block under a LinearLayout root: a clear button, a RecyclerView of recent
 * searches and a title. inflate builds the tree from recent_search_container and passes it to
 * bind. bind looks up three children in order, fills recentSearchContainer from the root itself,
 * and throws naming the first missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class RecentSearchContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final RecyclerView listRecentSearch;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching by id.
   */
  @NonNull
  public final LinearLayout recentSearchContainer;

  @NonNull
  public final TextView textTitle;

  private RecentSearchContainerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClear,
      @NonNull RecyclerView listRecentSearch, @NonNull LinearLayout recentSearchContainer,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.listRecentSearch = listRecentSearch;
    this.recentSearchContainer = recentSearchContainer;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.recent_search_container, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchContainerBinding bind(@NonNull View rootView) {
    // Any required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = ResourceIds.id.listRecentSearch;
      RecyclerView listRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (listRecentSearch == null) {
        break missingId;
      }

      // The root fills this field, so no lookup or null check runs. A ClassCastException here ends
      // bind before textTitle is checked.
      LinearLayout recentSearchContainer = (LinearLayout) rootView;

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast again; both casts give the same reference.
      return new RecentSearchContainerBinding((LinearLayout) rootView, buttonClear,
          listRecentSearch, recentSearchContainer, textTitle);
    }
    // Example: if buttonClear and listRecentSearch are found but textTitle is not, id holds
    // ResourceIds.id.textTitle here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

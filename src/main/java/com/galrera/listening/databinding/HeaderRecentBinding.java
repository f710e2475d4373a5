/*
 * Binds the header_recent layout, a RelativeLayout root with a show-all button and a header text.
 * The inflate overloads build the views and pass the root to bind, which resolves both children by
 * id, in order. It returns a binding only when both exist and otherwise throws, naming the missing
 * id.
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

public final class HeaderRecentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonShowAll;

  @NonNull
  public final TextView textHeaderRecent;

  @NonNull
  public static HeaderRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when asked, it is added to parent afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.header_recent, parent, false);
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

  private HeaderRecentBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonShowAll,
      @NonNull TextView textHeaderRecent) {
    this.rootView = rootView;
    this.buttonShowAll = buttonShowAll;
    this.textHeaderRecent = textHeaderRecent;
  }

  @NonNull
  public static HeaderRecentBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block with id still set to that view's id;
    // buttonShowAll is tried first, so it is the one reported if both are missing.
    missingId: {
      id = ResourceIds.id.buttonShowAll;
      Button buttonShowAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowAll == null) {
        break missingId;
      }

      id = ResourceIds.id.textHeaderRecent;
      TextView textHeaderRecent = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderRecent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new HeaderRecentBinding((RelativeLayout) rootView, buttonShowAll, textHeaderRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the user_guide layout to typed references. The inflate methods build the view tree and hand
 * its root to bind. bind looks up the app bar and web view below that root. The app bar view is
 * passed on to AppBarMainBinding.bind, and that result is kept as appBar next to the web view and
 * the root.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class UserGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while inflate returns this
    // layout's own root, which is what bind needs. Attaching is done by hand afterwards, so
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.layout.user_guide, parent, false);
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

  private UserGuideBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
  }

  @NonNull
  public static UserGuideBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Each lookup sets id just before searching, so a break leaves id naming the view that was not
    // found. For example, if appBar exists but webView does not, the message names webView.
    missingId: {
      View appBar;
      id = ResourceIds.id.appBar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it is reached
      // only after both children are found.
      return new UserGuideBinding((RelativeLayout) rootView, binding_appBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

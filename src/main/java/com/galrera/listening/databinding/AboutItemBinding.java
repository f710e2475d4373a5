/*
 * View binding for one about list row: a RelativeLayout root with title and subtitle text views
 * and a horizontal divider. inflate inflates without attaching, adds the root to the parent only
 * when asked, and hands the root to bind. bind resolves the three children in order and throws for
 * the first one absent.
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

public final class AboutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewHorizontal;

  private AboutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull View viewHorizontal) {
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewHorizontal = viewHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false here so the parent only shapes layout params; addView below does the
    // attaching, which needs a non-null parent.
    final View root = inflater.inflate(ResourceIds.layout.about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull final View rootView) {
    // viewId tracks the last id looked up, so after a failed lookup it identifies the missing
    // child.
    int viewId;
    viewId = ResourceIds.id.textSubtitle;
    final TextView textSubtitle = ViewBindings.findChildViewById(rootView, viewId);
    if (textSubtitle != null) {
      viewId = ResourceIds.id.textTitle;
      final TextView textTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (textTitle != null) {
        viewId = ResourceIds.id.view_horizontal;
        final View viewHorizontal = ViewBindings.findChildViewById(rootView, viewId);
        if (viewHorizontal != null) {
          // The root must be a RelativeLayout or the cast throws.
          return new AboutItemBinding((RelativeLayout) rootView, textSubtitle, textTitle, viewHorizontal);
        }
      }
    }
    // Example: if textTitle is missing, textSubtitle was found and viewId is
    // ResourceIds.id.textTitle, so that resource name ends the NullPointerException message.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

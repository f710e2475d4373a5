/*
 * Binds the search_item_content layout, a RelativeLayout root holding one ImageView, one
 * LinearLayout and two TextViews, to final fields so callers reach each view without further
 * lookups. Both inflate overloads end in bind. bind searches for the four ids in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws, naming the first id it
 * could not find, and getRoot returns the root that bind cast.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SearchItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final LinearLayout multiArtworkContainer;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static SearchItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root's
    // XML layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root get layout params from the parent without being
    // attached yet. attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(ResourceIds.layout.search_item_content, parent, false);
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

  private SearchItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageArtwork, @NonNull LinearLayout multiArtworkContainer,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageArtwork = imageArtwork;
    this.multiArtworkContainer = multiArtworkContainer;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static SearchItemContentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that just failed, so the code after this block
    // reports exactly that view. For example, a missing textSubtitle skips the textTitle lookup,
    // and the message names textSubtitle.
    missingId: {
      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
        break missingId;
      }

      id = ResourceIds.id.multiArtworkContainer;
      LinearLayout multiArtworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiArtworkContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchItemContentBinding((RelativeLayout) rootView, imageArtwork,
          multiArtworkContainer, textSubtitle, textTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

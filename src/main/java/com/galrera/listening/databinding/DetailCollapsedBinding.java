/*
 * Binds the collapsed detail header: a RelativeLayout root holding an artwork container and image,
 * title and subtitle text, and two floating shuffle buttons. bind resolves six children by id in a
 * fixed order, stops at the first one that is absent and reports it through a
 * NullPointerException. The root itself is stored twice, as rootView and as containerDetailMini.
 * The binding has no behaviour beyond exposing these final references, so callers inflate or bind
 * once and then read the fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrera.listening.ResourceIds;

public final class DetailCollapsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artworkLayout;

  @NonNull
  public final FloatingActionButton buttonShuffleAll;

  @NonNull
  public final FloatingActionButton buttonShuffleNone;

  /**
   * This is the same object as rootView, because the root fills this container's role and there is
   * no separate child view for it.
   */
  @NonNull
  public final RelativeLayout containerDetailMini;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static DetailCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind, hence attachToRoot false followed by an
    // explicit addView when attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.detail_collapsed, parent, false);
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

  private DetailCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artworkLayout, @NonNull FloatingActionButton buttonShuffleAll,
      @NonNull FloatingActionButton buttonShuffleNone,
      @NonNull RelativeLayout containerDetailMini, @NonNull ImageView imageArtwork,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.artworkLayout = artworkLayout;
    this.buttonShuffleAll = buttonShuffleAll;
    this.buttonShuffleNone = buttonShuffleNone;
    this.containerDetailMini = containerDetailMini;
    this.imageArtwork = imageArtwork;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DetailCollapsedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.id.artworkLayout;
      LinearLayout artworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (artworkLayout == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the assignment. A view with this id but of
      // another class therefore throws ClassCastException rather than the missing-id error.
      id = ResourceIds.id.buttonShuffleAll;
      FloatingActionButton buttonShuffleAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleAll == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonShuffleNone;
      FloatingActionButton buttonShuffleNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffleNone == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here even when every child exists.
      RelativeLayout containerDetailMini = (RelativeLayout) rootView;

      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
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

      return new DetailCollapsedBinding((RelativeLayout) rootView, artworkLayout,
          buttonShuffleAll, buttonShuffleNone, containerDetailMini, imageArtwork, textSubtitle,
          textTitle);
    }
    // For example, if imageArtwork and textTitle are both absent, id was last set to imageArtwork
    // before the break, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the expanded detail header: a RelativeLayout root with a card-wrapped artwork image,
 * title, subtitle, year and song-count text, a placeholder text, and two floating shuffle buttons.
 * bind runs nine child lookups in a fixed order and casts the root for containerDetailLarge. It
 * builds the binding only once every lookup succeeds. The first absent id ends the labelled block
 * and is reported by name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrera.listening.ResourceIds;

public final class DetailExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artworkLayout;

  @NonNull
  public final FloatingActionButton buttonShuffleAll;

  @NonNull
  public final FloatingActionButton buttonShuffleNone;

  @NonNull
  public final CardView cardArtworkView;

  @NonNull
  public final RelativeLayout containerDetailLarge;

  @NonNull
  public final ImageView imageArtwork;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView textNumSongs;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textYear;

  /**
   * With a null parent, the inflater has no container to build the root's layout params from until
   * the root is added to one.
   */
  @NonNull
  public static DetailExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the new root rather than the parent. The explicit
    // addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.detail_expanded, parent, false);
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

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DetailExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artworkLayout, @NonNull FloatingActionButton buttonShuffleAll,
      @NonNull FloatingActionButton buttonShuffleNone, @NonNull CardView cardArtworkView,
      @NonNull RelativeLayout containerDetailLarge, @NonNull ImageView imageArtwork,
      @NonNull TextView placeHolder, @NonNull TextView textNumSongs,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textYear) {
    this.rootView = rootView;
    this.artworkLayout = artworkLayout;
    this.buttonShuffleAll = buttonShuffleAll;
    this.buttonShuffleNone = buttonShuffleNone;
    this.cardArtworkView = cardArtworkView;
    this.containerDetailLarge = containerDetailLarge;
    this.imageArtwork = imageArtwork;
    this.placeHolder = placeHolder;
    this.textNumSongs = textNumSongs;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textYear = textYear;
  }

  @NonNull
  public static DetailExpandedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.id.artworkLayout;
      LinearLayout artworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (artworkLayout == null) {
        break missingId;
      }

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

      // The resource id is card_artwork_view while the field is cardArtworkView. Search layouts
      // for the underscored form when tracing this view.
      id = ResourceIds.id.card_artwork_view;
      CardView cardArtworkView = ViewBindings.findChildViewById(rootView, id);
      if (cardArtworkView == null) {
        break missingId;
      }

      // containerDetailLarge is the root itself, cast rather than looked up, and it is the same
      // object as rootView.
      RelativeLayout containerDetailLarge = (RelativeLayout) rootView;

      id = ResourceIds.id.imageArtwork;
      ImageView imageArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imageArtwork == null) {
        break missingId;
      }

      // Every view here is required. A layout that omits placeholder makes bind throw rather than
      // leave the field null, which keeps the @NonNull fields true.
      id = ResourceIds.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = ResourceIds.id.textNumSongs;
      TextView textNumSongs = ViewBindings.findChildViewById(rootView, id);
      if (textNumSongs == null) {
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

      id = ResourceIds.id.textYear;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null, so every field of the
      // new binding is non-null.
      return new DetailExpandedBinding((RelativeLayout) rootView, artworkLayout, buttonShuffleAll,
          buttonShuffleNone, cardArtworkView, containerDetailLarge, imageArtwork, placeHolder,
          textNumSongs, textSubtitle, textTitle, textYear);
    }
    // id holds whichever lookup failed first in the order above. For example, with textNumSongs
    // and textYear both absent, the message names textNumSongs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

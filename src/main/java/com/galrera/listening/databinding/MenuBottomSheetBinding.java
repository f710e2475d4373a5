/*
 * Binds the menu_bottom_sheet layout, whose root is a RelativeLayout, to eleven typed child views:
 * eight text views, a header container, an artwork layout and an image view. Callers inflate
 * through either inflate overload or hand an existing tree to bind. Both paths run the same eleven
 * lookups, and any absent child aborts with a NullPointerException instead of producing a partial
 * binding.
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

public final class MenuBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed to the layout's root, so callers get a RelativeLayout without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final TextView buttonViewAlbum;

  @NonNull
  public final TextView buttonViewArtist;

  @NonNull
  public final RelativeLayout containerMenuHeader;

  @NonNull
  public final LinearLayout menuBottomSheetArtworkLayout;

  @NonNull
  public final ImageView menuBottomSheetImageArtwork;

  @NonNull
  public final TextView textAddToPlaylist;

  @NonNull
  public final TextView textPlayLater;

  @NonNull
  public final TextView textPlayNext;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores references only; bind has already checked every argument for null.
   */
  private MenuBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonDelete,
      @NonNull TextView buttonViewAlbum, @NonNull TextView buttonViewArtist,
      @NonNull RelativeLayout containerMenuHeader,
      @NonNull LinearLayout menuBottomSheetArtworkLayout,
      @NonNull ImageView menuBottomSheetImageArtwork, @NonNull TextView textAddToPlaylist,
      @NonNull TextView textPlayLater, @NonNull TextView textPlayNext,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonViewAlbum = buttonViewAlbum;
    this.buttonViewArtist = buttonViewArtist;
    this.containerMenuHeader = containerMenuHeader;
    this.menuBottomSheetArtworkLayout = menuBottomSheetArtworkLayout;
    this.menuBottomSheetImageArtwork = menuBottomSheetImageArtwork;
    this.textAddToPlaylist = textAddToPlaylist;
    this.textPlayLater = textPlayLater;
    this.textPlayNext = textPlayNext;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which bind needs. The explicit addView follows and needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's field order. The first null breaks here with id left at the
    // failing view's id, and nothing after it is searched.
    missingId: {
      id = ResourceIds.id.buttonDelete;
      TextView buttonDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonViewAlbum;
      TextView buttonViewAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAlbum == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonViewArtist;
      TextView buttonViewArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonViewArtist == null) {
        break missingId;
      }

      id = ResourceIds.id.containerMenuHeader;
      // Each cast assumes the layout declares this id on a view of the cast type. A different view
      // type throws ClassCastException instead of taking the missing-view path.
      RelativeLayout containerMenuHeader =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMenuHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.menu_bottom_sheet_artworkLayout;
      LinearLayout menuBottomSheetArtworkLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuBottomSheetArtworkLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.menu_bottom_sheet_imageArtwork;
      ImageView menuBottomSheetImageArtwork =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuBottomSheetImageArtwork == null) {
        break missingId;
      }

      id = ResourceIds.id.textAddToPlaylist;
      TextView textAddToPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAddToPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayLater;
      TextView textPlayLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayLater == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayNext;
      TextView textPlayNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayNext == null) {
        break missingId;
      }

      id = ResourceIds.id.textSubtitle;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast requires a
      // RelativeLayout root.
      return new MenuBottomSheetBinding((RelativeLayout) rootView, buttonDelete, buttonViewAlbum,
          buttonViewArtist, containerMenuHeader, menuBottomSheetArtworkLayout,
          menuBottomSheetImageArtwork, textAddToPlaylist, textPlayLater, textPlayNext, textSubtitle,
          textTitle);
    }
    // getResourceName turns the saved id into its package:type/entry form for the message. For
    // example, a missing textTitle yields a message ending in id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item row layout: title and description text views, two image views, a separator view
 * and a guideline, all under a ConstraintLayout root. Callers either inflate a new row, optionally
 * attaching it to a parent, or call bind on an existing row view. Both paths end in bind, which
 * resolves the six children by id in a fixed order. Any child that cannot be found stops bind at
 * that id and throws with the id's resource name, so the public fields are always non-null once an
 * instance exists.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SmItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline smGuide;

  private SmItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDescription, @NonNull ImageView itemImage,
      @NonNull ImageView itemImageArrow, @NonNull TextView itemTitle, @NonNull View separator,
      @NonNull Guideline smGuide) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemImageArrow = itemImageArrow;
    this.itemTitle = itemTitle;
    this.separator = separator;
    this.smGuide = smGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; with no parent, the root's layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. Attachment, if requested, happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.sm_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.separator;
      // Typed as a plain View, so any view class with this id satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.id.smGuide;
      Guideline smGuide = ViewBindings.findChildViewById(rootView, id);
      if (smGuide == null) {
        break missingId;
      }

      return new SmItemLayoutBinding((ConstraintLayout) rootView, itemDescription, itemImage,
          itemImageArrow, itemTitle, separator, smGuide);
    }
    // id still holds the last id tried, which is the missing one. For example, a layout lacking
    // smGuide reports smGuide after the first five lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

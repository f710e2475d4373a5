/*
 * Binds the eq_items layout, rooted at a ConstraintLayout, to its ImageView and TextView children.
 * inflate inflates without attaching, adds the root to the parent only when asked, then calls
 * bind. bind finds imgCheckSliderDefault before textEqName and throws a NullPointerException
 * naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class EqItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheckSliderDefault;

  @NonNull
  public final TextView textEqName;

  private EqItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheckSliderDefault,
      @NonNull TextView textEqName) {
    this.rootView = rootView;
    this.imgCheckSliderDefault = imgCheckSliderDefault;
    this.textEqName = textEqName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.eq_items, parent, false);
    // Attaching with a null parent throws at addView. Inflating against parent still gives the
    // root that parent's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ResourceIds.id.imgCheckSliderDefault;
      ImageView imgCheckSliderDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSliderDefault == null) {
        break missingId;
      }

      id = ResourceIds.id.textEqName;
      TextView textEqName = ViewBindings.findChildViewById(rootView, id);
      if (textEqName == null) {
        break missingId;
      }

      // Both children were found. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new EqItemsBinding((ConstraintLayout) rootView, imgCheckSliderDefault, textEqName);
    }
    // id is the last id set, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

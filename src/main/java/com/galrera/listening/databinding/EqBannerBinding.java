/*
 * Binds the eq_banner layout, a ConstraintLayout root holding an ImageView and three TextViews.
 * bind resolves browseProduct, eqBannerText, imageView2 and laterText by ID in that order and
 * throws naming the first one not found. The inflate overloads create the view tree and always
 * delegate to bind, so both paths apply the same checks.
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

public final class EqBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browseProduct;

  @NonNull
  public final TextView eqBannerText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView laterText;

  private EqBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView browseProduct,
      @NonNull TextView eqBannerText, @NonNull ImageView imageView2, @NonNull TextView laterText) {
    this.rootView = rootView;
    this.browseProduct = browseProduct;
    this.eqBannerText = eqBannerText;
    this.imageView2 = imageView2;
    this.laterText = laterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the banner root is returned; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.eq_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqBannerBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; if laterText alone is missing, the message carries the name of
    // ResourceIds.id.laterText.
    int id;
    missingId: {
      // The resource ID is browse_product in snake case, while the field is browseProduct, so a
      // search for the field name will not match the ID.
      id = ResourceIds.id.browse_product;
      TextView browseProduct = ViewBindings.findChildViewById(rootView, id);
      if (browseProduct == null) {
        break missingId;
      }

      id = ResourceIds.id.eqBannerText;
      TextView eqBannerText = ViewBindings.findChildViewById(rootView, id);
      if (eqBannerText == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.laterText;
      TextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      // The banner root must be a ConstraintLayout for this cast to succeed.
      return new EqBannerBinding((ConstraintLayout) rootView, browseProduct, eqBannerText,
          imageView2, laterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

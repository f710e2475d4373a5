/*
 * Binds the band_params_view layout, whose root is a RelativeLayout holding two required text
 * views, and exposes them as textBandParam and textBandValue. The inflate overloads inflate the
 * layout without attaching it and pass its root to bind, which returns a binding holding both
 * views or throws an exception naming the first ID it could not find.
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

import com.galrera.listening.R;

public final class BandParamsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBandParam;

  @NonNull
  public final TextView textBandValue;

  private BandParamsViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textBandParam,
      @NonNull TextView textBandValue) {
    this.rootView = rootView;
    this.textBandParam = textBandParam;
    this.textBandValue = textBandValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BandParamsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BandParamsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own RelativeLayout; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.band_params_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BandParamsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in order: if both text views are absent, id still holds textBandParam's ID at
    // the break, so only that name is reported; if only textBandValue is absent, its ID is
    // reported instead.
    missingId: {
      id = R.id.textBandParam;
      TextView textBandParam = rootView.findViewById(id);
      if (textBandParam == null) {
        break missingId;
      }

      id = R.id.textBandValue;
      TextView textBandValue = rootView.findViewById(id);
      if (textBandValue == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; any other type throws
      // here even though both lookups succeeded.
      return new BandParamsViewBinding((RelativeLayout) rootView, textBandParam, textBandValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

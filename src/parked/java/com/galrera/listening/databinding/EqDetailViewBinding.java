/*
 * Binds the EQ band detail layout: a band image, a name TextView and three included parameter
 * blocks, each wrapped in its own BandParamsViewBinding. bind resolves the five views in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

/**
 * A view binding class for the layout {@code eq_detail_view.xml}.
 */
public final class EqDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These fields hold nested bindings rather than raw views, so callers reach the inner views of
   * each included block through them.
   */
  @NonNull
  public final BandParamsViewBinding bandParamBWContainer;

  @NonNull
  public final BandParamsViewBinding bandParamFreqContainer;

  @NonNull
  public final BandParamsViewBinding bandParamGainContainer;

  @NonNull
  public final ImageView imageBand;

  @NonNull
  public final TextView textBandName;

  private EqDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BandParamsViewBinding bandParamBWContainer,
      @NonNull BandParamsViewBinding bandParamFreqContainer,
      @NonNull BandParamsViewBinding bandParamGainContainer, @NonNull ImageView imageBand,
      @NonNull TextView textBandName) {
    this.rootView = rootView;
    this.bandParamBWContainer = bandParamBWContainer;
    this.bandParamFreqContainer = bandParamFreqContainer;
    this.bandParamGainContainer = bandParamGainContainer;
    this.imageBand = imageBand;
    this.textBandName = textBandName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eq_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bandParamBWContainer;
      View bandParamBWContainer = rootView.findViewById(id);
      if (bandParamBWContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found. Its own lookups therefore
      // run before the later ids here are checked, and anything it throws propagates out of bind
      // unchanged.
      BandParamsViewBinding bandParamBWContainerBinding = BandParamsViewBinding.bind(bandParamBWContainer);

      id = R.id.bandParamFreqContainer;
      View bandParamFreqContainer = rootView.findViewById(id);
      if (bandParamFreqContainer == null) {
        break missingId;
      }
      BandParamsViewBinding bandParamFreqContainerBinding = BandParamsViewBinding.bind(bandParamFreqContainer);

      id = R.id.bandParamGainContainer;
      View bandParamGainContainer = rootView.findViewById(id);
      if (bandParamGainContainer == null) {
        break missingId;
      }
      BandParamsViewBinding bandParamGainContainerBinding = BandParamsViewBinding.bind(bandParamGainContainer);

      id = R.id.imageBand;
      ImageView imageBand = rootView.findViewById(id);
      if (imageBand == null) {
        break missingId;
      }

      id = R.id.textBandName;
      TextView textBandName = rootView.findViewById(id);
      if (textBandName == null) {
        break missingId;
      }

      // Only the three nested bindings are stored; the container views themselves are not kept as
      // fields here.
      return new EqDetailViewBinding((RelativeLayout) rootView, bandParamBWContainerBinding,
          bandParamFreqContainerBinding, bandParamGainContainerBinding, imageBand, textBandName);
    }
    // id still holds the lookup that failed, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

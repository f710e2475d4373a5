/*
 * Binds the landscape layout for editing one EQ band. It exposes a bypass switch, a container, and
 * a value, label and unit TextView for each of bandwidth, frequency and gain. bind looks up the
 * eleven views in a fixed order and constructs the binding only when all of them are found. The
 * first missing view aborts with a NullPointerException naming its resource.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

/**
 * A view binding class for the layout {@code eq_detail_edit_land.xml}.
 */
public final class EqDetailEditLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field here is set once in the constructor and never reassigned, so holders of this
   * binding see the same view instances for its whole life.
   */
  @NonNull
  public final RelativeLayout bandParamContainer;

  @NonNull
  public final SwitchCompat switchBypass;

  @NonNull
  public final TextView textBandBw;

  @NonNull
  public final TextView textBandBwLabel;

  @NonNull
  public final TextView textBandBwUnit;

  @NonNull
  public final TextView textBandFrequency;

  @NonNull
  public final TextView textBandFrequencyLabel;

  @NonNull
  public final TextView textBandFrequencyUnit;

  @NonNull
  public final TextView textBandGain;

  @NonNull
  public final TextView textBandGainLabel;

  @NonNull
  public final TextView textBandGainUnit;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already checked for null.
   */
  private EqDetailEditLandBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bandParamContainer, @NonNull SwitchCompat switchBypass,
      @NonNull TextView textBandBw, @NonNull TextView textBandBwLabel,
      @NonNull TextView textBandBwUnit, @NonNull TextView textBandFrequency,
      @NonNull TextView textBandFrequencyLabel, @NonNull TextView textBandFrequencyUnit,
      @NonNull TextView textBandGain, @NonNull TextView textBandGainLabel,
      @NonNull TextView textBandGainUnit) {
    this.rootView = rootView;
    this.bandParamContainer = bandParamContainer;
    this.switchBypass = switchBypass;
    this.textBandBw = textBandBw;
    this.textBandBwLabel = textBandBwLabel;
    this.textBandBwUnit = textBandBwUnit;
    this.textBandFrequency = textBandFrequency;
    this.textBandFrequencyLabel = textBandFrequencyLabel;
    this.textBandFrequencyUnit = textBandFrequencyUnit;
    this.textBandGain = textBandGain;
    this.textBandGainLabel = textBandGainLabel;
    this.textBandGainUnit = textBandGainUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqDetailEditLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqDetailEditLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting a non-null
    // parent supply layout params. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.eq_detail_edit_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqDetailEditLandBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found.
    // Lookups stop at the first failure, so any later missing views go unreported.
    int id;
    missingId: {
      id = R.id.bandParamContainer;
      RelativeLayout bandParamContainer = rootView.findViewById(id);
      if (bandParamContainer == null) {
        break missingId;
      }

      id = R.id.switchBypass;
      SwitchCompat switchBypass = rootView.findViewById(id);
      if (switchBypass == null) {
        break missingId;
      }

      id = R.id.textBandBw;
      TextView textBandBw = rootView.findViewById(id);
      if (textBandBw == null) {
        break missingId;
      }

      id = R.id.textBandBwLabel;
      TextView textBandBwLabel = rootView.findViewById(id);
      if (textBandBwLabel == null) {
        break missingId;
      }

      id = R.id.textBandBwUnit;
      TextView textBandBwUnit = rootView.findViewById(id);
      if (textBandBwUnit == null) {
        break missingId;
      }

      id = R.id.textBandFrequency;
      TextView textBandFrequency = rootView.findViewById(id);
      if (textBandFrequency == null) {
        break missingId;
      }

      id = R.id.textBandFrequencyLabel;
      TextView textBandFrequencyLabel = rootView.findViewById(id);
      if (textBandFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.textBandFrequencyUnit;
      TextView textBandFrequencyUnit = rootView.findViewById(id);
      if (textBandFrequencyUnit == null) {
        break missingId;
      }

      id = R.id.textBandGain;
      TextView textBandGain = rootView.findViewById(id);
      if (textBandGain == null) {
        break missingId;
      }

      id = R.id.textBandGainLabel;
      TextView textBandGainLabel = rootView.findViewById(id);
      if (textBandGainLabel == null) {
        break missingId;
      }

      id = R.id.textBandGainUnit;
      TextView textBandGainUnit = rootView.findViewById(id);
      if (textBandGainUnit == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout. The other views are cast implicitly where
      // findViewById's generic result is assigned, and a type mismatch there throws
      // ClassCastException.
      return new EqDetailEditLandBinding((RelativeLayout) rootView, bandParamContainer, switchBypass,
          textBandBw, textBandBwLabel, textBandBwUnit, textBandFrequency, textBandFrequencyLabel,
          textBandFrequencyUnit, textBandGain, textBandGainLabel, textBandGainUnit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the views of the device_button_controls layout: a RecyclerView, two SwitchCompats and
 * three TextViews, each a public final field that the constructor fills once. inflate is the entry
 * point. The subclass finds the views and passes them up to this constructor, which only stores
 * them.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

public abstract class DeviceButtonControlsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView buttonControlsList;

  @NonNull
  public final SwitchCompat muteUnmuteState;

  @NonNull
  public final TextView textDuringCallSubP3;

  @NonNull
  public final TextView textMuteDesc;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final SwitchCompat volumeState;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the shown subclass
   * passes 0. Every view argument is stored as given, so the fields are exactly what the subclass
   * found.
   */
  protected DeviceButtonControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView buttonControlsList, SwitchCompat muteUnmuteState, TextView textDuringCallSubP3,
      TextView textMuteDesc, TextView textReset, SwitchCompat volumeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonControlsList = buttonControlsList;
    this.muteUnmuteState = muteUnmuteState;
    this.textDuringCallSubP3 = textDuringCallSubP3;
    this.textMuteDesc = textMuteDesc;
    this.textReset = textReset;
    this.volumeState = volumeState;
  }

  @NonNull
  public static DeviceButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates device_button_controls with the default DataBindingComponent; when attachToRoot is
    // false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<DeviceButtonControlsBinding>inflateInternal(inflater, R.layout.device_button_controls, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;

/**
 * Base binding for the device_button_control_bottom_sheet layout. It exposes the list, two
 * guidelines, the header and cancel texts, and a plain view.
 */
public abstract class DeviceButtonControlBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomSheetListView;

  @NonNull
  public final Guideline guideV1;

  @NonNull
  public final Guideline guideV2;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View viewH1;

  protected DeviceButtonControlBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bottomSheetListView, Guideline guideV1,
      Guideline guideV2, TextView textCancel, TextView textHeader, View viewH1) {
    // The local field count is passed through so the base class can track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetListView = bottomSheetListView;
    this.guideV1 = guideV1;
    this.guideV2 = guideV2;
    this.textCancel = textCancel;
    this.textHeader = textHeader;
    this.viewH1 = viewH1;
  }

  @NonNull
  public static DeviceButtonControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid reflection and improve performance.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DeviceButtonControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceButtonControlBottomSheetBinding>inflateInternal(inflater, R.layout.device_button_control_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceButtonControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid reflection and improve performance.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DeviceButtonControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceButtonControlBottomSheetBinding>inflateInternal(inflater, R.layout.device_button_control_bottom_sheet, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view is expected to come from
   * device_button_control_bottom_sheet, and the result is cast to this type.
   */
  public static DeviceButtonControlBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding library to avoid reflection and improve performance.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DeviceButtonControlBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceButtonControlBottomSheetBinding)bind(component, view, R.layout.device_button_control_bottom_sheet);
  }
}

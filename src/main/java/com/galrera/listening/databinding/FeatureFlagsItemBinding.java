/*
 * Declares the data-binding class for one feature row: a switch, two text views and two bindable
 * variables, a Feature and a FeatureManager, whose setters a subclass supplies. The static inflate
 * and bind methods let ViewDataBinding create the concrete instance for the feature_flags_item
 * layout. They use either the default binding component or one the caller passes.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.feature.Feature;
import com.galrera.listening.feature.FeatureManager;

public abstract class FeatureFlagsItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat featureState;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setFeature and read back by getFeature; protected so the subclass
   * can read it when it refreshes the views.
   */
  @Bindable
  protected Feature mFeature;

  @Bindable
  protected FeatureManager mFeatureManager;

  /**
   * The root and the view references come from the caller, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  public FeatureFlagsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat featureState, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureState = featureState;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setFeature(@Nullable Feature feature);

  @Nullable
  public Feature getFeature() {
    return mFeature;
  }

  public abstract void setFeatureManager(@Nullable FeatureManager featureManager);

  @Nullable
  public FeatureManager getFeatureManager() {
    return mFeatureManager;
  }

  @NonNull
  public static FeatureFlagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureFlagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureFlagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeatureFlagsItemBinding>inflateInternal(inflater, ResourceIds.layout.feature_flags_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeatureFlagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeatureFlagsItemBinding>inflateInternal(inflater, ResourceIds.layout.feature_flags_item, null, false, component);
  }

  public static FeatureFlagsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureFlagsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to a FeatureFlagsItemBinding subclass for the
    // given view.
    return (FeatureFlagsItemBinding)bind(component, view, ResourceIds.layout.feature_flags_item);
  }
}

/*
 * Declares the battery row binding's three view references and its three bindable values, and
 * provides static helpers that inflate the device_dual_battery layout or bind an existing view and
 * return it as this type. The setters are abstract; DeviceDualBatteryBindingImpl stores each
 * value, marks it dirty and requests a rebind.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;

public abstract class DeviceDualBatteryBinding extends ViewDataBinding {
    
      /**
       * These protected values are read by the subclass's executeBindings; each getter returns the
       * last value set, or null before any set.
       */
      @Nullable  
      @Bindable
      protected String mBatteryLabel;
    
      @Nullable  
      @Bindable
      protected Integer mBatteryLevel;
    
      @Nullable  
      @Bindable
      protected Boolean mDisconnected;

        @NonNull
        public final ImageView batteryBar;
        @NonNull
        public final TextView batteryPercentLabel;
        @NonNull
        public final TextView batteryPercentText;
    
  /**
   * _localFieldCount is the number of observed field slots that the subclass needs, which
   * DeviceDualBatteryBindingImpl gives as 0.
   */
  protected DeviceDualBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount
          , ImageView batteryBar
          , TextView batteryPercentLabel
          , TextView batteryPercentText
      ) {
            super(_bindingComponent, _root, _localFieldCount);
                this.batteryBar = batteryBar;
                this.batteryPercentLabel = batteryPercentLabel;
                this.batteryPercentText = batteryPercentText;
    }
  
        public abstract void setBatteryLabel(@Nullable String BatteryLabel);

    
        @Nullable
        public String getBatteryLabel() {
            return mBatteryLabel;
        }
        public abstract void setBatteryLevel(@Nullable Integer BatteryLevel);

    
        @Nullable
        public Integer getBatteryLevel() {
            return mBatteryLevel;
        }
        public abstract void setDisconnected(@Nullable Boolean Disconnected);

    
        @Nullable
        public Boolean getDisconnected() {
            return mDisconnected;
        }

    /**
     * Overloads without a component argument use DataBindingUtil's default component.
     */
    @NonNull
    public static DeviceDualBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceDualBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeviceDualBatteryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_dual_battery, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceDualBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceDualBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the new root is not attached to any view group.
        return (DeviceDualBatteryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_dual_battery, null, false, component);
    }
    /**
     * The view should come from the device_dual_battery layout; the result is cast to this type.
     */
    public static DeviceDualBatteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceDualBatteryBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeviceDualBatteryBinding)bind(component, view, R.layout.device_dual_battery);
    }

}

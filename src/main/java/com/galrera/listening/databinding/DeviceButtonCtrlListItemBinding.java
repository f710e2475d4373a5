/*
 * Declares the list item binding: two TextViews for key and value, plus three bindable properties
 * (title, value, isHeader). The getters return the protected fields. The abstract setters are
 * where the subclass stores a value and flags it for the next rebind; the views change then, not
 * at the moment of the call.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrera.listening.R;

public abstract class DeviceButtonCtrlListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textItemKey;

  @NonNull
  public final TextView textItemValue;

  /**
   * Read by the subclass's executeBindings into textItemKey.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  /**
   * A Boolean rather than a boolean, so it can be null; the subclass's safeUnbox treats null as
   * false.
   */
  @Bindable
  protected Boolean mIsHeader;

  protected DeviceButtonCtrlListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textItemKey, TextView textItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textItemKey = textItemKey;
    this.textItemValue = textItemValue;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setIsHeader(@Nullable Boolean isHeader);

  @Nullable
  public Boolean getIsHeader() {
    return mIsHeader;
  }

  @NonNull
  public static DeviceButtonCtrlListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates device_button_ctrl_list_item with the default DataBindingComponent; with
    // attachToRoot false, the row is not added to root.
    return ViewDataBinding.<DeviceButtonCtrlListItemBinding>inflateInternal(inflater, R.layout.device_button_ctrl_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

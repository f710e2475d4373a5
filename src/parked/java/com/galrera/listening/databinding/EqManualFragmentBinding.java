/*
 * Wraps the manual EQ fragment layout, whose root view is also its only bound view: an
 * EqManualView stored both as the root and as eqEditView.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.base.manual.view.EqManualView;

/**
 * A view binding class for the layout {@code eq_manual_fragment.xml}.
 */
public final class EqManualFragmentBinding implements ViewBinding {
  @NonNull
  private final EqManualView rootView;

  @NonNull
  public final EqManualView eqEditView;

  private EqManualFragmentBinding(@NonNull EqManualView rootView,
      @NonNull EqManualView eqEditView) {
    this.rootView = rootView;
    this.eqEditView = eqEditView;
  }

  @Override
  @NonNull
  public EqManualView getRoot() {
    return rootView;
  }

  @NonNull
  public static EqManualFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqManualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eq_manual_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqManualFragmentBinding bind(@NonNull View rootView) {
    // No findViewById call runs here, so a null root is checked explicitly. Casting null would
    // succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EqManualView eqEditView = (EqManualView) rootView;

    // A root of any other type has already failed at the cast above with ClassCastException.
    return new EqManualFragmentBinding((EqManualView) rootView, eqEditView);
  }
}

/*
 * Binds the analytics screen: a NestedScrollView root holding a main app bar, a progress bar, a
 * radio group with positive and negative buttons, and title and description text views. inflate
 * creates the tree and passes its root to bind. bind walks the children in a nested chain of
 * lookups, entering each one only if the previous one succeeded. Success returns a holder with
 * every field non-null; any miss drops out of the chain and throws an error naming the ID tried
 * last.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class AnalyticsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holder for the nested app bar layout, built from the view found under ResourceIds.id.appBar
   * rather than the raw view.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbAnalyticsConsentNagative;

  @NonNull
  public final RadioButton rbAnalyticsConsentPositive;

  @NonNull
  public final RadioGroup rgAnalyticsConsent;

  @NonNull
  public final TextView tvAnalyticsConsentDesc;

  @NonNull
  public final TextView tvAnalyticsConsentTitle;

  private AnalyticsBinding(@NonNull NestedScrollView rootView, @NonNull AppBarMainBinding appBar,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbAnalyticsConsentNagative,
      @NonNull RadioButton rbAnalyticsConsentPositive, @NonNull RadioGroup rgAnalyticsConsent,
      @NonNull TextView tvAnalyticsConsentDesc, @NonNull TextView tvAnalyticsConsentTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.rbAnalyticsConsentNagative = rbAnalyticsConsentNagative;
    this.rbAnalyticsConsentPositive = rbAnalyticsConsentPositive;
    this.rgAnalyticsConsent = rgAnalyticsConsent;
    this.tvAnalyticsConsentDesc = tvAnalyticsConsentDesc;
    this.tvAnalyticsConsentTitle = tvAnalyticsConsentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added explicitly,
    // so parent must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null the thrown message
    // names that lookup's ID.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        // The app bar's own holder is built before the remaining lookups, so it is created even
        // when a later view turns out to be missing.
        AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);
        id = ResourceIds.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
          id = ResourceIds.id.rbAnalyticsConsentNagative;
          RadioButton rbAnalyticsConsentNagative = ViewBindings.findChildViewById(rootView, id);
          if (rbAnalyticsConsentNagative != null) {
            id = ResourceIds.id.rbAnalyticsConsentPositive;
            RadioButton rbAnalyticsConsentPositive = ViewBindings.findChildViewById(rootView, id);
            if (rbAnalyticsConsentPositive != null) {
              id = ResourceIds.id.rgAnalyticsConsent;
              RadioGroup rgAnalyticsConsent = ViewBindings.findChildViewById(rootView, id);
              if (rgAnalyticsConsent != null) {
                id = ResourceIds.id.tvAnalyticsConsentDesc;
                TextView tvAnalyticsConsentDesc = ViewBindings.findChildViewById(rootView, id);
                if (tvAnalyticsConsentDesc != null) {
                  id = ResourceIds.id.tvAnalyticsConsentTitle;
                  TextView tvAnalyticsConsentTitle = ViewBindings.findChildViewById(rootView, id);
                  if (tvAnalyticsConsentTitle != null) {
                    // The root is cast only here, after every child was found, so a missing child
                    // is reported before a root of the wrong class would be.
                    return new AnalyticsBinding((NestedScrollView) rootView, binding_appBar,
                        progressBar, rbAnalyticsConsentNagative, rbAnalyticsConsentPositive,
                        rgAnalyticsConsent, tvAnalyticsConsentDesc, tvAnalyticsConsentTitle);
                  }
                }
              }
            }
          }
        }
      }
      // Every failed check falls through to this break. For example, if the positive button is
      // absent, id still equals ResourceIds.id.rbAnalyticsConsentPositive and the three later
      // lookups are skipped.
      break missingId;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

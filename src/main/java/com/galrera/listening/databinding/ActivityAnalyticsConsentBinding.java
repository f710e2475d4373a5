/*
 * Wraps the analytics consent screen's view tree in a holder with typed, non-null references to
 * its scroll root, toolbar binding, progress bar, two radio buttons, radio group and two text
 * views. Both inflate overloads build the tree and hand its root to bind. bind looks up each
 * required child by ID in a fixed order. It either returns a fully populated holder or throws an
 * error naming the first ID it could not find. All fields are final, so a holder never changes
 * which views it points at.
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

public final class ActivityAnalyticsConsentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView; bind casts the one root view to fill both fields.
   */
  @NonNull
  public final NestedScrollView analyticsConsent;

  @NonNull
  public final CustomToolbarBinding appBar;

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

  private ActivityAnalyticsConsentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView analyticsConsent, @NonNull CustomToolbarBinding appBar,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbAnalyticsConsentNagative,
      @NonNull RadioButton rbAnalyticsConsentPositive, @NonNull RadioGroup rgAnalyticsConsent,
      @NonNull TextView tvAnalyticsConsentDesc, @NonNull TextView tvAnalyticsConsentTitle) {
    this.rootView = rootView;
    this.analyticsConsent = analyticsConsent;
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
  public static ActivityAnalyticsConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the parent only supplies the root's layout params.
    // Attaching is done explicitly below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_analytics_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsConsentBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a NestedScrollView fails with ClassCastException
    // before any child is searched.
    NestedScrollView analyticsConsent = (NestedScrollView) rootView;

    // id holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    findMissingId:
    {
      id = ResourceIds.id.appBar;
      View view;
      // The toolbar is found as a plain View and handed to CustomToolbarBinding.bind to build the
      // nested holder.
      if ((view = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }
      CustomToolbarBinding appBar = CustomToolbarBinding.bind(view);

      id = ResourceIds.id.progress_bar;
      ProgressBar progressBar;
      if ((progressBar = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      id = ResourceIds.id.rbAnalyticsConsentNagative;
      RadioButton rbAnalyticsConsentNagative;
      if ((rbAnalyticsConsentNagative = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      id = ResourceIds.id.rbAnalyticsConsentPositive;
      RadioButton rbAnalyticsConsentPositive;
      if ((rbAnalyticsConsentPositive = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      id = ResourceIds.id.rgAnalyticsConsent;
      RadioGroup rgAnalyticsConsent;
      if ((rgAnalyticsConsent = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      id = ResourceIds.id.tvAnalyticsConsentDesc;
      TextView tvAnalyticsConsentDesc;
      if ((tvAnalyticsConsentDesc = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      id = ResourceIds.id.tvAnalyticsConsentTitle;
      TextView tvAnalyticsConsentTitle;
      if ((tvAnalyticsConsentTitle = ViewBindings.findChildViewById(rootView, id)) == null) {  break findMissingId;  }

      return new ActivityAnalyticsConsentBinding((NestedScrollView) rootView, analyticsConsent,
          appBar, progressBar, rbAnalyticsConsentNagative, rbAnalyticsConsentPositive,
          rgAnalyticsConsent, tvAnalyticsConsentDesc, tvAnalyticsConsentTitle);
    }
    // Example: if progress_bar is absent, the break leaves id set to ResourceIds.id.progress_bar,
    // so the message carries that resource's full name. Every lookup listed before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a feedback layout: a RelativeLayout root holding an app bar wrapped in its own binding,
 * four text views and a WebView. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and returns a binding only when all six are found. Otherwise it throws a
 * NullPointerException naming the first id that came back null.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of AppBarMainBinding.bind on the app bar view rather than the view itself.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textPolicy;

  @NonNull
  public final TextView textRateUs;

  @NonNull
  public final TextView textReportProblem;

  @NonNull
  public final WebView webView;

  private FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull TextView textFeedback, @NonNull TextView textPolicy, @NonNull TextView textRateUs,
      @NonNull TextView textReportProblem, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textFeedback = textFeedback;
    this.textPolicy = textPolicy;
    this.textRateUs = textRateUs;
    this.textReportProblem = textReportProblem;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root; the manual addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the view that
    // was absent; a layout lacking textPolicy leaves id set to ResourceIds.id.textPolicy.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.textFeedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = ResourceIds.id.textPolicy;
      TextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = ResourceIds.id.textRateUs;
      TextView textRateUs = ViewBindings.findChildViewById(rootView, id);
      if (textRateUs == null) {
        break missingId;
      }

      id = ResourceIds.id.textReportProblem;
      TextView textReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (textReportProblem == null) {
        break missingId;
      }

      id = ResourceIds.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only a RelativeLayout root is accepted; any other root class fails this cast.
      return new FeedbackBinding((RelativeLayout) rootView, binding_appBar, textFeedback,
          textPolicy, textRateUs, textReportProblem, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_sm_view layout: a ConstraintLayout root holding
 * a learn-more text, a progress bar, a recycler view and a bottom separator. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id in a fixed
 * order and creates the immutable binding only when all four are found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FragmentSmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public static FragmentSmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_sm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSmViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView learnMore,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull View separatorBottom) {
    this.rootView = rootView;
    this.learnMore = learnMore;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separatorBottom = separatorBottom;
  }

  @NonNull
  public static FragmentSmViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the failing id; if progress_bar is missing, the later lookups never run and the message
    // names progress_bar.
    missingId: {
      id = ResourceIds.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = ResourceIds.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSmViewBinding((ConstraintLayout) rootView, learnMore, progressBar,
          recyclerView, separatorBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

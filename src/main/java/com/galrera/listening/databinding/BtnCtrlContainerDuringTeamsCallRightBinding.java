package com.galrera.listening.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of the btn_ctrl_container_during_teams_call_right layout, the container that
 * LayoutButtonCustomizationTw2UcBinding includes; its rows are read by id from the screen.
 */
public final class BtnCtrlContainerDuringTeamsCallRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BtnCtrlContainerDuringTeamsCallRightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Wraps an already inflated container; its root must be the layout's ConstraintLayout.
   */
  @NonNull
  public static BtnCtrlContainerDuringTeamsCallRightBinding bind(@NonNull View rootView) {
    return new BtnCtrlContainerDuringTeamsCallRightBinding((ConstraintLayout) rootView);
  }
}

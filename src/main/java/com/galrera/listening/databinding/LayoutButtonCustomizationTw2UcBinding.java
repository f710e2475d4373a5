/*
 * Holds typed references to the views of the layout_button_customization_tw2_uc layout, so callers
 * read fields instead of searching the view tree. Either inflate overload builds the tree and
 * hands its root to bind, and bind can also be called on a tree that was inflated elsewhere. bind
 * looks up each required child by its resource id and wraps every included container view in that
 * container's own binding object. Only when all lookups succeed does it pass everything to the
 * private constructor. If any view is absent, bind throws a NullPointerException naming the first
 * missing id, so a partly filled binding is never returned.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

/**
 * Each public field is non-null once an instance exists, because bind reaches the constructor only
 * after every lookup has found a view.
 */
public final class LayoutButtonCustomizationTw2UcBinding implements ViewBinding {
  /**
   * Holds the binding built by AppBarMainBinding.bind from the view with id app_bar, not the raw
   * view, so the app bar's inner views are reached through that binding's fields.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Found by id btn_ctrl_bg; in bind this is the only lookup that exits through an explicit break
   * instead of a nested if, with the same end result.
   */
  @NonNull
  public final ConstraintLayout btnCtrlBg;

  /**
   * Like every container field, this holds a nested binding for an included layout, created from
   * the container view as soon as that view is found.
   */
  @NonNull
  public final BtnCtrlContainerDuringCallLeftBinding containerDuringCall;

  @NonNull
  public final BtnCtrlContainerDuringTeamsCallRightBinding containerDuringTeamsCall;

  @NonNull
  public final BtnConfigContainerMusicNAudioLeftBinding containerLeft;

  @NonNull
  public final BtnCtrlContainerMusicNAudioRightBinding containerRight;

  @NonNull
  public final BtnConfigContainerVolumeBinding containerVolume;

  /**
   * Filled from the view with id container_volume_1, which is bound as a
   * BtnCtrlContainerPowerNPairBinding; its type differs from containerVolume's
   * BtnConfigContainerVolumeBinding.
   */
  @NonNull
  public final BtnCtrlContainerPowerNPairBinding containerVolume1;

  @NonNull
  public final BtnConfigContainerWhileRingingBinding containerWhileRinging;

  @NonNull
  public final Guideline horizontalGuidline70;

  @NonNull
  public final Guideline horizontalGuidline82;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final ImageView imgTw2Adapters;

  @NonNull
  public final Guideline layoutButtonCustomizationGuidelineV1;

  @NonNull
  public final Guideline layoutButtonCustomizationGuidelineV2;

  /**
   * A ConstraintLayout child with id main, separate from the RelativeLayout root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textAudio;

  @NonNull
  public final TextView textCalls;

  @NonNull
  public final TextView textDuringCall;

  @NonNull
  public final TextView textDuringTeamsCall;

  @NonNull
  public final TextView textLeftHeader;

  @NonNull
  public final TextView textMusic;

  @NonNull
  public final TextView textMusicNAudio;

  @NonNull
  public final TextView textPhoneCalls;

  @NonNull
  public final TextView textPowerAndPair;

  /**
   * Typed AppCompatButton rather than the plain TextView used for the other text_ fields, so the
   * view with id text_reset must be an AppCompatButton or a subclass of it.
   */
  @NonNull
  public final AppCompatButton textReset;

  @NonNull
  public final TextView textRightHeader;

  @NonNull
  public final TextView textTeams;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView textWhileRinging;

  @NonNull
  public final Guideline verticalGuideline15;

  @NonNull
  public final Guideline verticalGuideline20;

  @NonNull
  public final Guideline verticalGuideline39;

  @NonNull
  public final Guideline verticalGuideline61;

  @NonNull
  public final Guideline verticalGuideline80;

  @NonNull
  public final Guideline verticalGuideline85;

  /**
   * The RelativeLayout that bind received; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores each reference in the field of the same name.
   */
  private LayoutButtonCustomizationTw2UcBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appBar, @NonNull ConstraintLayout btnCtrlBg,
      @NonNull BtnCtrlContainerDuringCallLeftBinding containerDuringCall,
      @NonNull BtnCtrlContainerDuringTeamsCallRightBinding containerDuringTeamsCall,
      @NonNull BtnConfigContainerMusicNAudioLeftBinding containerLeft,
      @NonNull BtnCtrlContainerMusicNAudioRightBinding containerRight,
      @NonNull BtnConfigContainerVolumeBinding containerVolume,
      @NonNull BtnCtrlContainerPowerNPairBinding containerVolume1,
      @NonNull BtnConfigContainerWhileRingingBinding containerWhileRinging,
      @NonNull Guideline horizontalGuidline70, @NonNull Guideline horizontalGuidline82,
      @NonNull ImageView imgLeftArrow, @NonNull ImageView imgRightArrow,
      @NonNull ImageView imgTw2Adapters, @NonNull Guideline layoutButtonCustomizationGuidelineV1,
      @NonNull Guideline layoutButtonCustomizationGuidelineV2, @NonNull ConstraintLayout main,
      @NonNull TextView textAudio, @NonNull TextView textCalls, @NonNull TextView textDuringCall,
      @NonNull TextView textDuringTeamsCall, @NonNull TextView textLeftHeader,
      @NonNull TextView textMusic, @NonNull TextView textMusicNAudio,
      @NonNull TextView textPhoneCalls, @NonNull TextView textPowerAndPair,
      @NonNull AppCompatButton textReset, @NonNull TextView textRightHeader,
      @NonNull TextView textTeams, @NonNull TextView textVolume, @NonNull TextView textWhileRinging,
      @NonNull Guideline verticalGuideline15, @NonNull Guideline verticalGuideline20,
      @NonNull Guideline verticalGuideline39, @NonNull Guideline verticalGuideline61,
      @NonNull Guideline verticalGuideline80, @NonNull Guideline verticalGuideline85) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCtrlBg = btnCtrlBg;
    this.containerDuringCall = containerDuringCall;
    this.containerDuringTeamsCall = containerDuringTeamsCall;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.containerVolume = containerVolume;
    this.containerVolume1 = containerVolume1;
    this.containerWhileRinging = containerWhileRinging;
    this.horizontalGuidline70 = horizontalGuidline70;
    this.horizontalGuidline82 = horizontalGuidline82;
    this.imgLeftArrow = imgLeftArrow;
    this.imgRightArrow = imgRightArrow;
    this.imgTw2Adapters = imgTw2Adapters;
    this.layoutButtonCustomizationGuidelineV1 = layoutButtonCustomizationGuidelineV1;
    this.layoutButtonCustomizationGuidelineV2 = layoutButtonCustomizationGuidelineV2;
    this.main = main;
    this.textAudio = textAudio;
    this.textCalls = textCalls;
    this.textDuringCall = textDuringCall;
    this.textDuringTeamsCall = textDuringTeamsCall;
    this.textLeftHeader = textLeftHeader;
    this.textMusic = textMusic;
    this.textMusicNAudio = textMusicNAudio;
    this.textPhoneCalls = textPhoneCalls;
    this.textPowerAndPair = textPowerAndPair;
    this.textReset = textReset;
    this.textRightHeader = textRightHeader;
    this.textTeams = textTeams;
    this.textVolume = textVolume;
    this.textWhileRinging = textWhileRinging;
    this.verticalGuideline15 = verticalGuideline15;
    this.verticalGuideline20 = verticalGuideline20;
    this.verticalGuideline39 = verticalGuideline39;
    this.verticalGuideline61 = verticalGuideline61;
    this.verticalGuideline80 = verticalGuideline80;
    this.verticalGuideline85 = verticalGuideline85;
  }

  /**
   * Returns the view passed to bind; when inflate was not asked to attach it, the caller must add
   * this view to a parent or window itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a container and
   * stays detached until the caller adds getRoot().
   */
  @NonNull
  public static LayoutButtonCustomizationTw2UcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutButtonCustomizationTw2UcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater create the
    // root's layout params from it, and because nothing is attached, inflate returns the layout's
    // own root instead of parent, which is what bind expects.
    View root = inflater.inflate(ResourceIds.layout.layout_button_customization_tw2_uc, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the root is added with the layout params made from
      // parent.
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; that cast happens only in the final step, after every child
   * lookup has succeeded.
   */
  @NonNull
  public static LayoutButtonCustomizationTw2UcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labelled block lets any failed lookup jump or fall through to the code after it. Because
    // id is set just before each lookup, after the block it still holds the id of the view that
    // was not found.
    missingId: {
      id = ResourceIds.id.app_bar;
      // findChildViewById returns null when none of rootView's children, or their descendants,
      // carries the id; only a null result counts as missing.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        // The nested binding is created immediately, so its own lookups run inside this one, ahead
        // of every later sibling lookup.
        AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);
        id = ResourceIds.id.btn_ctrl_bg;
        // The result is cast to the declared type on assignment, so a view that has this id but is
        // a different class throws ClassCastException instead of being reported as missing.
        ConstraintLayout btnCtrlBg = ViewBindings.findChildViewById(rootView, id);
        if (btnCtrlBg == null) {
          // Leaves the labelled block with id still set to btn_ctrl_bg; failures in the nested ifs
          // below reach the same point by falling past their closing braces.
          break missingId;
        }

        id = ResourceIds.id.container_during_call;
        View containerDuringCall = ViewBindings.findChildViewById(rootView, id);
        // Each container binding is a local inside its if block, which is why the constructor call
        // sits at the deepest level, where all of them are in scope.
        if (containerDuringCall != null) {
          BtnCtrlContainerDuringCallLeftBinding binding_containerDuringCall = BtnCtrlContainerDuringCallLeftBinding.bind(containerDuringCall);
          id = ResourceIds.id.container_during_teams_call;
          View containerDuringTeamsCall = ViewBindings.findChildViewById(rootView, id);
          if (containerDuringTeamsCall != null) {
            BtnCtrlContainerDuringTeamsCallRightBinding binding_containerDuringTeamsCall = BtnCtrlContainerDuringTeamsCallRightBinding.bind(containerDuringTeamsCall);
            id = ResourceIds.id.container_left;
            View containerLeft = ViewBindings.findChildViewById(rootView, id);
            if (containerLeft != null) {
              BtnConfigContainerMusicNAudioLeftBinding binding_containerLeft = BtnConfigContainerMusicNAudioLeftBinding.bind(containerLeft);
              id = ResourceIds.id.container_right;
              View containerRight = ViewBindings.findChildViewById(rootView, id);
              if (containerRight != null) {
                BtnCtrlContainerMusicNAudioRightBinding binding_containerRight = BtnCtrlContainerMusicNAudioRightBinding.bind(containerRight);
                id = ResourceIds.id.container_volume;
                View containerVolume = ViewBindings.findChildViewById(rootView, id);
                if (containerVolume != null) {
                  BtnConfigContainerVolumeBinding binding_containerVolume = BtnConfigContainerVolumeBinding.bind(containerVolume);
                  id = ResourceIds.id.container_volume_1;
                  View containerVolume1 = ViewBindings.findChildViewById(rootView, id);
                  if (containerVolume1 != null) {
                    BtnCtrlContainerPowerNPairBinding binding_containerVolume1 = BtnCtrlContainerPowerNPairBinding.bind(containerVolume1);
                    id = ResourceIds.id.container_while_ringing;
                    View containerWhileRinging = ViewBindings.findChildViewById(rootView, id);
                    if (containerWhileRinging != null) {
                      BtnConfigContainerWhileRingingBinding binding_containerWhileRinging = BtnConfigContainerWhileRingingBinding.bind(containerWhileRinging);
                      // Guidelines are required like any other child, so removing one from the
                      // layout makes bind throw even though it only serves as a layout anchor.
                      id = ResourceIds.id.horizontalGuidline70;
                      Guideline horizontalGuidline70 = ViewBindings.findChildViewById(rootView, id);
                      if (horizontalGuidline70 != null) {
                        id = ResourceIds.id.horizontalGuidline82;
                        Guideline horizontalGuidline82 = ViewBindings.findChildViewById(rootView, id);
                        if (horizontalGuidline82 != null) {
                          id = ResourceIds.id.img_left_arrow;
                          ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
                          if (imgLeftArrow != null) {
                            id = ResourceIds.id.img_right_arrow;
                            ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
                            if (imgRightArrow != null) {
                              id = ResourceIds.id.img_tw2_adapters;
                              ImageView imgTw2Adapters = ViewBindings.findChildViewById(rootView, id);
                              if (imgTw2Adapters != null) {
                                id = ResourceIds.id.layout_button_customization_guideline_v1;
                                Guideline layoutButtonCustomizationGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
                                if (layoutButtonCustomizationGuidelineV1 != null) {
                                  id = ResourceIds.id.layout_button_customization_guideline_v2;
                                  Guideline layoutButtonCustomizationGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
                                  if (layoutButtonCustomizationGuidelineV2 != null) {
                                    id = ResourceIds.id.main;
                                    ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
                                    if (main != null) {
                                      // From here on, lookups differ only in id and type. Their
                                      // order decides which view is reported when several are
                                      // absent: with both text_audio and text_reset missing, the
                                      // message names text_audio.
                                      id = ResourceIds.id.text_audio;
                                      TextView textAudio = ViewBindings.findChildViewById(rootView, id);
                                      if (textAudio != null) {
                                        id = ResourceIds.id.text_calls;
                                        TextView textCalls = ViewBindings.findChildViewById(rootView, id);
                                        if (textCalls != null) {
                                          id = ResourceIds.id.text_during_call;
                                          TextView textDuringCall = ViewBindings.findChildViewById(rootView, id);
                                          if (textDuringCall != null) {
                                            id = ResourceIds.id.text_during_teams_call;
                                            TextView textDuringTeamsCall = ViewBindings.findChildViewById(rootView, id);
                                            if (textDuringTeamsCall != null) {
                                              id = ResourceIds.id.text_left_header;
                                              TextView textLeftHeader = ViewBindings.findChildViewById(rootView, id);
                                              if (textLeftHeader != null) {
                                                id = ResourceIds.id.text_music;
                                                TextView textMusic = ViewBindings.findChildViewById(rootView, id);
                                                if (textMusic != null) {
                                                  id = ResourceIds.id.text_music_n_audio;
                                                  TextView textMusicNAudio = ViewBindings.findChildViewById(rootView, id);
                                                  if (textMusicNAudio != null) {
                                                    id = ResourceIds.id.text_Phone_calls;
                                                    TextView textPhoneCalls = ViewBindings.findChildViewById(rootView, id);
                                                    if (textPhoneCalls != null) {
                                                      id = ResourceIds.id.text_power_and_pair;
                                                      TextView textPowerAndPair = ViewBindings.findChildViewById(rootView, id);
                                                      if (textPowerAndPair != null) {
                                                        id = ResourceIds.id.text_reset;
                                                        // An AppCompatButton lookup: a view with this id
                                                        // that is not an AppCompatButton fails the cast
                                                        // rather than the null check.
                                                        AppCompatButton textReset = ViewBindings.findChildViewById(rootView, id);
                                                        if (textReset != null) {
                                                          id = ResourceIds.id.text_right_header;
                                                          TextView textRightHeader = ViewBindings.findChildViewById(rootView, id);
                                                          if (textRightHeader != null) {
                                                            id = ResourceIds.id.text_teams;
                                                            TextView textTeams = ViewBindings.findChildViewById(rootView, id);
                                                            if (textTeams != null) {
                                                              id = ResourceIds.id.text_volume;
                                                              TextView textVolume = ViewBindings.findChildViewById(rootView, id);
                                                              if (textVolume != null) {
                                                                id = ResourceIds.id.text_while_ringing;
                                                                TextView textWhileRinging = ViewBindings.findChildViewById(rootView, id);
                                                                if (textWhileRinging != null) {
                                                                  id = ResourceIds.id.verticalGuideline15;
                                                                  Guideline verticalGuideline15 = ViewBindings.findChildViewById(rootView, id);
                                                                  if (verticalGuideline15 != null) {
                                                                    id = ResourceIds.id.verticalGuideline20;
                                                                    Guideline verticalGuideline20 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (verticalGuideline20 != null) {
                                                                      id = ResourceIds.id.verticalGuideline39;
                                                                      Guideline verticalGuideline39 = ViewBindings.findChildViewById(rootView, id);
                                                                      if (verticalGuideline39 != null) {
                                                                        id = ResourceIds.id.verticalGuideline61;
                                                                        Guideline verticalGuideline61 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (verticalGuideline61 != null) {
                                                                          id = ResourceIds.id.verticalGuideline80;
                                                                          Guideline verticalGuideline80 = ViewBindings.findChildViewById(rootView, id);
                                                                          if (verticalGuideline80 != null) {
                                                                            id = ResourceIds.id.verticalGuideline85;
                                                                            Guideline verticalGuideline85 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (verticalGuideline85 != null) {
                                                                              // Reached only when every lookup above found its
                                                                              // view. Nested bindings are passed instead of their
                                                                              // raw container views. Many parameters share a type,
                                                                              // so a swapped argument would still compile; the
                                                                              // order must follow the constructor's parameter
                                                                              // list.
                                                                              return new LayoutButtonCustomizationTw2UcBinding((RelativeLayout) rootView, binding_appBar, btnCtrlBg, binding_containerDuringCall, binding_containerDuringTeamsCall, binding_containerLeft, binding_containerRight, binding_containerVolume, binding_containerVolume1, binding_containerWhileRinging, horizontalGuidline70, horizontalGuidline82, imgLeftArrow, imgRightArrow, imgTw2Adapters, layoutButtonCustomizationGuidelineV1, layoutButtonCustomizationGuidelineV2, main, textAudio, textCalls, textDuringCall, textDuringTeamsCall, textLeftHeader, textMusic, textMusicNAudio, textPhoneCalls, textPowerAndPair, textReset, textRightHeader, textTeams, textVolume, textWhileRinging, verticalGuideline15, verticalGuideline20, verticalGuideline39, verticalGuideline61, verticalGuideline80, verticalGuideline85);
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing text_reset
    // gives a message ending in ":id/text_reset".
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception does not force callers of bind or inflate to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the inflated play-video layout into one object with typed references to its child views.
 * inflate builds R.layout.activity_play_video, adds it to the given parent only if asked, and
 * passes the root to bind. bind finds ten children by id in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. If all are found, it passes them to a private
 * constructor that keeps them in final fields. The root must be a ConstraintLayout, and main is
 * that same root.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.filter.R;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatTextView btnWatermark;

  @NonNull
  public final CustomNativeView cluNative;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final VideoView playVideo;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View viewBottom;

  /**
   * Stores the views that bind has already checked, so every public field is non-null once
   * construction finishes.
   */
  private ActivityPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatImageView btnShare,
      @NonNull AppCompatTextView btnWatermark, @NonNull CustomNativeView cluNative,
      @NonNull PlayerView exoPlayerView, @NonNull ConstraintLayout main,
      @NonNull VideoView playVideo, @NonNull View vCenter, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnWatermark = btnWatermark;
    this.cluNative = cluNative;
    this.exoPlayerView = exoPlayerView;
    this.main = main;
    this.playVideo = playVideo;
    this.vCenter = vCenter;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // If attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since it is cast both for main and for the constructor
   * argument.
   */
  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWatermark;
      AppCompatTextView btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.cluNative;
      CustomNativeView cluNative = ViewBindings.findChildViewById(rootView, id);
      if (cluNative == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      // Looked up by the resource id exo_player_view. A view with that id that is not a PlayerView
      // fails this assignment with ClassCastException.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. id still holds exo_player_view, and
      // main has no missing-view case.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.playVideo;
      VideoView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.vCenter;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. main and the root argument are the same
      // object.
      return new ActivityPlayVideoBinding((ConstraintLayout) rootView, btnBack, btnPlay, btnSave,
          btnShare, btnWatermark, cluNative, exoPlayerView, main, playVideo, vCenter, viewBottom);
    }
    // id is the first child missing in lookup order. For example, if the layout has no btnSave, id
    // stays at R.id.btnSave, the later lookups never run, and the message ends with :id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

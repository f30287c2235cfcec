/*
 * Binds the views of the activity_preview_with_music layout to typed final fields, including an
 * included sub-layout wrapped in its own LayoutLoadingBinding. inflate inflates the layout without
 * attaching it and hands the root to bind. bind looks up each child in a fixed order and builds
 * the object only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id. The nested binding is created inside bind, so the included layout's own views
 * are bound before this object exists.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.brarario.filter.R;

public final class ActivityPreviewWithMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final ConstraintLayout ctlMusic;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final AppCompatImageView imgMusic;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final VideoView playVideo;

  @NonNull
  public final AppCompatTextView tvNameSong;

  @NonNull
  public final View vBottom;

  @NonNull
  public final AppCompatImageView vVertical;

  @NonNull
  public final View viewBottom;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutLoadingBinding viewLoading;

  /**
   * Stores the references without checking them; bind is its only caller and has already rejected
   * any missing view.
   */
  private ActivityPreviewWithMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsLayout, @NonNull ImageButton btnBack,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatTextView btnNext, @NonNull ConstraintLayout ctlMusic,
      @NonNull PlayerView exoPlayerView, @NonNull AppCompatImageView imgMusic,
      @NonNull AppCompatImageView imgTop, @NonNull VideoView playVideo,
      @NonNull AppCompatTextView tvNameSong, @NonNull View vBottom,
      @NonNull AppCompatImageView vVertical, @NonNull View viewBottom,
      @NonNull LayoutLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.ctlMusic = ctlMusic;
    this.exoPlayerView = exoPlayerView;
    this.imgMusic = imgMusic;
    this.imgTop = imgTop;
    this.playVideo = playVideo;
    this.tvNameSong = tvNameSong;
    this.vBottom = vBottom;
    this.vVertical = vVertical;
    this.viewBottom = viewBottom;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root with its concrete type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewWithMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewWithMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here, because attachToRoot is fixed at false.
    View root = inflater.inflate(R.layout.activity_preview_with_music, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so if both btnDone and tvNameSong are absent, the error names
   * btnDone, which is searched first.
   */
  @NonNull
  public static ActivityPreviewWithMusicBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.adsLayout;
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ctlMusic;
      ConstraintLayout ctlMusic = ViewBindings.findChildViewById(rootView, id);
      if (ctlMusic == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.imgMusic;
      AppCompatImageView imgMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.playVideo;
      VideoView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      AppCompatTextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.vBottom;
      // vBottom and viewBottom are separate ids, and both are typed as plain View, so their
      // lookups accept any view class.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vVertical;
      AppCompatImageView vVertical = ViewBindings.findChildViewById(rootView, id);
      if (vVertical == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Typed as plain View because it is not stored directly; it is wrapped by its own binding
      // below.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Binds the included layout's children. Any exception this throws propagates straight out of
      // bind, outside the missing-id path, so it does not carry this method's id.
      LayoutLoadingBinding binding_viewLoading = LayoutLoadingBinding.bind(viewLoading);

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPreviewWithMusicBinding((ConstraintLayout) rootView, adsLayout, btnBack,
          btnCancel, btnDone, btnNext, ctlMusic, exoPlayerView, imgMusic, imgTop, playVideo,
          tvNameSong, vBottom, vVertical, viewBottom, binding_viewLoading);
    }
    // Produces a name such as "com.brarario.filter:id/viewLoading" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if imgMusic is missing, the lookups from adsLayout through exoPlayerView
    // succeed, id is R.id.imgMusic at the break, and no later view is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

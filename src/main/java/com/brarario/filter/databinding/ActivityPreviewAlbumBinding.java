/*
 * Turns the inflated album-preview layout into one object with references to its five child views.
 * inflate builds R.layout.activity_preview_album, attaches it to a parent only if asked, and
 * passes the root to bind. bind finds each child by id and stores them through a private
 * constructor. There is no field for the root itself, so it is reached only through getRoot.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class ActivityPreviewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final AppCompatImageView imgTop;

  /**
   * Runs only from bind, after every lookup has succeeded, so all five fields are non-null.
   */
  private ActivityPreviewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnDelete,
      @NonNull AppCompatImageView btnShare, @NonNull PlayerView exoPlayerView,
      @NonNull AppCompatImageView imgTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.exoPlayerView = exoPlayerView;
    this.imgTop = imgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the flag below decides whether the root is added. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_preview_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only in the final return, so a wrong root type is found
   * only after all five lookups succeed.
   */
  @NonNull
  public static ActivityPreviewAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Looked up by the resource id exo_player_view. A view with that id of another class fails
      // this assignment with ClassCastException.
      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      return new ActivityPreviewAlbumBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          btnShare, exoPlayerView, imgTop);
    }
    // id names the first missing child. For example, if btnDelete is absent, the btnShare lookup
    // never runs and the message names btnDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

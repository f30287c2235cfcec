/*
 * Binds the views of the activity_preview_new layout to typed final fields, so callers reach each
 * child without repeated lookups. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind directly on a root they already hold. bind looks up each child id
 * in a fixed order and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. An instance holds view references
 * only and keeps no other state.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.brarario.filter.R;

/**
 * Instances come only from bind, the sole caller of the private constructor, so every public field
 * refers to a view that was found under the same root.
 */
public final class ActivityPreviewNewBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and it is exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnTryFilter;

  @NonNull
  public final CustomNativeView cluNativeMain;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView imgBlock;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final ConstraintLayout layoutDes;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final LinearLayout lytBlock;

  @NonNull
  public final LinearLayout lytLike;

  @NonNull
  public final ConstraintLayout lytRightPanelBtns;

  @NonNull
  public final LinearLayout lytShare;

  @NonNull
  public final ProgressBar progressbarLoadData;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Only stores the references and does no checks of its own. It relies on bind to have rejected
   * any missing view before calling it.
   */
  private ActivityPreviewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsLayout, @NonNull ImageButton btnBack,
      @NonNull TextView btnTryFilter, @NonNull CustomNativeView cluNativeMain,
      @NonNull PlayerView exoPlayerView, @NonNull ImageView imgBlock, @NonNull ImageView imgLike,
      @NonNull ImageView imgShare, @NonNull ImageView imgUserProfile,
      @NonNull ConstraintLayout layoutDes, @NonNull ConstraintLayout layoutLoading,
      @NonNull LinearLayout lytBlock, @NonNull LinearLayout lytLike,
      @NonNull ConstraintLayout lytRightPanelBtns, @NonNull LinearLayout lytShare,
      @NonNull ProgressBar progressbarLoadData, @NonNull TextView tvBlock,
      @NonNull TextView tvDescription, @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount,
      @NonNull TextView tvTags, @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.btnBack = btnBack;
    this.btnTryFilter = btnTryFilter;
    this.cluNativeMain = cluNativeMain;
    this.exoPlayerView = exoPlayerView;
    this.imgBlock = imgBlock;
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.imgUserProfile = imgUserProfile;
    this.layoutDes = layoutDes;
    this.layoutLoading = layoutLoading;
    this.lytBlock = lytBlock;
    this.lytLike = lytLike;
    this.lytRightPanelBtns = lytRightPanelBtns;
    this.lytShare = lytShare;
    this.progressbarLoadData = progressbarLoadData;
    this.tvBlock = tvBlock;
    this.tvDescription = tvDescription;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than the plain View that ViewBinding declares, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the root,
    // and nothing is attached. The caller gets a detached hierarchy to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build
    // LayoutParams of the parent's type for the root; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_preview_new, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException. The root keeps the LayoutParams built during inflation.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById, which searches the descendants of
   * rootView but not rootView itself, so a matching id nested at any depth is found. Lookups run
   * in field order and stop at the first null.
   */
  @NonNull
  public static ActivityPreviewNewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets every failed lookup share the single throw after it. The block can
    // only be left by a break or by the return at its end.
    missingId: {
      // id is reassigned before each lookup, so that on a break it still holds the id of the view
      // just searched for.
      id = R.id.adsLayout;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment. A
      // view of another class under this id throws ClassCastException, not the missing-view error;
      // the same holds for every typed lookup below.
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTryFilter;
      TextView btnTryFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnTryFilter == null) {
        break missingId;
      }

      id = R.id.cluNativeMain;
      CustomNativeView cluNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (cluNativeMain == null) {
        break missingId;
      }

      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.img_block;
      ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
      if (imgBlock == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_user_profile;
      ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutDes;
      ConstraintLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lyt_block;
      LinearLayout lytBlock = ViewBindings.findChildViewById(rootView, id);
      if (lytBlock == null) {
        break missingId;
      }

      id = R.id.lyt_like;
      LinearLayout lytLike = ViewBindings.findChildViewById(rootView, id);
      if (lytLike == null) {
        break missingId;
      }

      id = R.id.lyt_right_panel_btns;
      ConstraintLayout lytRightPanelBtns = ViewBindings.findChildViewById(rootView, id);
      if (lytRightPanelBtns == null) {
        break missingId;
      }

      id = R.id.lyt_share;
      LinearLayout lytShare = ViewBindings.findChildViewById(rootView, id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.progressbarLoadData;
      ProgressBar progressbarLoadData = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadData == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      // Declared as plain View, so any widget class carrying this id is accepted without a cast
      // failure.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A different root throws
      // ClassCastException here, after all children have already been found.
      return new ActivityPreviewNewBinding((ConstraintLayout) rootView, adsLayout, btnBack,
          btnTryFilter, cluNativeMain, exoPlayerView, imgBlock, imgLike, imgShare, imgUserProfile,
          layoutDes, layoutLoading, lytBlock, lytLike, lytRightPanelBtns, lytShare,
          progressbarLoadData, tvBlock, tvDescription, tvLikeCount, tvShareCount, tvTags, tvTitle,
          viewBottom);
    }
    // getResourceName gives the package-qualified form, e.g. "com.brarario.filter:id/btnBack", so the
    // message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if only tv_title is absent, every earlier lookup succeeds and id holds
    // R.id.tv_title at the break. tv_title and viewBottom are never searched past that point, and
    // the message ends with tv_title's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

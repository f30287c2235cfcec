/*
 * Binds the item_preview layout, which has twenty-one required child views under a
 * ConstraintLayout root. These include a media3 PlayerView, a CustomNativeView, an ads
 * FrameLayout, like, share and block groups with their icons and counters, and title, description
 * and tag texts. Both inflate overloads create the tree from the layout and pass it to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all twenty-one are
 * present. Otherwise it throws and names the first id that is missing. The fields are final and
 * are set once, so a binding always mirrors the tree it was built from.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for ad content, kept apart from cluNativeMain, which is typed to the
   * CustomNativeView class from the imported ad module.
   */
  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final TextView btnTryFilter;

  @NonNull
  public final CustomNativeView cluNativeMain;

  /**
   * Field names come from the layout ids converted to camelCase, so exoPlayerView matches the id
   * exo_player_view, and imgLike matches img_like.
   */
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

  /**
   * layoutDes and layoutLoading are ConstraintLayouts, so code can use them as containers holding
   * more views than the ones bound here.
   */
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

  /**
   * progressbarLoadData and layoutLoading are separate references, so showing or hiding one does
   * not change the other.
   */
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

  /**
   * Takes its twenty-two arguments in the same order that bind looks them up, with the root first.
   * Reordering parameters here must be matched in the call inside bind.
   */
  private ItemPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsLayout,
      @NonNull TextView btnTryFilter, @NonNull CustomNativeView cluNativeMain,
      @NonNull PlayerView exoPlayerView, @NonNull ImageView imgBlock, @NonNull ImageView imgLike,
      @NonNull ImageView imgShare, @NonNull ImageView imgUserProfile,
      @NonNull ConstraintLayout layoutDes, @NonNull ConstraintLayout layoutLoading,
      @NonNull LinearLayout lytBlock, @NonNull LinearLayout lytLike,
      @NonNull ConstraintLayout lytRightPanelBtns, @NonNull LinearLayout lytShare,
      @NonNull ProgressBar progressbarLoadData, @NonNull TextView tvBlock,
      @NonNull TextView tvDescription, @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount,
      @NonNull TextView tvTags, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied. The caller must give
    // LayoutParams when it adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item's root and not parent. A non-null
    // parent still lets the root's layout_ attributes become LayoutParams of the right type.
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The lookups run from adsLayout to tv_title; the first null stops the block with id still
      // holding that view's id.
      id = R.id.adsLayout;
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btnTryFilter;
      TextView btnTryFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnTryFilter == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id but of a different class fails
      // the implicit cast with ClassCastException instead of returning null.
      id = R.id.cluNativeMain;
      CustomNativeView cluNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (cluNativeMain == null) {
        break missingId;
      }

      // Suppose exo_player_view is absent. The first three lookups succeed, this one yields null,
      // and control jumps past the block with id equal to R.id.exo_player_view. No later lookups
      // run.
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

      // The root is cast to ConstraintLayout here, so a layout whose top element is another type
      // fails with ClassCastException after all lookups pass.
      return new ItemPreviewBinding((ConstraintLayout) rootView, adsLayout, btnTryFilter,
          cluNativeMain, exoPlayerView, imgBlock, imgLike, imgShare, imgUserProfile, layoutDes,
          layoutLoading, lytBlock, lytLike, lytRightPanelBtns, lytShare, progressbarLoadData,
          tvBlock, tvDescription, tvLikeCount, tvShareCount, tvTags, tvTitle);
    }
    // Turns the id left in id into a name of the form package:id/exo_player_view, so the message
    // shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

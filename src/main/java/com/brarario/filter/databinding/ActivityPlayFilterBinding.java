/*
 * Turns the inflated play-filter layout into one object with typed references to its child views.
 * inflate builds R.layout.activity_play_filter, adds it to a parent only if asked, and then calls
 * bind. bind finds each required child by id, in a fixed order, and passes them all to a private
 * constructor that stores them in final fields. If any child is missing, bind throws an exception
 * naming that id. The root must be a ConstraintLayout, and main refers to that same root. The
 * loading area is held as a nested LayoutLoadingBinding rather than as a plain view.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.example.cameravideo.camerax.GraphicOverlay;
import com.brarario.filter.R;
import com.brarario.filter.ui.custom.progress.RecordingProgress;
import com.brarario.filter.ui.custom.recycleview.SnappyRecycleView;

/**
 * The constructor is private and only bind calls it, so every instance comes from bind. Each
 * instance wraps one view tree, and its public final fields never change after construction.
 */
public final class ActivityPlayFilterBinding implements ViewBinding {
  /**
   * Exposed through getRoot. This is the same object as main, because bind passes the root into
   * both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnFlash;

  @NonNull
  public final AppCompatImageView btnFlipCamera;

  @NonNull
  public final AppCompatImageView btnHideTop;

  @NonNull
  public final RecordingProgress btnRecording;

  @NonNull
  public final AppCompatImageView btnTimer;

  @NonNull
  public final CustomNativeView cluNativeMain;

  @NonNull
  public final ConstraintLayout ctlFunction;

  @NonNull
  public final ConstraintLayout ctlMusic;

  @NonNull
  public final GraphicOverlay graphicOverlayFinder;

  @NonNull
  public final AppCompatImageView imgMusic;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PreviewView previewViewFinder;

  @NonNull
  public final RecyclerView rcvAnswer;

  @NonNull
  public final RecyclerView rcvCountDown;

  @NonNull
  public final SnappyRecycleView rcvTime;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvFlash;

  @NonNull
  public final AppCompatTextView tvFlip;

  @NonNull
  public final AppCompatTextView tvNameSong;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatImageView vVertical;

  @NonNull
  public final View viewBottom;

  /**
   * Holds the nested binding that LayoutLoadingBinding.bind builds from the view with id
   * viewLoading. The loading area's own children are reached through this binding, not through a
   * raw View.
   */
  @NonNull
  public final LayoutLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout viewParent;

  /**
   * Only stores its arguments. Every lookup and null check runs in bind before this, so each field
   * is non-null, as the annotations state.
   */
  private ActivityPlayFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsLayout, @NonNull AppCompatImageView btnAccept,
      @NonNull ImageButton btnBack, @NonNull AppCompatImageView btnCancel,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnFlash,
      @NonNull AppCompatImageView btnFlipCamera, @NonNull AppCompatImageView btnHideTop,
      @NonNull RecordingProgress btnRecording, @NonNull AppCompatImageView btnTimer,
      @NonNull CustomNativeView cluNativeMain, @NonNull ConstraintLayout ctlFunction,
      @NonNull ConstraintLayout ctlMusic, @NonNull GraphicOverlay graphicOverlayFinder,
      @NonNull AppCompatImageView imgMusic, @NonNull AppCompatImageView imgPreview,
      @NonNull ConstraintLayout main, @NonNull PreviewView previewViewFinder,
      @NonNull RecyclerView rcvAnswer, @NonNull RecyclerView rcvCountDown,
      @NonNull SnappyRecycleView rcvTime, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvFlash, @NonNull AppCompatTextView tvFlip,
      @NonNull AppCompatTextView tvNameSong, @NonNull AppCompatTextView tvTimer,
      @NonNull AppCompatImageView vVertical, @NonNull View viewBottom,
      @NonNull LayoutLoadingBinding viewLoading, @NonNull ConstraintLayout viewParent) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnFlash = btnFlash;
    this.btnFlipCamera = btnFlipCamera;
    this.btnHideTop = btnHideTop;
    this.btnRecording = btnRecording;
    this.btnTimer = btnTimer;
    this.cluNativeMain = cluNativeMain;
    this.ctlFunction = ctlFunction;
    this.ctlMusic = ctlMusic;
    this.graphicOverlayFinder = graphicOverlayFinder;
    this.imgMusic = imgMusic;
    this.imgPreview = imgPreview;
    this.main = main;
    this.previewViewFinder = previewViewFinder;
    this.rcvAnswer = rcvAnswer;
    this.rcvCountDown = rcvCountDown;
    this.rcvTime = rcvTime;
    this.tvCountDown = tvCountDown;
    this.tvFlash = tvFlash;
    this.tvFlip = tvFlip;
    this.tvNameSong = tvNameSong;
    this.tvTimer = tvTimer;
    this.vVertical = vVertical;
    this.viewBottom = viewBottom;
    this.viewLoading = viewLoading;
    this.viewParent = viewParent;
  }

  /**
   * Returns the top of the inflated tree, which is the same view as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and does not attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityPlayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the branch below calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityPlayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes the inflater build layout params from
    // parent without adding the view. This keeps attaching under the flag below and means the
    // layout's own root is what comes back.
    View root = inflater.inflate(R.layout.activity_play_filter, parent, false);
    // When attaching, the view is added with the layout params that inflation computed from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a child is missing, bind throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout. The root must be a ConstraintLayout, or the casts
   * for main and the final return throw ClassCastException.
   */
  @NonNull
  public static ActivityPlayFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.adsLayout;
      // findChildViewById searches below the root, and its result is cast to the declared variable
      // type. A view with this id but a different class fails at this assignment with
      // ClassCastException.
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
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

      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      AppCompatImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnFlipCamera;
      AppCompatImageView btnFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipCamera == null) {
        break missingId;
      }

      id = R.id.btnHideTop;
      AppCompatImageView btnHideTop = ViewBindings.findChildViewById(rootView, id);
      if (btnHideTop == null) {
        break missingId;
      }

      id = R.id.btnRecording;
      RecordingProgress btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = R.id.btnTimer;
      AppCompatImageView btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.cluNativeMain;
      CustomNativeView cluNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (cluNativeMain == null) {
        break missingId;
      }

      id = R.id.ctlFunction;
      ConstraintLayout ctlFunction = ViewBindings.findChildViewById(rootView, id);
      if (ctlFunction == null) {
        break missingId;
      }

      id = R.id.ctlMusic;
      ConstraintLayout ctlMusic = ViewBindings.findChildViewById(rootView, id);
      if (ctlMusic == null) {
        break missingId;
      }

      // The resource id is graphicOverlay_finder while the field is graphicOverlayFinder, so
      // renaming the id in the layout means changing this line.
      id = R.id.graphicOverlay_finder;
      GraphicOverlay graphicOverlayFinder = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlayFinder == null) {
        break missingId;
      }

      id = R.id.imgMusic;
      AppCompatImageView imgMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMusic == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // main is not looked up, because it is the root itself. id keeps the previous value, and
      // main has no missing-view case.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.previewView_finder;
      PreviewView previewViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (previewViewFinder == null) {
        break missingId;
      }

      id = R.id.rcvAnswer;
      RecyclerView rcvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rcvAnswer == null) {
        break missingId;
      }

      id = R.id.rcvCountDown;
      RecyclerView rcvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rcvCountDown == null) {
        break missingId;
      }

      id = R.id.rcvTime;
      SnappyRecycleView rcvTime = ViewBindings.findChildViewById(rootView, id);
      if (rcvTime == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      AppCompatTextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tvFlip;
      AppCompatTextView tvFlip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlip == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      AppCompatTextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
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
      // Found as a plain View because it is only passed to LayoutLoadingBinding.bind below, which
      // returns the typed nested binding stored in viewLoading.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // The nested bind runs before viewParent is looked up, so any failure inside it shows up
      // before viewParent is checked.
      LayoutLoadingBinding binding_viewLoading = LayoutLoadingBinding.bind(viewLoading);

      id = R.id.viewParent;
      ConstraintLayout viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again here, and the same
      // object also goes in as main.
      return new ActivityPlayFilterBinding((ConstraintLayout) rootView, adsLayout, btnAccept,
          btnBack, btnCancel, btnDelete, btnFlash, btnFlipCamera, btnHideTop, btnRecording, btnTimer,
          cluNativeMain, ctlFunction, ctlMusic, graphicOverlayFinder, imgMusic, imgPreview, main,
          previewViewFinder, rcvAnswer, rcvCountDown, rcvTime, tvCountDown, tvFlash, tvFlip,
          tvNameSong, tvTimer, vVertical, viewBottom, binding_viewLoading, viewParent);
    }
    // Reached only through a break, with id holding the first missing view in lookup order.
    // getResourceName gives the package:type/entry form, so a missing btnFlash yields a name
    // ending in :id/btnFlash.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate and bind never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

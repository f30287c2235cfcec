/*
 * Binds the sound_layout layout: a ConstraintLayout root and four children, one AppCompatImageView
 * and three AppCompatTextView. inflate produces the view tree and passes its root to bind. bind
 * looks up the four ids in field order and builds the binding only when all of them exist;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class SoundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final AppCompatTextView tvActor;

  @NonNull
  public final AppCompatTextView tvNameSong;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so it is reached only from bind; tvActor, tvNameSong and tvTime share a type, so the
   * order of the arguments in bind's call is what keeps each view in its matching field.
   */
  private SoundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCheck, @NonNull AppCompatTextView tvActor,
      @NonNull AppCompatTextView tvNameSong, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.tvActor = tvActor;
    this.tvNameSong = tvNameSong;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * ViewGroup and the caller must attach the view itself.
   */
  @NonNull
  public static SoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // passing parent here only supplies layout params, it does not attach.
    View root = inflater.inflate(R.layout.sound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the id it tried, while a full pass
    // returns from inside the block and skips the error code below.
    missingId: {
      id = R.id.imgCheck;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvActor;
      AppCompatTextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      AppCompatTextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SoundLayoutBinding((ConstraintLayout) rootView, imgCheck, tvActor, tvNameSong,
          tvTime);
    }
    // For example, if tvNameSong and tvTime are both missing, only tvNameSong is named, because
    // the break leaves the block before tvTime is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

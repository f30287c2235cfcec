/*
 * Turns the inflated preview layout into one object whose only looked-up child is the FrameLayout
 * fragmentHost, next to the root ConstraintLayout. The root is exposed both through getRoot and as
 * main. inflate builds R.layout.activity_preview, attaches it to a parent only if asked, and hands
 * the root to bind.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.filter.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final ConstraintLayout main;

  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentHost, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.fragmentHost = fragmentHost;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws. Otherwise the root takes
    // layout params from parent without being added to it.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // There is only one lookup, so when the labelled block is left by break, id can only be
    // R.id.fragmentHost. That is the only name the exception can report.
    int id;
    missingId: {
      id = R.id.fragmentHost;
      FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      // main is the root itself, not a child, so it needs no lookup. A root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // main and the root argument are the same object, so getRoot and main return one view.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, fragmentHost, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

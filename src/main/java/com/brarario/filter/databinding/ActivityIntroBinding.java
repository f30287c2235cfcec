/*
 * View binding for activity_intro: inflate builds the layout, and bind looks up each required
 * child by id, failing fast on the first one it can't find. The result holds typed references, so
 * callers never need findViewById for these views.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brarario.filter.R;
import com.brarario.filter.ui.custom.pagerindicator.PagerIndicator;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Holds the views of R.layout.activity_intro: the onboarding pages, their dots, Continue and the
 * native ad slot. The splash texts around them are not looked up.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CustomNativeView cluNative;

  @NonNull
  public final PagerIndicator dots;

  @NonNull
  public final ConstraintLayout introLayout;

  @NonNull
  public final ViewPager2 introPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue,
      @NonNull CustomNativeView cluNative,
      @NonNull PagerIndicator dots,
      @NonNull ConstraintLayout introLayout,
      @NonNull ViewPager2 introPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cluNative = cluNative;
    this.dots = dots;
    this.introLayout = introLayout;
    this.introPager = introPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets layout params; attaching happens below, so the root is added
    // exactly once even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order, and the first miss breaks out with its id
    // still in id, so the error reports that view. With dots missing, the checks stop right after
    // cluNative succeeds and the message names dots.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches or rootView isn't a ViewGroup.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cluNative;
      CustomNativeView cluNative = ViewBindings.findChildViewById(rootView, id);
      if (cluNative == null) {
        break missingId;
      }

      id = R.id.dots;
      PagerIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.introLayout;
      ConstraintLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.introPager;
      ViewPager2 introPager = ViewBindings.findChildViewById(rootView, id);
      if (introPager == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that isn't a ConstraintLayout throws ClassCastException
      // here.
      return new ActivityIntroBinding((ConstraintLayout) rootView,
          btnContinue, cluNative, dots, introLayout, introPager);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

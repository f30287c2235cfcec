/*
 * View binding for activity_main: bind resolves the ad container, native ad view, content pager
 * and bottom bar from the inflated tree and hands them out as typed fields. If any one is missing,
 * binding fails with an exception naming it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.brarario.filter.R;
import com.brarario.filter.ui.custom.bottom.OneBottomNavigationBar;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Holds the views of R.layout.activity_main: the page container, the bottom bar that drives it
 * and the two native ad slots.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final CustomNativeView cluNativeMain;

  @NonNull
  public final ViewPager2 contentViewPager;

  @NonNull
  public final OneBottomNavigationBar oneBottomLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsLayout,
      @NonNull CustomNativeView cluNativeMain,
      @NonNull ViewPager2 contentViewPager,
      @NonNull OneBottomNavigationBar oneBottomLayout) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.cluNativeMain = cluNativeMain;
    this.contentViewPager = contentViewPager;
    this.oneBottomLayout = oneBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the root is added explicitly,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a miss jumps past the constructor with id holding the
    // missing view's id. If only oneBottomLayout were absent, the first three lookups succeed and
    // the error names oneBottomLayout.
    missingId: {
      id = R.id.adsLayout;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException at this assignment.
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.cluNativeMain;
      CustomNativeView cluNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (cluNativeMain == null) {
        break missingId;
      }

      id = R.id.contentViewPager;
      ViewPager2 contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.oneBottomLayout;
      OneBottomNavigationBar oneBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneBottomLayout == null) {
        break missingId;
      }

      // Only the children are checked; the root itself is cast to ConstraintLayout without a
      // check.
      return new ActivityMainBinding((ConstraintLayout) rootView,
          adsLayout, cluNativeMain, contentViewPager, oneBottomLayout);
    }
    // The message carries the resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

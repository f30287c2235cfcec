/*
 * Keeps the preview feed screen's four views as final fields that the constructor sets once.
 * Inflation and binding use the default component and the fragment_preview layout, and the
 * subclass built by that inflation is returned typed as this class.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Data binding of R.layout.fragment_preview (no variables): the video feed, back, the status bar
 * spacer and the tutorial cover.
 */
public abstract class FragmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout ctlTutorial;

  @NonNull
  public final RecyclerView rvPreviewFeed;

  @NonNull
  public final View statusBarSpace;

  protected FragmentPreviewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageButton btnBack,
      ConstraintLayout ctlTutorial,
      RecyclerView rvPreviewFeed,
      View statusBarSpace) {
    // The implementation passes 0 for _localFieldCount because it watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ctlTutorial = ctlTutorial;
    this.rvPreviewFeed = rvPreviewFeed;
    this.statusBarSpace = statusBarSpace;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<FragmentPreviewBinding>inflateInternal(inflater,
        R.layout.fragment_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not taken from any container.
    return ViewDataBinding.<FragmentPreviewBinding>inflateInternal(inflater,
        R.layout.fragment_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPreviewBinding bind(@NonNull View view) {
    // Works only on a view inflated from fragment_preview; other layouts fail the cast.
    return (FragmentPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_preview);
  }
}

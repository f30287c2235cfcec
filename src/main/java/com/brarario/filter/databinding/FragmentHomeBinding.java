/*
 * Exposes the home screen's four views as final fields that the constructor sets once. The static
 * inflate and bind methods go through data binding inflation with the default component, which
 * builds the subclass for R.layout.fragment_home and returns it typed as this class.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Data binding of R.layout.fragment_home (no variables): the category titles, the filter grid, the
 * custom filter button and the loading cover.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCustom;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final RecyclerView rcvDetail;

  @NonNull
  public final RecyclerView rcvTitle;

  protected FragmentHomeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView btnCustom,
      ConstraintLayout layoutLoading,
      RecyclerView rcvDetail,
      RecyclerView rcvTitle) {
    // _localFieldCount is the number of observable fields the subclass watches; the home
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustom = btnCustom;
    this.layoutLoading = layoutLoading;
    this.rcvDetail = rcvDetail;
    this.rcvTitle = rcvTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater,
        R.layout.fragment_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent-derived layout
    // params are applied to the root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater,
        R.layout.fragment_home, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast holds only when the view really comes from
    // fragment_home.
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home);
  }
}

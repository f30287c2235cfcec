/*
 * Wraps the single stub of a shell layout in a ViewStubProxy, so the layout the stub later
 * inflates, and its binding, are reached through fragmentViewStub. inflate and bind use the
 * default component with R.layout.fragment_viewstub.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.brarario.filter.R;

/**
 * Data binding of R.layout.fragment_viewstub: the shell whose stub later holds a fragment's real
 * layout.
 */
public abstract class FragmentViewstubBinding extends ViewDataBinding {
  /**
   * A proxy rather than the ViewStub itself, because the stub is replaced in the hierarchy once
   * inflated. getBinding on it stays null until then.
   */
  @NonNull
  public final ViewStubProxy fragmentViewStub;

  protected FragmentViewstubBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ViewStubProxy fragmentViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewStub = fragmentViewStub;
  }

  @NonNull
  public static FragmentViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentViewstubBinding>inflateInternal(inflater,
        R.layout.fragment_viewstub, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentViewstubBinding>inflateInternal(inflater,
        R.layout.fragment_viewstub, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewstubBinding bind(@NonNull View view) {
    // The view must be inflated from fragment_viewstub for this cast to hold.
    return (FragmentViewstubBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_viewstub);
  }
}

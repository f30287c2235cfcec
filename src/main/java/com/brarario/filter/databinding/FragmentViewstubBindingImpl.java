/*
 * Builds the shell binding: mapBindings finds the FrameLayout root and the stub, and the stub is
 * wrapped in a ViewStubProxy that is handed to the base class. The proxy is then told which
 * binding contains it. executeBindings clears the flags and then runs any binding the stub has
 * produced, so a pass on the shell also updates the inflated child.
 */
package com.brarario.filter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.brarario.filter.R;

/**
 * Binds fragment_viewstub, whose root carries the tag "layout/fragment_viewstub_0".
 * The layout has no variables, so there is nothing to bind beyond the views (and the
 * stub's binding once it is inflated).
 */
public class FragmentViewstubBindingImpl extends FragmentViewstubBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragmentViewStub, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentViewstubBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root and the stub.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentViewstubBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        new ViewStubProxy((ViewStub) bindings[1]));
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Linking the proxy to this binding ties the stub's inflated layout to the shell. This must
    // run after super has stored the proxy in fragmentViewStub.
    this.fragmentViewStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Null until the stub is inflated; before that there is nothing beneath the shell to execute.
    if (fragmentViewStub.getBinding() != null) {
      executeBindingsOn(fragmentViewStub.getBinding());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Abstract data binding for fragment_add_more_option. It exposes seven views as typed fields, and
 * the concrete subclass is found through DataBindingUtil's mapper when inflating or binding.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Data binding of R.layout.fragment_add_more_option (no variables): the option list, add, delete
 * mode and Save filter.
 */
public abstract class FragmentAddMoreOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView imgClearDelete;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final View imgTop;

  @NonNull
  public final LinearLayout llSaveFilter;

  @NonNull
  public final RecyclerView rcvOption;

  @NonNull
  public final TextView tvAddOption;

  protected FragmentAddMoreOptionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView btnBack,
      AppCompatImageView imgClearDelete,
      AppCompatImageView imgDelete,
      View imgTop,
      LinearLayout llSaveFilter,
      RecyclerView rcvOption,
      TextView tvAddOption) {
    // ViewDataBinding keeps the root and component, and each view argument arrives already typed,
    // in the field order below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgClearDelete = imgClearDelete;
    this.imgDelete = imgDelete;
    this.imgTop = imgTop;
    this.llSaveFilter = llSaveFilter;
    this.rcvOption = rcvOption;
    this.tvAddOption = tvAddOption;
  }

  @NonNull
  public static FragmentAddMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates through DataBindingUtil, which attaches the view to root itself
    // when attachToRoot is true and then maps the inflated view to its binding class.
    return ViewDataBinding.<FragmentAddMoreOptionBinding>inflateInternal(inflater,
        R.layout.fragment_add_more_option, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until the caller adds the view to
    // a container.
    return ViewDataBinding.<FragmentAddMoreOptionBinding>inflateInternal(inflater,
        R.layout.fragment_add_more_option, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddMoreOptionBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere. It must be this layout's root, since the layout id
    // selects the binding class.
    return (FragmentAddMoreOptionBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_add_more_option);
  }
}

/*
 * Abstract data binding for fragment_add_filter that exposes its ten views with ids as fields; the
 * concrete class is chosen at inflation. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the default binding component, which asks DataBindingUtil's
 * mapper for the class registered to this layout. bind does the same for a view that is already
 * inflated.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding of R.layout.fragment_add_filter (no variables): name, number of ranks, the cover
 * picture's categories and images, and Next step.
 */
public abstract class FragmentAddFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnDrop;

  @NonNull
  public final AppCompatEditText edtInputName;

  @NonNull
  public final View imgTop;

  @NonNull
  public final LinearLayout llNextStep;

  @NonNull
  public final RecyclerView rcvListImage;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final TextView tvEmptyAlbum;

  @NonNull
  public final TextView tvNotion;

  @NonNull
  public final AppCompatAutoCompleteTextView tvSelectNumber;

  /**
   * _localFieldCount is how many observable values the binding watches. The subclass supplies it
   * together with the views, already cast to these types.
   */
  protected FragmentAddFilterBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView btnBack,
      AppCompatImageView btnDrop,
      AppCompatEditText edtInputName,
      View imgTop,
      LinearLayout llNextStep,
      RecyclerView rcvListImage,
      TabLayout tlCategory,
      TextView tvEmptyAlbum,
      TextView tvNotion,
      AppCompatAutoCompleteTextView tvSelectNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDrop = btnDrop;
    this.edtInputName = edtInputName;
    this.imgTop = imgTop;
    this.llNextStep = llNextStep;
    this.rcvListImage = rcvListImage;
    this.tlCategory = tlCategory;
    this.tvEmptyAlbum = tvEmptyAlbum;
    this.tvNotion = tvNotion;
    this.tvSelectNumber = tvSelectNumber;
  }

  @NonNull
  public static FragmentAddFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view bindings, attaching is left to the inflater call, which adds the new view to
    // root when attachToRoot is true.
    return ViewDataBinding.<FragmentAddFilterBinding>inflateInternal(inflater,
        R.layout.fragment_add_filter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until the view is added to a
    // container.
    return ViewDataBinding.<FragmentAddFilterBinding>inflateInternal(inflater,
        R.layout.fragment_add_filter, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddFilterBinding bind(@NonNull View view) {
    // The view must be the root of this layout carrying its binding tag, and the cast expects the
    // mapper to return a subclass of this class.
    return (FragmentAddFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_add_filter);
  }
}

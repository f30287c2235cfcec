/*
 * Holds the profile screen's views: two tabs, favourites and album, each with an icon, label,
 * underline, container and list, plus the empty state. The constructor sets all eleven views once
 * as final fields. inflate and bind use the default component for R.layout.fragment_profile and
 * return the subclass typed as this class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;

/**
 * Data binding of R.layout.fragment_profile (no variables): the favourite and album tabs, their
 * lists and the empty state.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlEmpty;

  @NonNull
  public final AppCompatImageView iconFavorite;

  @NonNull
  public final AppCompatImageView iconGallery;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llFavourite;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final RecyclerView rcvFavourite;

  @NonNull
  public final TextView tvMyAl;

  @NonNull
  public final TextView tvMyFa;

  /**
   * Typed as View, so any view class under this id passes the subclass's cast.
   */
  @NonNull
  public final View vUnderAlbum;

  @NonNull
  public final View vUnderFavourite;

  protected FragmentProfileBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout ctlEmpty,
      AppCompatImageView iconFavorite,
      AppCompatImageView iconGallery,
      LinearLayout llAlbum,
      LinearLayout llFavourite,
      RecyclerView rcvAlbum,
      RecyclerView rcvFavourite,
      TextView tvMyAl,
      TextView tvMyFa,
      View vUnderAlbum,
      View vUnderFavourite) {
    // The parameter order matches the slot order the implementation passes, from ctlEmpty first to
    // vUnderFavourite last.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlEmpty = ctlEmpty;
    this.iconFavorite = iconFavorite;
    this.iconGallery = iconGallery;
    this.llAlbum = llAlbum;
    this.llFavourite = llFavourite;
    this.rcvAlbum = rcvAlbum;
    this.rcvFavourite = rcvFavourite;
    this.tvMyAl = tvMyAl;
    this.tvMyFa = tvMyFa;
    this.vUnderAlbum = vUnderAlbum;
    this.vUnderFavourite = vUnderFavourite;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater,
        R.layout.fragment_profile, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater,
        R.layout.fragment_profile, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // The cast holds only for views inflated from fragment_profile.
    return (FragmentProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_profile);
  }
}

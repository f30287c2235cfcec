/*
 * Holds the sound popup's six views as final fields that the constructor fills once. inflate and
 * bind go through data binding inflation with the default component, which returns the subclass
 * for R.layout.fragment_popup_music typed as this class.
 */
package com.brarario.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.filter.R;
import com.norribex.admodule.manager.CustomNativeView;

/**
 * Data binding of R.layout.fragment_popup_music (no variables): the sound list, its header and the
 * native ad slot; imgTop and vBottom follow the system bars.
 */
public abstract class FragmentPopupMusicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TextView btnDone;

  /**
   * Typed as CustomNativeView, so the layout must declare that class under this id, or the
   * subclass's cast fails.
   */
  @NonNull
  public final CustomNativeView cluNativeMain;

  @NonNull
  public final View imgTop;

  @NonNull
  public final RecyclerView rcvMusic;

  @NonNull
  public final View vBottom;

  protected FragmentPopupMusicBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView btnBack,
      TextView btnDone,
      CustomNativeView cluNativeMain,
      View imgTop,
      RecyclerView rcvMusic,
      View vBottom) {
    // The implementation passes 0 for _localFieldCount because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.cluNativeMain = cluNativeMain;
    this.imgTop = imgTop;
    this.rcvMusic = rcvMusic;
    this.vBottom = vBottom;
  }

  @NonNull
  public static FragmentPopupMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPopupMusicBinding>inflateInternal(inflater,
        R.layout.fragment_popup_music, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return ViewDataBinding.<FragmentPopupMusicBinding>inflateInternal(inflater,
        R.layout.fragment_popup_music, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPopupMusicBinding bind(@NonNull View view) {
    // The view must come from fragment_popup_music, or the cast to this type fails.
    return (FragmentPopupMusicBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_popup_music);
  }
}

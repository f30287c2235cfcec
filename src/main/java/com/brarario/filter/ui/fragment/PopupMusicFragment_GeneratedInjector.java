/*
 * Declares the single method that injects dependencies into a PopupMusicFragment.
 */
package com.brarario.filter.ui.fragment;

public interface PopupMusicFragment_GeneratedInjector {
  void injectPopupMusicFragment(PopupMusicFragment popupMusicFragment);
}

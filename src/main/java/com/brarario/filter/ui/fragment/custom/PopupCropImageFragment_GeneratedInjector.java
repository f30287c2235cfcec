/*
 * Declares the single method that injects dependencies into a PopupCropImageFragment.
 */
package com.brarario.filter.ui.fragment.custom;

public interface PopupCropImageFragment_GeneratedInjector {
  void injectPopupCropImageFragment(PopupCropImageFragment popupCropImageFragment);
}

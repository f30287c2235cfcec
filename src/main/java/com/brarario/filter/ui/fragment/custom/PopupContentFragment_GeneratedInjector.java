/*
 * Declares the single method that injects dependencies into a PopupContentFragment.
 */
package com.brarario.filter.ui.fragment.custom;

public interface PopupContentFragment_GeneratedInjector {
  void injectPopupContentFragment(PopupContentFragment popupContentFragment);
}

/*
 * Declares the single method that injects dependencies into a ChooseOptionBottomSheet.
 */
package com.brarario.filter.ui.fragment.custom;

public interface ChooseOptionBottomSheet_GeneratedInjector {
  void injectChooseOptionBottomSheet(ChooseOptionBottomSheet chooseOptionBottomSheet);
}

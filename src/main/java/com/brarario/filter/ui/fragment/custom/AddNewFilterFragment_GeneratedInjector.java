/*
 * Declares the single method that injects dependencies into an AddNewFilterFragment.
 */
package com.brarario.filter.ui.fragment.custom;

public interface AddNewFilterFragment_GeneratedInjector {
  void injectAddNewFilterFragment(AddNewFilterFragment addNewFilterFragment);
}

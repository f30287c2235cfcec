/*
 * Declares the single method that injects dependencies into an AddMoreOptionFragment.
 */
package com.brarario.filter.ui.fragment.custom;

public interface AddMoreOptionFragment_GeneratedInjector {
  void injectAddMoreOptionFragment(AddMoreOptionFragment addMoreOptionFragment);
}

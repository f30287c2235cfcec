/*
 * Declares the single method that injects dependencies into a ListCustomFragment.
 */
package com.brarario.filter.ui.fragment.custom;

public interface ListCustomFragment_GeneratedInjector {
  void injectListCustomFragment(ListCustomFragment listCustomFragment);
}

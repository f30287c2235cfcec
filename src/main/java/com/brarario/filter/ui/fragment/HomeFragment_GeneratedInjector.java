/*
 * Declares the single method that injects dependencies into a HomeFragment.
 */
package com.brarario.filter.ui.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

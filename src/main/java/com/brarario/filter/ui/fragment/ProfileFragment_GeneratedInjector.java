/*
 * Declares the single method that injects dependencies into a ProfileFragment.
 */
package com.brarario.filter.ui.fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}

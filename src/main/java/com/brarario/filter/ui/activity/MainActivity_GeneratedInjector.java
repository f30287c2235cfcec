/*
 * Declares the single method that injects dependencies into a MainActivity.
 */
package com.brarario.filter.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

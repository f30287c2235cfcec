/*
 * Declares the single method that injects dependencies into a PlayFilterActivity.
 */
package com.brarario.filter.ui.activity;

public interface PlayFilterActivity_GeneratedInjector {
  void injectPlayFilterActivity(PlayFilterActivity playFilterActivity);
}

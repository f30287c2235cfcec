/*
 * Declares the single method that injects dependencies into an IntroActivity.
 */
package com.brarario.filter.ui.activity;

public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}

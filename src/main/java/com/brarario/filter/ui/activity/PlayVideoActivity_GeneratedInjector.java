/*
 * Declares the single method that injects dependencies into a PlayVideoActivity.
 */
package com.brarario.filter.ui.activity;

public interface PlayVideoActivity_GeneratedInjector {
  void injectPlayVideoActivity(PlayVideoActivity playVideoActivity);
}

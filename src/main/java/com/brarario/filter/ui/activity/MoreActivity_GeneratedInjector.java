/*
 * Declares the single method that injects dependencies into a MoreActivity.
 */
package com.brarario.filter.ui.activity;

public interface MoreActivity_GeneratedInjector {
  void injectMoreActivity(MoreActivity moreActivity);
}

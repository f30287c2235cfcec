/*
 * Declares the single method that injects dependencies into a CustomActivity.
 */
package com.brarario.filter.ui.activity;

public interface CustomActivity_GeneratedInjector {
  void injectCustomActivity(CustomActivity customActivity);
}

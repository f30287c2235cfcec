/*
 * Declares the single method that injects dependencies into a PreviewNewActivity.
 */
package com.brarario.filter.ui.activity;

public interface PreviewNewActivity_GeneratedInjector {
  void injectPreviewNewActivity(PreviewNewActivity previewNewActivity);
}

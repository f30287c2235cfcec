/*
 * Declares the single method that injects dependencies into a PreviewActivity.
 */
package com.brarario.filter.ui.activity;

public interface PreviewActivity_GeneratedInjector {
  void injectPreviewActivity(PreviewActivity previewActivity);
}

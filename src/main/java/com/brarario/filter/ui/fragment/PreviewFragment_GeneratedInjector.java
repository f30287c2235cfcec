/*
 * Declares the single method that injects dependencies into a PreviewFragment.
 */
package com.brarario.filter.ui.fragment;

public interface PreviewFragment_GeneratedInjector {
  void injectPreviewFragment(PreviewFragment previewFragment);
}

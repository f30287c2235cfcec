/*
 * Declares the single method that injects dependencies into a PreviewWithMusic.
 */
package com.brarario.filter.ui.activity;

public interface PreviewWithMusic_GeneratedInjector {
  void injectPreviewWithMusic(PreviewWithMusic previewWithMusic);
}

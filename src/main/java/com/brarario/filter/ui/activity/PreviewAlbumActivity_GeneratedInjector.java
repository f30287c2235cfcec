/*
 * Declares the single method that injects dependencies into a PreviewAlbumActivity.
 */
package com.brarario.filter.ui.activity;

public interface PreviewAlbumActivity_GeneratedInjector {
  void injectPreviewAlbumActivity(PreviewAlbumActivity previewAlbumActivity);
}

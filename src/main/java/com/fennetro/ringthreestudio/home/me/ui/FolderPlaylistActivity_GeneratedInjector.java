/*
 * Declares the injection call that the folder playlist activity's component must provide.
 */
package com.fennetro.ringthreestudio.home.me.ui;

public interface FolderPlaylistActivity_GeneratedInjector {
  /**
   * Declares the injection call that the folder playlist activity's component must provide.
   */
  void injectFolderPlaylistActivity();
}

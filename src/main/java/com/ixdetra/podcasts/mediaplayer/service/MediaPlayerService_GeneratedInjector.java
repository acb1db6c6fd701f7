/*
 * Declares the hook a Dagger component uses to fill a MediaPlayerService's injected fields.
 */
package com.ixdetra.podcasts.mediaplayer.service;

public interface MediaPlayerService_GeneratedInjector {
  void injectMediaPlayerService(MediaPlayerService mediaPlayerService);
}

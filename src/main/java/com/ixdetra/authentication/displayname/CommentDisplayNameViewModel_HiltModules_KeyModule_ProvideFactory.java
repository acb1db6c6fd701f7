/*
 * Exposes KeyModule.provide() as a Dagger Factory of String, so the display-name view-model key
 * can join the string set. The class keeps no state, so create() always hands out the same
 * holder-built instance.
 */
package com.ixdetra.authentication.displayname;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentDisplayNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentDisplayNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes the @Provides result through checkNotNullFromProvides, which throws on null; the
    // wrapped method returns a literal, so it never throws here.
    return Preconditions.checkNotNullFromProvides(CommentDisplayNameViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommentDisplayNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentDisplayNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

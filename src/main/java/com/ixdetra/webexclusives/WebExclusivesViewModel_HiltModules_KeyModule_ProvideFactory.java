/*
 * Supplies the WebExclusivesViewModel key string from KeyModule.provide() through a stateless
 * factory. create() returns one shared instance that is built lazily, and provide() throws if the
 * module returns null.
 */
package com.ixdetra.webexclusives;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebExclusivesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebExclusivesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebExclusivesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WebExclusivesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebExclusivesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

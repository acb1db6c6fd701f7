/*
 * Provides the AllFiltersViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. create returns one shared, stateless instance.
 */
package com.ixdetra.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllFiltersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllFiltersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AllFiltersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AllFiltersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllFiltersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

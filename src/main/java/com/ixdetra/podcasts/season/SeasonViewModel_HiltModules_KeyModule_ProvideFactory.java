/*
 * Turns SeasonViewModel_HiltModules.KeyModule.provide into a Dagger factory. get and provide
 * return the key string only after a null check, and create hands out one lazily created shared
 * instance from its holder class.
 */
package com.ixdetra.podcasts.season;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SeasonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SeasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the MenuDetailsViewModel key string as a Dagger factory. get and the static provide both
 * return KeyModule.provide after Preconditions checks it is not null.
 */
package com.ixdetra.menu.menuDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MenuDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The lazy holder class is loaded once on first access, so each call shares one instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MenuDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MenuDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule.provide() as a Dagger String factory; get() and the static provide() both return
 * that key after a null check that throws on null.
 */
package com.ixdetra.quotes.single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleQuoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SingleQuoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SingleQuoteViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final SingleQuoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleQuoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

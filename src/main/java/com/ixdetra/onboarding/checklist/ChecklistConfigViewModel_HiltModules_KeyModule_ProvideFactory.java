/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. get() and the static provide() both
 * return the view model's class-name key, and checkNotNullFromProvides rejects a null. create()
 * returns one shared instance.
 */
package com.ixdetra.onboarding.checklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChecklistConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChecklistConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChecklistConfigViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs this holder's initializer on first access to INSTANCE, so the single instance
   * needs no explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChecklistConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChecklistConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

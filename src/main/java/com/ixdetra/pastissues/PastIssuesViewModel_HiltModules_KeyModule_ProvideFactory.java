/*
 * Wraps KeyModule.provide() as a Dagger Factory of String for the past-issues view model key.
 * get() and the static provide() both apply checkNotNullFromProvides. create() returns a single
 * shared instance.
 */
package com.ixdetra.pastissues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastIssuesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PastIssuesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PastIssuesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, the first time this holder class is touched.
   */
  private static final class InstanceHolder {
    private static final PastIssuesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PastIssuesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

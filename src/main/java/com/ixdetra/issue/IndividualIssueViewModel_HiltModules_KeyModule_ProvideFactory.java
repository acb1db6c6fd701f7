/*
 * Supplies the IndividualIssueViewModel key string to Dagger. Both get and the static provide
 * delegate to KeyModule.provide, and Preconditions rejects a null result.
 */
package com.ixdetra.issue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndividualIssueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IndividualIssueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder once, on first access, so every create call returns the same
    // instance, which holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IndividualIssueViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IndividualIssueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndividualIssueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

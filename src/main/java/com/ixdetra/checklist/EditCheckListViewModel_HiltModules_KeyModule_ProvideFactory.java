/*
 * Exposes the EditCheckListViewModel key string as a Dagger Factory, delegating to
 * KeyModule.provide. A stateless singleton is returned by create.
 */
package com.ixdetra.checklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditCheckListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditCheckListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the module ever returns null instead of a key.
    return Preconditions.checkNotNullFromProvides(EditCheckListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditCheckListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditCheckListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

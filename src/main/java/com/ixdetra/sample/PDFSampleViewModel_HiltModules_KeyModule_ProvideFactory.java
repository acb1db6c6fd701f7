/*
 * Wraps KeyModule.provide() as a Dagger String factory; get() and the static provide() both return
 * that key after a null check that throws on null.
 */
package com.ixdetra.sample;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PDFSampleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PDFSampleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PDFSampleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final PDFSampleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PDFSampleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Provides an EmailValidator from AppModule.INSTANCE with no inputs, so every create() call
 * returns the single holder-created factory.
 */
package com.ixdetra.app.di;

import com.belririx.core.utils.EmailValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEmailValidatorFactory implements Factory<EmailValidator> {
  @Override
  public EmailValidator get() {
    return provideEmailValidator();
  }

  public static AppModule_ProvideEmailValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This is static, so callers can obtain the validator without any factory. The result is
   * null-checked.
   */
  public static EmailValidator provideEmailValidator() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEmailValidator());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideEmailValidatorFactory INSTANCE = new AppModule_ProvideEmailValidatorFactory();
  }
}

/*
 * Creates a BiometricLoginManager from a Context. get() resolves the Context Provider and passes
 * the Context to provideBiometricLoginManager, which delegates to AppModule.INSTANCE.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.ixdetra.authentication.utils.password.BiometricLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBiometricLoginManagerFactory implements Factory<BiometricLoginManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBiometricLoginManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricLoginManager get() {
    return provideBiometricLoginManager(contextProvider.get());
  }

  public static AppModule_ProvideBiometricLoginManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideBiometricLoginManagerFactory(contextProvider);
  }

  public static BiometricLoginManager provideBiometricLoginManager(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so
    // null never reaches the consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBiometricLoginManager(context));
  }
}

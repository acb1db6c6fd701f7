/*
 * Builds an AppAutofillManager from a Context. get() pulls the Context from the injected Provider
 * and hands it to the static provide method, which calls AppModule.INSTANCE and rejects a null
 * result.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.ixdetra.authentication.utils.password.AppAutofillManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppAutofillManagerFactory implements Factory<AppAutofillManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppAutofillManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppAutofillManager get() {
    // Each get() asks the provider again and calls the module again, because nothing is cached in
    // this factory.
    return provideAppAutofillManager(contextProvider.get());
  }

  public static AppModule_ProvideAppAutofillManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppAutofillManagerFactory(contextProvider);
  }

  public static AppAutofillManager provideAppAutofillManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppAutofillManager(context));
  }
}

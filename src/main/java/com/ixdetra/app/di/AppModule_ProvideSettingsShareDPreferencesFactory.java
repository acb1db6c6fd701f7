/*
 * Supplies SettingsSharedPreferences from a Context. get() resolves contextProvider, and
 * provideSettingsShareDPreferences passes the Context to AppModule.INSTANCE, rejecting a null
 * result.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.sharedpreferences.SettingsSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSettingsShareDPreferencesFactory implements Factory<SettingsSharedPreferences> {
  /**
   * The Context arrives through a Provider, so the binding, not this class, decides which Context
   * is used.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSettingsShareDPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsSharedPreferences get() {
    return provideSettingsShareDPreferences(contextProvider.get());
  }

  public static AppModule_ProvideSettingsShareDPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSettingsShareDPreferencesFactory(contextProvider);
  }

  public static SettingsSharedPreferences provideSettingsShareDPreferences(Context context) {
    // Returns the module's object as-is when it is non-null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsShareDPreferences(context));
  }
}

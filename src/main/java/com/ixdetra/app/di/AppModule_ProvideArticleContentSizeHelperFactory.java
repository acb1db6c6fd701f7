/*
 * Yields an AppSizeHelper built from SettingsSharedPreferences. get() resolves the preferences
 * from their Provider, then provideArticleContentSizeHelper forwards them to AppModule.INSTANCE
 * and null-checks the result. The static method can also be called directly with a ready
 * preferences object, skipping the provider.
 */
package com.ixdetra.app.di;

import com.belririx.core.sharedpreferences.SettingsSharedPreferences;
import com.belririx.core.utils.AppSizeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideArticleContentSizeHelperFactory implements Factory<AppSizeHelper> {
  /**
   * This is held as a Provider rather than an instance, so the preferences are resolved only when
   * get() runs, and again on each run.
   */
  private final Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider;

  public AppModule_ProvideArticleContentSizeHelperFactory(
      Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider) {
    this.settingsSharedPreferencesProvider = settingsSharedPreferencesProvider;
  }

  @Override
  public AppSizeHelper get() {
    return provideArticleContentSizeHelper(settingsSharedPreferencesProvider.get());
  }

  public static AppModule_ProvideArticleContentSizeHelperFactory create(
      Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider) {
    return new AppModule_ProvideArticleContentSizeHelperFactory(settingsSharedPreferencesProvider);
  }

  public static AppSizeHelper provideArticleContentSizeHelper(
      SettingsSharedPreferences settingsSharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideArticleContentSizeHelper(settingsSharedPreferences));
  }
}

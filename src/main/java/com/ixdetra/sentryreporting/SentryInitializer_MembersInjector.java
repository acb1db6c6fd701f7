/*
 * Fills the appConfiguration field of an existing SentryInitializer: injectMembers pulls a value
 * from the provider and hands it to injectAppConfiguration, which assigns the field directly.
 */
package com.ixdetra.sentryreporting;

import com.belririx.core.config.AppConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SentryInitializer_MembersInjector implements MembersInjector<SentryInitializer> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public SentryInitializer_MembersInjector(
      Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<SentryInitializer> create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new SentryInitializer_MembersInjector(appConfigurationProvider);
  }

  @Override
  public void injectMembers(SentryInitializer instance) {
    // The provider is queried on every call, so injecting the same instance twice overwrites the
    // field with whatever the provider returns at that time.
    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  public static void injectAppConfiguration(SentryInitializer instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}

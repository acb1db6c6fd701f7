/*
 * Builds a QuotesViewModel for Dagger from a repository provider and a configuration provider. The
 * constructor only stores the providers, and get() pulls one value from each and hands them to
 * newInstance, which runs the constructor. Code that already holds both values can call
 * newInstance directly.
 */
package com.ixdetra.quotes.list;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.DailyQuoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotesViewModel_Factory implements Factory<QuotesViewModel> {
  private final Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public QuotesViewModel_Factory(Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.dailyQuoteRepositoryProvider = dailyQuoteRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public QuotesViewModel get() {
    // Both providers are asked again on every call, so whether the repository and configuration
    // are shared between view models depends on how those providers are scoped.
    return newInstance(dailyQuoteRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static QuotesViewModel_Factory create(
      Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new QuotesViewModel_Factory(dailyQuoteRepositoryProvider, appConfigurationProvider);
  }

  public static QuotesViewModel newInstance(DailyQuoteRepository dailyQuoteRepository,
      AppConfiguration appConfiguration) {
    return new QuotesViewModel(dailyQuoteRepository, appConfiguration);
  }
}

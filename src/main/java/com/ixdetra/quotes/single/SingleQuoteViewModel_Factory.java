/*
 * Builds a SingleQuoteViewModel for Dagger from three providers: a SavedStateHandle, the quote
 * repository and the app configuration. The constructor only stores the providers, and each get()
 * call pulls a value from every one and passes them to newInstance, which runs the constructor.
 * Code that already holds the three values can call newInstance directly.
 */
package com.ixdetra.quotes.single;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.DailyQuoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleQuoteViewModel_Factory implements Factory<SingleQuoteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public SingleQuoteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dailyQuoteRepositoryProvider = dailyQuoteRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SingleQuoteViewModel get() {
    // The providers are queried in constructor order and again on every call, so the scoping of
    // each provider decides whether its instance is shared.
    return newInstance(savedStateHandleProvider.get(), dailyQuoteRepositoryProvider.get(), appConfigurationProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static SingleQuoteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new SingleQuoteViewModel_Factory(savedStateHandleProvider, dailyQuoteRepositoryProvider, appConfigurationProvider);
  }

  public static SingleQuoteViewModel newInstance(SavedStateHandle savedStateHandle,
      DailyQuoteRepository dailyQuoteRepository, AppConfiguration appConfiguration) {
    return new SingleQuoteViewModel(savedStateHandle, dailyQuoteRepository, appConfiguration);
  }
}

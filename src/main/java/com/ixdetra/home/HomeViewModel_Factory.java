/*
 * Builds HomeViewModel instances for Dagger from eight providers, one for each constructor
 * dependency. The constructor and the static create method only store the providers, and nothing
 * is resolved until get() is called. Each get() takes one value from every provider and passes
 * them to newInstance, which calls the HomeViewModel constructor directly. The factory keeps no
 * mutable state, so get() can be called any number of times and returns a new HomeViewModel each
 * time.
 */
package com.ixdetra.home;

import com.belririx.core.config.AppConfiguration;
import com.belririx.core.notifications.NotificationScheduler;
import com.belririx.core.sharedpreferences.GrapevineSharedPreferences;
import com.belririx.data.repository.CheckListRepository;
import com.belririx.data.repository.DailyQuoteRepository;
import com.belririx.data.repository.IssueRepository;
import com.belririx.data.repository.SobrietyCalculatorRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The fields hold providers rather than resolved objects, so each dependency is looked up again
   * at every get() call instead of once at construction.
   */
  private final Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider;

  private final Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider;

  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<CheckListRepository> checkListRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<GrapevineSharedPreferences> grapevineSharedPreferencesProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  /**
   * Stores each provider as given, without null checks; a null provider only shows up when get()
   * dereferences it and throws a NullPointerException.
   */
  public HomeViewModel_Factory(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GrapevineSharedPreferences> grapevineSharedPreferencesProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.sobrietyCalculatorRepositoryProvider = sobrietyCalculatorRepositoryProvider;
    this.dailyQuoteRepositoryProvider = dailyQuoteRepositoryProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.checkListRepositoryProvider = checkListRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.grapevineSharedPreferencesProvider = grapevineSharedPreferencesProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are asked in the same order as the constructor parameters, because Java evaluates
    // arguments left to right. Whether two HomeViewModel instances share a repository depends on
    // how each provider is scoped, not on this method.
    return newInstance(sobrietyCalculatorRepositoryProvider.get(), dailyQuoteRepositoryProvider.get(), issueRepositoryProvider.get(), checkListRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get(), grapevineSharedPreferencesProvider.get(), notificationSchedulerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, with the providers in the same
   * order.
   */
  public static HomeViewModel_Factory create(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<DailyQuoteRepository> dailyQuoteRepositoryProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<GrapevineSharedPreferences> grapevineSharedPreferencesProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    return new HomeViewModel_Factory(sobrietyCalculatorRepositoryProvider, dailyQuoteRepositoryProvider, issueRepositoryProvider, checkListRepositoryProvider, authRepositoryProvider, appConfigurationProvider, grapevineSharedPreferencesProvider, notificationSchedulerProvider);
  }

  /**
   * Builds a HomeViewModel from dependencies that are already resolved, with no providers
   * involved. The argument order must match the HomeViewModel constructor, because the values are
   * passed through by position.
   */
  public static HomeViewModel newInstance(
      SobrietyCalculatorRepository sobrietyCalculatorRepository,
      DailyQuoteRepository dailyQuoteRepository, IssueRepository issueRepository,
      CheckListRepository checkListRepository, AuthRepository authRepository,
      AppConfiguration appConfiguration, GrapevineSharedPreferences grapevineSharedPreferences,
      NotificationScheduler notificationScheduler) {
    return new HomeViewModel(sobrietyCalculatorRepository, dailyQuoteRepository, issueRepository, checkListRepository, authRepository, appConfiguration, grapevineSharedPreferences, notificationScheduler);
  }
}

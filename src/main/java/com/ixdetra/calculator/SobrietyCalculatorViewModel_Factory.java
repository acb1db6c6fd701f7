/*
 * Builds SobrietyCalculatorViewModel instances from a repository and a notification scheduler,
 * both supplied by providers. The constructor or create stores the two providers once. Each get
 * call then pulls a value from both and passes them to newInstance, which is the one place that
 * calls the ViewModel constructor.
 */
package com.ixdetra.calculator;

import com.belririx.core.notifications.NotificationScheduler;
import com.belririx.data.repository.SobrietyCalculatorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SobrietyCalculatorViewModel_Factory implements Factory<SobrietyCalculatorViewModel> {
  private final Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  public SobrietyCalculatorViewModel_Factory(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.sobrietyCalculatorRepositoryProvider = sobrietyCalculatorRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public SobrietyCalculatorViewModel get() {
    // Both providers are queried on every call, so whether two ViewModels share a repository or
    // scheduler depends on how those providers are bound, not on this class.
    return newInstance(sobrietyCalculatorRepositoryProvider.get(), notificationSchedulerProvider.get());
  }

  public static SobrietyCalculatorViewModel_Factory create(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    return new SobrietyCalculatorViewModel_Factory(sobrietyCalculatorRepositoryProvider, notificationSchedulerProvider);
  }

  public static SobrietyCalculatorViewModel newInstance(
      SobrietyCalculatorRepository sobrietyCalculatorRepository,
      NotificationScheduler notificationScheduler) {
    return new SobrietyCalculatorViewModel(sobrietyCalculatorRepository, notificationScheduler);
  }
}

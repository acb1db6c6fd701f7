/*
 * Builds SobrietyOnboardingViewModel objects for Dagger from two Providers: one for
 * SobrietyCalculatorRepository and one for NotificationScheduler. get() resolves both and hands
 * them to newInstance, which calls the constructor with the repository first and the scheduler
 * second. create() wraps a pair of Providers in a new factory.
 */
package com.ixdetra.onboarding.sobriety;

import com.belririx.core.notifications.NotificationScheduler;
import com.belririx.data.repository.SobrietyCalculatorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SobrietyOnboardingViewModel_Factory implements Factory<SobrietyOnboardingViewModel> {
  private final Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  public SobrietyOnboardingViewModel_Factory(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.sobrietyCalculatorRepositoryProvider = sobrietyCalculatorRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  @Override
  public SobrietyOnboardingViewModel get() {
    // Both Providers are asked on every call, so each get() returns a fresh view model. Whether
    // the repository or scheduler behind it is shared depends on how each Provider is scoped.
    return newInstance(sobrietyCalculatorRepositoryProvider.get(), notificationSchedulerProvider.get());
  }

  public static SobrietyOnboardingViewModel_Factory create(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    return new SobrietyOnboardingViewModel_Factory(sobrietyCalculatorRepositoryProvider, notificationSchedulerProvider);
  }

  /**
   * Because this method is static, code that already holds both dependencies can build the view
   * model without any Provider.
   */
  public static SobrietyOnboardingViewModel newInstance(
      SobrietyCalculatorRepository sobrietyCalculatorRepository,
      NotificationScheduler notificationScheduler) {
    return new SobrietyOnboardingViewModel(sobrietyCalculatorRepository, notificationScheduler);
  }
}

/*
 * Assembles a LocalNotificationManager from four dependencies: a Context, a
 * CoroutineScopeProvider, an AuthRepository and a SobrietyCalculatorRepository. get() resolves
 * each from its Provider and passes them to provideLocalNotificationManager, which forwards them
 * to AppModule.INSTANCE and null-checks the result. The same static method can be called directly
 * with ready instances, skipping the providers. Nothing is cached, so every get() resolves all
 * four providers again and calls the module again.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.belririx.core.coroutines.CoroutineScopeProvider;
import com.belririx.core.notifications.LocalNotificationManager;
import com.belririx.data.repository.SobrietyCalculatorRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalNotificationManagerFactory implements Factory<LocalNotificationManager> {
  private final Provider<Context> contextProvider;

  /**
   * This Provider wraps the CoroutineScopeProvider, and get() unwraps it before the module call.
   */
  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider;

  public AppModule_ProvideLocalNotificationManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sobrietyCalculatorRepositoryProvider = sobrietyCalculatorRepositoryProvider;
  }

  @Override
  public LocalNotificationManager get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // scope, auth, sobriety. If one provider throws, the later ones are never asked.
    return provideLocalNotificationManager(contextProvider.get(), coroutineScopeProvider.get(), authRepositoryProvider.get(), sobrietyCalculatorRepositoryProvider.get());
  }

  public static AppModule_ProvideLocalNotificationManagerFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider) {
    return new AppModule_ProvideLocalNotificationManagerFactory(contextProvider, coroutineScopeProvider, authRepositoryProvider, sobrietyCalculatorRepositoryProvider);
  }

  public static LocalNotificationManager provideLocalNotificationManager(Context context,
      CoroutineScopeProvider coroutineScopeProvider, AuthRepository authRepository,
      SobrietyCalculatorRepository sobrietyCalculatorRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalNotificationManager(context, coroutineScopeProvider, authRepository, sobrietyCalculatorRepository));
  }
}

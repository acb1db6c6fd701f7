/*
 * Builds MyAccountViewModel objects for Dagger/Hilt injection from four providers: authentication,
 * billing client, app size helper and app configuration. None of the providers is resolved until
 * get() runs. get() reads each one and hands the values to newInstance, which calls the
 * constructor. create() is the static entry point that wraps the providers without resolving them.
 */
package com.ixdetra.authentication.account;

import com.ixdetra.billing.IxdeTraBillingClient;
import com.belririx.core.config.AppConfiguration;
import com.belririx.core.utils.AppSizeHelper;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider;

  private final Provider<AppSizeHelper> appSizeHelperProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public MyAccountViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider,
      Provider<AppSizeHelper> appSizeHelperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.ixdeTraBillingClientProvider = ixdeTraBillingClientProvider;
    this.appSizeHelperProvider = appSizeHelperProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Reads the providers in constructor-parameter order. Each call creates a new
    // MyAccountViewModel. If a provider throws, for example while setting up the billing client,
    // no view model is built.
    return newInstance(authRepositoryProvider.get(), ixdeTraBillingClientProvider.get(), appSizeHelperProvider.get(), appConfigurationProvider.get());
  }

  /**
   * Only stores the four providers and calls none of them, so no repository or billing client
   * exists until get() runs.
   */
  public static MyAccountViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider,
      Provider<AppSizeHelper> appSizeHelperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new MyAccountViewModel_Factory(authRepositoryProvider, ixdeTraBillingClientProvider, appSizeHelperProvider, appConfigurationProvider);
  }

  /**
   * Builds the view model straight from values the caller already has, with no providers involved.
   */
  public static MyAccountViewModel newInstance(AuthRepository authRepository,
      IxdeTraBillingClient ixdeTraBillingClient, AppSizeHelper appSizeHelper,
      AppConfiguration appConfiguration) {
    return new MyAccountViewModel(authRepository, ixdeTraBillingClient, appSizeHelper, appConfiguration);
  }
}

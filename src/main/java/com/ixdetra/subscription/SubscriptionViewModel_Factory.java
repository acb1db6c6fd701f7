/*
 * Builds SubscriptionViewModel instances for Dagger from six providers: a billing client, a
 * subscription repository, app configuration, an auth repository, an email validator and an error
 * reporting service. The constructor and create only keep the providers. get() asks every provider
 * for one value and forwards all six values to newInstance, which calls the view model
 * constructor. The parameter order must match that constructor across the constructor, create, get
 * and newInstance.
 */
package com.ixdetra.subscription;

import com.ixdetra.billing.IxdeTraBillingClient;
import com.ixdetra.sentryreporting.ErrorReportingService;
import com.belririx.core.config.AppConfiguration;
import com.belririx.core.utils.EmailValidator;
import com.belririx.data.repository.authentication.AuthRepository;
import com.belririx.data.repository.subscription.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  /**
   * The providers are held, not called, so constructing this factory builds none of the six
   * dependencies until get() runs.
   */
  private final Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public SubscriptionViewModel_Factory(
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.ixdeTraBillingClientProvider = ixdeTraBillingClientProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in this order: billing
    // client, subscription repository, configuration, auth repository, email validator, error
    // reporting. Each call constructs a new SubscriptionViewModel.
    return newInstance(ixdeTraBillingClientProvider.get(), subscriptionRepositoryProvider.get(), appConfigurationProvider.get(), authRepositoryProvider.get(), emailValidatorProvider.get(), errorReportingServiceProvider.get());
  }

  /**
   * The static entry point that wires six providers into a factory, with arguments in the same
   * order as the constructor.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    return new SubscriptionViewModel_Factory(ixdeTraBillingClientProvider, subscriptionRepositoryProvider, appConfigurationProvider, authRepositoryProvider, emailValidatorProvider, errorReportingServiceProvider);
  }

  /**
   * This path bypasses the providers, for callers that already have all six dependencies. The
   * arguments go straight into the constructor in the order listed.
   */
  public static SubscriptionViewModel newInstance(
      IxdeTraBillingClient ixdeTraBillingClient,
      SubscriptionRepository subscriptionRepository, AppConfiguration appConfiguration,
      AuthRepository authRepository, EmailValidator emailValidator,
      ErrorReportingService errorReportingService) {
    return new SubscriptionViewModel(ixdeTraBillingClient, subscriptionRepository, appConfiguration, authRepository, emailValidator, errorReportingService);
  }
}

/*
 * Builds IndividualIssueViewModel instances for Dagger from six providers: saved state, the issue,
 * article and auth repositories, app configuration and the billing client. The constructor and the
 * static create only store the providers, and nothing is resolved at that point. Each get call
 * pulls one value from every provider and hands them to newInstance, which calls the view model
 * constructor directly. Callers that already hold the dependencies can call newInstance themselves
 * and skip the providers.
 */
package com.ixdetra.issue;

import androidx.lifecycle.SavedStateHandle;

import com.ixdetra.billing.IxdeTraBillingClient;
import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.IssueRepository;
import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndividualIssueViewModel_Factory implements Factory<IndividualIssueViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IssueRepository> issueRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider;

  public IndividualIssueViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.ixdeTraBillingClientProvider = ixdeTraBillingClientProvider;
  }

  @Override
  public IndividualIssueViewModel get() {
    // The providers are queried on every call, not once at construction, so each view model gets
    // whatever the providers return at that moment. Whether two view models share a repository or
    // billing client depends on how those providers are scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), issueRepositoryProvider.get(), articleRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get(), ixdeTraBillingClientProvider.get());
  }

  /**
   * Does the same as the constructor: it keeps the six providers and calls none of them.
   */
  public static IndividualIssueViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IxdeTraBillingClient> ixdeTraBillingClientProvider) {
    return new IndividualIssueViewModel_Factory(savedStateHandleProvider, issueRepositoryProvider, articleRepositoryProvider, authRepositoryProvider, appConfigurationProvider, ixdeTraBillingClientProvider);
  }

  /**
   * Passes the resolved dependencies through unchanged and in the same order, with no null checks
   * of its own.
   */
  public static IndividualIssueViewModel newInstance(SavedStateHandle savedStateHandle,
      IssueRepository issueRepository, ArticleRepository articleRepository,
      AuthRepository authRepository, AppConfiguration appConfiguration,
      IxdeTraBillingClient ixdeTraBillingClient) {
    return new IndividualIssueViewModel(savedStateHandle, issueRepository, articleRepository, authRepository, appConfiguration, ixdeTraBillingClient);
  }
}

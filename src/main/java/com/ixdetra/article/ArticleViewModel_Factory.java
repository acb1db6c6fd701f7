/*
 * Builds ArticleViewModel objects for Dagger/Hilt injection. It holds one Provider per constructor
 * dependency and resolves all seven only when get() runs. create() wraps the providers in a
 * factory, get() pulls a value from each provider, and newInstance passes those values to the
 * ArticleViewModel constructor. The factory has no state beyond its final provider fields, so
 * whether two view models share a dependency depends on how that dependency's provider is scoped.
 */
package com.ixdetra.article;

import androidx.lifecycle.SavedStateHandle;

import com.example.analytics.IxdeTraAnalytics;
import com.belririx.core.config.AppConfiguration;
import com.belririx.core.utils.AppSizeHelper;
import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.data.repository.article.FreeArticleRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  /**
   * The providers are stored unresolved, so building the factory creates none of the dependencies;
   * each one is fetched again on every get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppSizeHelper> appSizeHelperProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<FreeArticleRepository> freeArticleRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<IxdeTraAnalytics> analyticsProvider;

  public ArticleViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppSizeHelper> appSizeHelperProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FreeArticleRepository> freeArticleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IxdeTraAnalytics> analyticsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appSizeHelperProvider = appSizeHelperProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.freeArticleRepositoryProvider = freeArticleRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ArticleViewModel get() {
    // The providers are called in constructor-parameter order. If any of them throws, the view
    // model is never constructed. Each call reaches new in newInstance, so calling get() twice
    // gives two separate ArticleViewModel objects.
    return newInstance(savedStateHandleProvider.get(), appSizeHelperProvider.get(), articleRepositoryProvider.get(), freeArticleRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get(), analyticsProvider.get());
  }

  /**
   * Only stores the seven providers and calls none of them, so it is cheap to call before the
   * dependency graph is fully usable.
   */
  public static ArticleViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppSizeHelper> appSizeHelperProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FreeArticleRepository> freeArticleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<IxdeTraAnalytics> analyticsProvider) {
    return new ArticleViewModel_Factory(savedStateHandleProvider, appSizeHelperProvider, articleRepositoryProvider, freeArticleRepositoryProvider, authRepositoryProvider, appConfigurationProvider, analyticsProvider);
  }

  /**
   * Takes values that are already resolved and skips the providers entirely. The argument order
   * mirrors the ArticleViewModel constructor exactly.
   */
  public static ArticleViewModel newInstance(SavedStateHandle savedStateHandle,
      AppSizeHelper appSizeHelper, ArticleRepository articleRepository,
      FreeArticleRepository freeArticleRepository, AuthRepository authRepository,
      AppConfiguration appConfiguration, IxdeTraAnalytics analytics) {
    return new ArticleViewModel(savedStateHandle, appSizeHelper, articleRepository, freeArticleRepository, authRepository, appConfiguration, analytics);
  }
}

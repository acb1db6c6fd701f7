/*
 * Builds WebExclusivesViewModel from an article repository, an auth repository and the app
 * configuration. The constructor and create() only store the three providers. Each get() call
 * resolves all three providers and passes the values to newInstance, which invokes the view model
 * constructor. Nothing is cached, so every get() yields a new view model, and any sharing depends
 * on the scope the caller applies.
 */
package com.ixdetra.webexclusives;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebExclusivesViewModel_Factory implements Factory<WebExclusivesViewModel> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public WebExclusivesViewModel_Factory(Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public WebExclusivesViewModel get() {
    // The providers are resolved in constructor-argument order: articles, then auth, then
    // configuration.
    return newInstance(articleRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static WebExclusivesViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new WebExclusivesViewModel_Factory(articleRepositoryProvider, authRepositoryProvider, appConfigurationProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the view model directly.
   */
  public static WebExclusivesViewModel newInstance(ArticleRepository articleRepository,
      AuthRepository authRepository, AppConfiguration appConfiguration) {
    return new WebExclusivesViewModel(articleRepository, authRepository, appConfiguration);
  }
}

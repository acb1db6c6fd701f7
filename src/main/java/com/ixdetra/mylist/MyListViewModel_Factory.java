/*
 * Creates MyListViewModel instances from providers of the article repository, the auth repository
 * and app configuration. The constructor and create just keep the three providers. get resolves
 * them at call time and passes them to newInstance, which invokes the view model constructor
 * directly.
 */
package com.ixdetra.mylist;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListViewModel_Factory implements Factory<MyListViewModel> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public MyListViewModel_Factory(Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public MyListViewModel get() {
    // Each call asks all three providers again. Whether view models share a repository is decided
    // by the providers' scoping.
    return newInstance(articleRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static MyListViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Same effect as the constructor, and no provider is called yet.
    return new MyListViewModel_Factory(articleRepositoryProvider, authRepositoryProvider, appConfigurationProvider);
  }

  public static MyListViewModel newInstance(ArticleRepository articleRepository,
      AuthRepository authRepository, AppConfiguration appConfiguration) {
    // Forwards its arguments unchanged, with no null checks.
    return new MyListViewModel(articleRepository, authRepository, appConfiguration);
  }
}

/*
 * Creates AllFiltersViewModel instances from an article repository. The provider is stored once.
 * get resolves it and passes the result to newInstance, which builds a new ViewModel on every
 * call.
 */
package com.ixdetra.filter;

import com.belririx.data.repository.article.ArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFiltersViewModel_Factory implements Factory<AllFiltersViewModel> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  public AllFiltersViewModel_Factory(Provider<ArticleRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public AllFiltersViewModel get() {
    // Calls the provider each time, so repository sharing depends on its binding.
    return newInstance(articleRepositoryProvider.get());
  }

  public static AllFiltersViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new AllFiltersViewModel_Factory(articleRepositoryProvider);
  }

  public static AllFiltersViewModel newInstance(ArticleRepository articleRepository) {
    return new AllFiltersViewModel(articleRepository);
  }
}

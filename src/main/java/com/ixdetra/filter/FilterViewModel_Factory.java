/*
 * Creates FilterViewModel instances from a SavedStateHandle, an article repository and a filter
 * repository. The constructor or create keeps one provider for each. get resolves all three and
 * passes them to newInstance, the only place that calls the ViewModel constructor.
 */
package com.ixdetra.filter;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.data.repository.filter.FilterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  public FilterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    // Providers are queried on every call in the constructor's argument order, and each call
    // yields a new ViewModel. The three types differ, so a misordered argument would not compile.
    return newInstance(savedStateHandleProvider.get(), articleRepositoryProvider.get(), filterRepositoryProvider.get());
  }

  public static FilterViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FilterRepository> filterRepositoryProvider) {
    return new FilterViewModel_Factory(savedStateHandleProvider, articleRepositoryProvider, filterRepositoryProvider);
  }

  /**
   * Static entry point for callers that already have the three dependencies and need no providers.
   */
  public static FilterViewModel newInstance(SavedStateHandle savedStateHandle,
      ArticleRepository articleRepository, FilterRepository filterRepository) {
    return new FilterViewModel(savedStateHandle, articleRepository, filterRepository);
  }
}

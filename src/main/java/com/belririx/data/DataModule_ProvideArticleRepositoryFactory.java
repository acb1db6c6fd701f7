/*
 * Wires an ArticleRepository for Dagger from five inputs: remote and local article sources, app
 * configuration, the filters cache and network shared preferences. create() and the constructor
 * only store the five providers, and nothing is resolved until get() pulls one value from each and
 * passes them to provideArticleRepository. That static method delegates to DataModule.INSTANCE and
 * rejects a null result, so code that already holds the five values can call it directly.
 */
package com.belririx.data;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.article.ArticleFiltersCache;
import com.belririx.data.repository.article.ArticleRepository;
import com.belririx.networking.datasource.ArticleRemoteDataSource;
import com.belririx.networking.sharedprefs.NetworkSharedPreferences;
import com.belririx.persistence.datasource.ArticleLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  /**
   * Providers rather than values are kept so that each dependency is fetched lazily on every get()
   * call.
   */
  private final Provider<ArticleRemoteDataSource> articleRemoteDataSourceProvider;

  private final Provider<ArticleLocalDataSource> articleLocalDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ArticleFiltersCache> articleFiltersCacheProvider;

  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  public DataModule_ProvideArticleRepositoryFactory(
      Provider<ArticleRemoteDataSource> articleRemoteDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ArticleFiltersCache> articleFiltersCacheProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    this.articleRemoteDataSourceProvider = articleRemoteDataSourceProvider;
    this.articleLocalDataSourceProvider = articleLocalDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.articleFiltersCacheProvider = articleFiltersCacheProvider;
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
  }

  @Override
  public ArticleRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in the order remote,
    // local, configuration, filters cache, preferences. Each call makes a fresh request to every
    // provider.
    return provideArticleRepository(articleRemoteDataSourceProvider.get(), articleLocalDataSourceProvider.get(), appConfigurationProvider.get(), articleFiltersCacheProvider.get(), networkSharedPreferencesProvider.get());
  }

  public static DataModule_ProvideArticleRepositoryFactory create(
      Provider<ArticleRemoteDataSource> articleRemoteDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ArticleFiltersCache> articleFiltersCacheProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider) {
    return new DataModule_ProvideArticleRepositoryFactory(articleRemoteDataSourceProvider, articleLocalDataSourceProvider, appConfigurationProvider, articleFiltersCacheProvider, networkSharedPreferencesProvider);
  }

  public static ArticleRepository provideArticleRepository(
      ArticleRemoteDataSource articleRemoteDataSource, ArticleLocalDataSource articleLocalDataSource,
      AppConfiguration appConfiguration, ArticleFiltersCache articleFiltersCache,
      NetworkSharedPreferences networkSharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideArticleRepository(articleRemoteDataSource, articleLocalDataSource, appConfiguration, articleFiltersCache, networkSharedPreferences));
  }
}

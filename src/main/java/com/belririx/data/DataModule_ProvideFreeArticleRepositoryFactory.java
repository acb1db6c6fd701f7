/*
 * Supplies FreeArticleRepository to Dagger from a TreelineRemoteDataSource and the app
 * configuration, not from the article remote and local sources used by ArticleRepository. The two
 * providers are resolved only in get() and passed to provideFreeArticleRepository, which delegates
 * to DataModule.INSTANCE and rejects null.
 */
package com.belririx.data;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.article.FreeArticleRepository;
import com.belririx.networking.datasource.TreelineRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFreeArticleRepositoryFactory implements Factory<FreeArticleRepository> {
  private final Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public DataModule_ProvideFreeArticleRepositoryFactory(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.treelineRemoteDataSourceProvider = treelineRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FreeArticleRepository get() {
    // The remote source is fetched first, then the configuration, and each get() makes a new
    // module call.
    return provideFreeArticleRepository(treelineRemoteDataSourceProvider.get(), appConfigurationProvider.get());
  }

  public static DataModule_ProvideFreeArticleRepositoryFactory create(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new DataModule_ProvideFreeArticleRepositoryFactory(treelineRemoteDataSourceProvider, appConfigurationProvider);
  }

  public static FreeArticleRepository provideFreeArticleRepository(
      TreelineRemoteDataSource treelineRemoteDataSource, AppConfiguration appConfiguration) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFreeArticleRepository(treelineRemoteDataSource, appConfiguration));
  }
}

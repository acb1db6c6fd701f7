/*
 * Builds DefaultFreeArticleRepository from the TreelineRemoteDataSource and the AppConfiguration.
 * get resolves both providers, remote source first, and hands them to newInstance, which invokes
 * the constructor with them in the same order.
 */
package com.belririx.data.repository.article;

import com.belririx.core.config.AppConfiguration;
import com.belririx.networking.datasource.TreelineRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFreeArticleRepository_Factory implements Factory<DefaultFreeArticleRepository> {
  private final Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public DefaultFreeArticleRepository_Factory(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.treelineRemoteDataSourceProvider = treelineRemoteDataSourceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public DefaultFreeArticleRepository get() {
    // Both dependencies are looked up on every call and a new repository is made each time; the
    // factory itself holds only the providers.
    return newInstance(treelineRemoteDataSourceProvider.get(), appConfigurationProvider.get());
  }

  public static DefaultFreeArticleRepository_Factory create(
      Provider<TreelineRemoteDataSource> treelineRemoteDataSourceProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new DefaultFreeArticleRepository_Factory(treelineRemoteDataSourceProvider, appConfigurationProvider);
  }

  public static DefaultFreeArticleRepository newInstance(
      TreelineRemoteDataSource treelineRemoteDataSource, AppConfiguration appConfiguration) {
    // Parameter order must track the constructor; the two types differ, so a mismatch fails to
    // compile.
    return new DefaultFreeArticleRepository(treelineRemoteDataSource, appConfiguration);
  }
}

/*
 * Builds CheckListRepositoryImpl for injection by calling its constructor with a
 * CheckListLocalDataSource. create wraps the data source provider, and get resolves it and
 * forwards to newInstance, which invokes the constructor directly rather than going through
 * DataModule.
 */
package com.belririx.data.repository;

import com.belririx.persistence.datasource.CheckListLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListRepositoryImpl_Factory implements Factory<CheckListRepositoryImpl> {
  private final Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider;

  public CheckListRepositoryImpl_Factory(
      Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider) {
    this.checkListLocalDataSourceProvider = checkListLocalDataSourceProvider;
  }

  @Override
  public CheckListRepositoryImpl get() {
    return newInstance(checkListLocalDataSourceProvider.get());
  }

  public static CheckListRepositoryImpl_Factory create(
      Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider) {
    return new CheckListRepositoryImpl_Factory(checkListLocalDataSourceProvider);
  }

  public static CheckListRepositoryImpl newInstance(
      CheckListLocalDataSource checkListLocalDataSource) {
    // Uses new, so every call returns a distinct repository object; sharing, if any, must come
    // from whatever wraps this factory.
    return new CheckListRepositoryImpl(checkListLocalDataSource);
  }
}

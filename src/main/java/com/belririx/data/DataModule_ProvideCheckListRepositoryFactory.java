/*
 * Produces the CheckListRepository for Dagger. The stored provider is asked for a
 * CheckListLocalDataSource on each get(), and that source is passed to DataModule.INSTANCE, whose
 * result must not be null.
 */
package com.belririx.data;

import com.belririx.data.repository.CheckListRepository;
import com.belririx.persistence.datasource.CheckListLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCheckListRepositoryFactory implements Factory<CheckListRepository> {
  private final Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider;

  public DataModule_ProvideCheckListRepositoryFactory(
      Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider) {
    this.checkListLocalDataSourceProvider = checkListLocalDataSourceProvider;
  }

  @Override
  public CheckListRepository get() {
    // Only a local source is wired in, so get() makes one provider call and one module call per
    // request.
    return provideCheckListRepository(checkListLocalDataSourceProvider.get());
  }

  public static DataModule_ProvideCheckListRepositoryFactory create(
      Provider<CheckListLocalDataSource> checkListLocalDataSourceProvider) {
    return new DataModule_ProvideCheckListRepositoryFactory(checkListLocalDataSourceProvider);
  }

  public static CheckListRepository provideCheckListRepository(
      CheckListLocalDataSource checkListLocalDataSource) {
    // A null result raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCheckListRepository(checkListLocalDataSource));
  }
}

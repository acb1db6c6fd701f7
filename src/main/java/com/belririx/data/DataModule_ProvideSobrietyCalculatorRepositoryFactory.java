/*
 * Supplies a SobrietyCalculatorRepository to the dependency graph from DataModule.INSTANCE. The
 * factory is built through create with a provider of the local data source, and get pulls that
 * data source and hands it to the static provide method.
 */
package com.belririx.data;

import com.belririx.data.repository.SobrietyCalculatorRepository;
import com.belririx.persistence.datasource.SobrietyCalculatorLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSobrietyCalculatorRepositoryFactory implements Factory<SobrietyCalculatorRepository> {
  private final Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider;

  public DataModule_ProvideSobrietyCalculatorRepositoryFactory(
      Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider) {
    this.sobrietyCalculatorLocalDataSourceProvider = sobrietyCalculatorLocalDataSourceProvider;
  }

  @Override
  public SobrietyCalculatorRepository get() {
    // A fresh value is requested from the provider on each call, so any reuse of the data source
    // depends on how that provider is bound.
    return provideSobrietyCalculatorRepository(sobrietyCalculatorLocalDataSourceProvider.get());
  }

  public static DataModule_ProvideSobrietyCalculatorRepositoryFactory create(
      Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider) {
    return new DataModule_ProvideSobrietyCalculatorRepositoryFactory(sobrietyCalculatorLocalDataSourceProvider);
  }

  public static SobrietyCalculatorRepository provideSobrietyCalculatorRepository(
      SobrietyCalculatorLocalDataSource sobrietyCalculatorLocalDataSource) {
    // Throws NullPointerException if the module returns null, so no caller receives a null
    // repository.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSobrietyCalculatorRepository(sobrietyCalculatorLocalDataSource));
  }
}

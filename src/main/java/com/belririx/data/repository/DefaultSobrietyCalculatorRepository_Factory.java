/*
 * Creates DefaultSobrietyCalculatorRepository directly from a SobrietyCalculatorLocalDataSource.
 * It takes the same input as the module-backed SobrietyCalculatorRepository factory but calls the
 * constructor itself; get resolves the provider and defers to newInstance.
 */
package com.belririx.data.repository;

import com.belririx.persistence.datasource.SobrietyCalculatorLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSobrietyCalculatorRepository_Factory implements Factory<DefaultSobrietyCalculatorRepository> {
  private final Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider;

  public DefaultSobrietyCalculatorRepository_Factory(
      Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider) {
    this.sobrietyCalculatorLocalDataSourceProvider = sobrietyCalculatorLocalDataSourceProvider;
  }

  @Override
  public DefaultSobrietyCalculatorRepository get() {
    // The provider is consulted on each get, and each get yields a new repository object because
    // newInstance uses new.
    return newInstance(sobrietyCalculatorLocalDataSourceProvider.get());
  }

  public static DefaultSobrietyCalculatorRepository_Factory create(
      Provider<SobrietyCalculatorLocalDataSource> sobrietyCalculatorLocalDataSourceProvider) {
    return new DefaultSobrietyCalculatorRepository_Factory(sobrietyCalculatorLocalDataSourceProvider);
  }

  public static DefaultSobrietyCalculatorRepository newInstance(
      SobrietyCalculatorLocalDataSource sobrietyCalculatorLocalDataSource) {
    return new DefaultSobrietyCalculatorRepository(sobrietyCalculatorLocalDataSource);
  }
}

/*
 * Builds SobrietyAnniversaryViewModel instances for Dagger from a provider of the calculator
 * repository. create only stores the provider. Each get() call asks it for a repository and passes
 * that to newInstance, which runs the view model constructor.
 */
package com.ixdetra.sobrietyanniversary;

import com.belririx.data.repository.SobrietyCalculatorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SobrietyAnniversaryViewModel_Factory implements Factory<SobrietyAnniversaryViewModel> {
  private final Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider;

  public SobrietyAnniversaryViewModel_Factory(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider) {
    this.sobrietyCalculatorRepositoryProvider = sobrietyCalculatorRepositoryProvider;
  }

  @Override
  public SobrietyAnniversaryViewModel get() {
    // The provider is asked once per call, and a new view model is constructed each time.
    return newInstance(sobrietyCalculatorRepositoryProvider.get());
  }

  public static SobrietyAnniversaryViewModel_Factory create(
      Provider<SobrietyCalculatorRepository> sobrietyCalculatorRepositoryProvider) {
    return new SobrietyAnniversaryViewModel_Factory(sobrietyCalculatorRepositoryProvider);
  }

  public static SobrietyAnniversaryViewModel newInstance(
      SobrietyCalculatorRepository sobrietyCalculatorRepository) {
    // Lets a caller that already holds a repository build the view model without going through a
    // provider.
    return new SobrietyAnniversaryViewModel(sobrietyCalculatorRepository);
  }
}

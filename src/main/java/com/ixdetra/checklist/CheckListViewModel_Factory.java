/*
 * Creates CheckListViewModel instances from a check-list repository and an auth repository. The
 * constructor stores the providers. get resolves both and hands them to newInstance, which callers
 * can also use directly when they already hold the two dependencies.
 */
package com.ixdetra.checklist;

import com.belririx.data.repository.CheckListRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListViewModel_Factory implements Factory<CheckListViewModel> {
  private final Provider<CheckListRepository> checkListRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public CheckListViewModel_Factory(
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.checkListRepositoryProvider = checkListRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CheckListViewModel get() {
    // Providers are resolved in constructor-parameter order on each call, and every call builds a
    // new ViewModel.
    return newInstance(checkListRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static CheckListViewModel_Factory create(
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new CheckListViewModel_Factory(checkListRepositoryProvider, authRepositoryProvider);
  }

  public static CheckListViewModel newInstance(CheckListRepository checkListRepository,
      AuthRepository authRepository) {
    return new CheckListViewModel(checkListRepository, authRepository);
  }
}

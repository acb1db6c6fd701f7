/*
 * Creates EditCheckListViewModel instances from a check-list repository and an auth repository.
 * Providers are captured at construction. get resolves both and forwards them to newInstance, the
 * single point that calls the ViewModel constructor and that can also be used without providers.
 */
package com.ixdetra.checklist;

import com.belririx.data.repository.CheckListRepository;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCheckListViewModel_Factory implements Factory<EditCheckListViewModel> {
  private final Provider<CheckListRepository> checkListRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public EditCheckListViewModel_Factory(
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.checkListRepositoryProvider = checkListRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public EditCheckListViewModel get() {
    // Both providers are asked on every call and a fresh ViewModel is returned each time. Sharing
    // of the repositories depends on their bindings.
    return newInstance(checkListRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static EditCheckListViewModel_Factory create(
      Provider<CheckListRepository> checkListRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new EditCheckListViewModel_Factory(checkListRepositoryProvider, authRepositoryProvider);
  }

  public static EditCheckListViewModel newInstance(CheckListRepository checkListRepository,
      AuthRepository authRepository) {
    return new EditCheckListViewModel(checkListRepository, authRepository);
  }
}

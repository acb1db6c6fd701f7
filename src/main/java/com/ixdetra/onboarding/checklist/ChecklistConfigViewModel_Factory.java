/*
 * Builds ChecklistConfigViewModel objects for Dagger. Each get() takes a CheckListRepository from
 * the stored Provider and passes it through newInstance to the view model's constructor. create()
 * wraps a Provider in a new factory, and newInstance lets code that already holds a repository
 * skip the Provider.
 */
package com.ixdetra.onboarding.checklist;

import com.belririx.data.repository.CheckListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistConfigViewModel_Factory implements Factory<ChecklistConfigViewModel> {
  private final Provider<CheckListRepository> checkListRepositoryProvider;

  public ChecklistConfigViewModel_Factory(
      Provider<CheckListRepository> checkListRepositoryProvider) {
    this.checkListRepositoryProvider = checkListRepositoryProvider;
  }

  @Override
  public ChecklistConfigViewModel get() {
    // The Provider is asked again on every call, so each get() builds a new view model.
    return newInstance(checkListRepositoryProvider.get());
  }

  public static ChecklistConfigViewModel_Factory create(
      Provider<CheckListRepository> checkListRepositoryProvider) {
    return new ChecklistConfigViewModel_Factory(checkListRepositoryProvider);
  }

  public static ChecklistConfigViewModel newInstance(CheckListRepository checkListRepository) {
    return new ChecklistConfigViewModel(checkListRepository);
  }
}

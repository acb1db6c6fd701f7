/*
 * Builds PastIssuesViewModel objects for Dagger. Each get() takes an IssueRepository from the
 * stored Provider and passes it through newInstance to the constructor. create() wraps a Provider
 * in a factory, and newInstance serves callers that already have a repository.
 */
package com.ixdetra.pastissues;

import com.belririx.data.repository.IssueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastIssuesViewModel_Factory implements Factory<PastIssuesViewModel> {
  private final Provider<IssueRepository> issueRepositoryProvider;

  public PastIssuesViewModel_Factory(Provider<IssueRepository> issueRepositoryProvider) {
    this.issueRepositoryProvider = issueRepositoryProvider;
  }

  @Override
  public PastIssuesViewModel get() {
    // Each call yields a new view model, while the repository comes from the Provider's own
    // scoping.
    return newInstance(issueRepositoryProvider.get());
  }

  public static PastIssuesViewModel_Factory create(
      Provider<IssueRepository> issueRepositoryProvider) {
    return new PastIssuesViewModel_Factory(issueRepositoryProvider);
  }

  public static PastIssuesViewModel newInstance(IssueRepository issueRepository) {
    return new PastIssuesViewModel(issueRepository);
  }
}

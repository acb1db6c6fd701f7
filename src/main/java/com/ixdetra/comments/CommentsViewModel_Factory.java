/*
 * Creates CommentsViewModel instances from four dependencies: a SavedStateHandle, a comments
 * repository, an auth repository and app configuration. The constructor or create stores one
 * provider per dependency. get resolves all four and forwards them to newInstance, which calls the
 * ViewModel constructor.
 */
package com.ixdetra.comments;

import androidx.lifecycle.SavedStateHandle;

import com.belririx.core.config.AppConfiguration;
import com.belririx.data.repository.authentication.AuthRepository;
import com.belririx.data.repository.comments.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public CommentsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public CommentsViewModel get() {
    // Each provider is asked once per call, in the order the ViewModel constructor takes its
    // arguments. The four types all differ, so a misordered argument would not compile.
    return newInstance(savedStateHandleProvider.get(), commentsRepositoryProvider.get(), authRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static CommentsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new CommentsViewModel_Factory(savedStateHandleProvider, commentsRepositoryProvider, authRepositoryProvider, appConfigurationProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build the ViewModel without
   * providers.
   */
  public static CommentsViewModel newInstance(SavedStateHandle savedStateHandle,
      CommentsRepository commentsRepository, AuthRepository authRepository,
      AppConfiguration appConfiguration) {
    return new CommentsViewModel(savedStateHandle, commentsRepository, authRepository, appConfiguration);
  }
}

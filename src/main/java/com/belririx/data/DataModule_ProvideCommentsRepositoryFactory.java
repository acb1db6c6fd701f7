/*
 * Provides CommentsRepository to Dagger from network shared preferences and a comments remote
 * source. Both providers are stored as given. get() resolves them in that order and hands the pair
 * to provideCommentsRepository, which calls DataModule.INSTANCE and refuses a null result.
 */
package com.belririx.data;

import com.belririx.data.repository.comments.CommentsRepository;
import com.belririx.networking.datasource.CommentsRemoteDataSource;
import com.belririx.networking.sharedprefs.NetworkSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCommentsRepositoryFactory implements Factory<CommentsRepository> {
  /**
   * The preferences come first in create(), the constructor, the static method and the module call
   * alike, and that order must stay the same everywhere.
   */
  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  private final Provider<CommentsRemoteDataSource> commentsRemoteDataSourceProvider;

  public DataModule_ProvideCommentsRepositoryFactory(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<CommentsRemoteDataSource> commentsRemoteDataSourceProvider) {
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
    this.commentsRemoteDataSourceProvider = commentsRemoteDataSourceProvider;
  }

  @Override
  public CommentsRepository get() {
    // Each get() queries both providers again, so any reuse of the results depends on how those
    // providers are scoped.
    return provideCommentsRepository(networkSharedPreferencesProvider.get(), commentsRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideCommentsRepositoryFactory create(
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<CommentsRemoteDataSource> commentsRemoteDataSourceProvider) {
    return new DataModule_ProvideCommentsRepositoryFactory(networkSharedPreferencesProvider, commentsRemoteDataSourceProvider);
  }

  public static CommentsRepository provideCommentsRepository(
      NetworkSharedPreferences networkSharedPreferences,
      CommentsRemoteDataSource commentsRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCommentsRepository(networkSharedPreferences, commentsRemoteDataSource));
  }
}

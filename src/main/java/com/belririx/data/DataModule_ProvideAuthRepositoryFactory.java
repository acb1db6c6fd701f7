/*
 * Builds the AuthRepository for Dagger from six dependencies: the remote auth source, local user
 * and article sources, network shared preferences, the error reporting service and a Context. The
 * constructor and create() just keep the providers. get() resolves each one at call time and
 * forwards the values to provideAuthRepository, which delegates to DataModule.INSTANCE. That
 * static method also lets code that already holds the six values skip the providers.
 */
package com.belririx.data;

import android.content.Context;

import com.ixdetra.sentryreporting.ErrorReportingService;
import com.belririx.data.repository.authentication.AuthRepository;
import com.belririx.networking.datasource.AuthRemoteDataSource;
import com.belririx.networking.sharedprefs.NetworkSharedPreferences;
import com.belririx.persistence.datasource.ArticleLocalDataSource;
import com.belririx.persistence.datasource.UserLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<ArticleLocalDataSource> articleLocalDataSourceProvider;

  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  /**
   * The Context is requested on each get() along with the other five. Which Context arrives is
   * decided by the binding that supplies this provider.
   */
  private final Provider<Context> contextProvider;

  public DataModule_ProvideAuthRepositoryFactory(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<Context> contextProvider) {
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.articleLocalDataSourceProvider = articleLocalDataSourceProvider;
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in declared order with
    // the Context last. A provider that throws stops construction before DataModule is called.
    return provideAuthRepository(authRemoteDataSourceProvider.get(), userLocalDataSourceProvider.get(), articleLocalDataSourceProvider.get(), networkSharedPreferencesProvider.get(), errorReportingServiceProvider.get(), contextProvider.get());
  }

  public static DataModule_ProvideAuthRepositoryFactory create(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAuthRepositoryFactory(authRemoteDataSourceProvider, userLocalDataSourceProvider, articleLocalDataSourceProvider, networkSharedPreferencesProvider, errorReportingServiceProvider, contextProvider);
  }

  public static AuthRepository provideAuthRepository(
      AuthRemoteDataSource authRemoteDataSource, UserLocalDataSource userLocalDataSource,
      ArticleLocalDataSource articleLocalDataSource,
      NetworkSharedPreferences networkSharedPreferences,
      ErrorReportingService errorReportingService, Context context) {
    // A null from the module becomes a NullPointerException here, so AuthRepository injections are
    // never null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthRepository(authRemoteDataSource, userLocalDataSource, articleLocalDataSource, networkSharedPreferences, errorReportingService, context));
  }
}

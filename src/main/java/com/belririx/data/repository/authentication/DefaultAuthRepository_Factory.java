/*
 * Wires DefaultAuthRepository from six inputs: the remote auth source, the user and article local
 * sources, network shared preferences, an ErrorReportingService and a default web URL string. The
 * constructor and create store one provider per input in that order. get resolves each in turn and
 * passes the results to newInstance, which calls the repository constructor. The last input is a
 * plain String, whose meaning depends on which String binding feeds webDefaultUrlProvider.
 */
package com.belririx.data.repository.authentication;

import com.ixdetra.sentryreporting.ErrorReportingService;
import com.belririx.networking.datasource.AuthRemoteDataSource;
import com.belririx.networking.sharedprefs.NetworkSharedPreferences;
import com.belririx.persistence.datasource.ArticleLocalDataSource;
import com.belririx.persistence.datasource.UserLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAuthRepository_Factory implements Factory<DefaultAuthRepository> {
  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<ArticleLocalDataSource> articleLocalDataSourceProvider;

  private final Provider<NetworkSharedPreferences> networkSharedPreferencesProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  /**
   * Typed only as String; its value is read on each get call, so each repository receives whatever
   * the binding yields at construction time.
   */
  private final Provider<String> webDefaultUrlProvider;

  public DefaultAuthRepository_Factory(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<String> webDefaultUrlProvider) {
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.articleLocalDataSourceProvider = articleLocalDataSourceProvider;
    this.networkSharedPreferencesProvider = networkSharedPreferencesProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.webDefaultUrlProvider = webDefaultUrlProvider;
  }

  @Override
  public DefaultAuthRepository get() {
    // Arguments are evaluated left to right, so the six providers are queried in field order
    // before any repository exists; an exception from one propagates and no repository is
    // returned.
    return newInstance(authRemoteDataSourceProvider.get(), userLocalDataSourceProvider.get(), articleLocalDataSourceProvider.get(), networkSharedPreferencesProvider.get(), errorReportingServiceProvider.get(), webDefaultUrlProvider.get());
  }

  public static DefaultAuthRepository_Factory create(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<ArticleLocalDataSource> articleLocalDataSourceProvider,
      Provider<NetworkSharedPreferences> networkSharedPreferencesProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<String> webDefaultUrlProvider) {
    return new DefaultAuthRepository_Factory(authRemoteDataSourceProvider, userLocalDataSourceProvider, articleLocalDataSourceProvider, networkSharedPreferencesProvider, errorReportingServiceProvider, webDefaultUrlProvider);
  }

  public static DefaultAuthRepository newInstance(
      AuthRemoteDataSource authRemoteDataSource, UserLocalDataSource userLocalDataSource,
      ArticleLocalDataSource articleLocalDataSource,
      NetworkSharedPreferences networkSharedPreferences,
      ErrorReportingService errorReportingService, String webDefaultUrl) {
    // Passes values positionally in the constructor's order and returns a new
    // DefaultAuthRepository on every call.
    return new DefaultAuthRepository(authRemoteDataSource, userLocalDataSource, articleLocalDataSource, networkSharedPreferences, errorReportingService, webDefaultUrl);
  }
}

/*
 * Supplies an ExoPlayer CacheDataSource.Factory from ServiceModule.INSTANCE, given a Context and a
 * DefaultDataSource.Factory. get() resolves both Providers and forwards them through
 * provideCacheDataSourceFactory, which throws NullPointerException if the module returns null. The
 * upstream DefaultDataSource.Factory is injected rather than built here, so its setup comes from
 * its own binding.
 */
package com.ixdetra.app.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCacheDataSourceFactoryFactory implements Factory<CacheDataSource.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<DefaultDataSource.Factory> datasourceFactoryProvider;

  public ServiceModule_ProvideCacheDataSourceFactoryFactory(Provider<Context> contextProvider,
      Provider<DefaultDataSource.Factory> datasourceFactoryProvider) {
    this.contextProvider = contextProvider;
    this.datasourceFactoryProvider = datasourceFactoryProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // Arguments are evaluated left to right, so the Context provider is asked before the data
    // source factory provider.
    return provideCacheDataSourceFactory(contextProvider.get(), datasourceFactoryProvider.get());
  }

  public static ServiceModule_ProvideCacheDataSourceFactoryFactory create(
      Provider<Context> contextProvider, Provider<DefaultDataSource.Factory> datasourceFactoryProvider) {
    return new ServiceModule_ProvideCacheDataSourceFactoryFactory(contextProvider, datasourceFactoryProvider);
  }

  public static CacheDataSource.Factory provideCacheDataSourceFactory(Context context,
      DefaultDataSource.Factory datasourceFactory) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCacheDataSourceFactory(context, datasourceFactory));
  }
}

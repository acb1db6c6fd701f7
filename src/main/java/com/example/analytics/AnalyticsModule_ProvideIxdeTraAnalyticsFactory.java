/*
 * Produces IxdeTraAnalytics by passing a FirebaseAnalytics from the stored provider to
 * AnalyticsModule.INSTANCE.provideIxdeTraAnalytics. get() resolves the provider on every call and
 * delegates to the static method. create() only stores the provider, so nothing is resolved until
 * get() runs.
 */
package com.example.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideIxdeTraAnalyticsFactory implements Factory<IxdeTraAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsModule_ProvideIxdeTraAnalyticsFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public IxdeTraAnalytics get() {
    return provideIxdeTraAnalytics(firebaseAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvideIxdeTraAnalyticsFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsModule_ProvideIxdeTraAnalyticsFactory(firebaseAnalyticsProvider);
  }

  public static IxdeTraAnalytics provideIxdeTraAnalytics(
      FirebaseAnalytics firebaseAnalytics) {
    // checkNotNullFromProvides throws as soon as the module returns null, so a null never reaches
    // dependents.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideIxdeTraAnalytics(firebaseAnalytics));
  }
}

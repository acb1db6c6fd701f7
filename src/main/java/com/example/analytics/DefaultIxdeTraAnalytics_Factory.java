package com.example.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DefaultIxdeTraAnalytics by constructor, so unlike the module factories it needs no
 * null check on the result. Each get() call builds a new instance.
 */
public final class DefaultIxdeTraAnalytics_Factory implements Factory<DefaultIxdeTraAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public DefaultIxdeTraAnalytics_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public DefaultIxdeTraAnalytics get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static DefaultIxdeTraAnalytics_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new DefaultIxdeTraAnalytics_Factory(firebaseAnalyticsProvider);
  }

  public static DefaultIxdeTraAnalytics newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new DefaultIxdeTraAnalytics(firebaseAnalytics);
  }
}

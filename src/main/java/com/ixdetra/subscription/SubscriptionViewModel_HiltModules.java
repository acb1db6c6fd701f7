/*
 * Registers SubscriptionViewModel with Dagger under its qualified class name. The name goes both
 * into a ViewModel map, via BindsModule, and into a string set, via KeyModule.
 */
package com.ixdetra.subscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match KeyModule.provide exactly. Otherwise the name in the set points at
     * no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixdetra.subscription.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixdetra.subscription.SubscriptionViewModel";
    }
  }
}

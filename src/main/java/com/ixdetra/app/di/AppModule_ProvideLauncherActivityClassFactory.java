/*
 * Supplies a Class<?> object from AppModule.INSTANCE.provideLauncherActivityClass through the
 * dagger Factory interface. All create() calls share one factory object.
 */
package com.ixdetra.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLauncherActivityClassFactory implements Factory<Class<?>> {
  @Override
  public Class<?> get() {
    return provideLauncherActivityClass();
  }

  public static AppModule_ProvideLauncherActivityClassFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Because of the wildcard type, consumers get no compile-time bound on the returned class. A
   * null result throws NullPointerException.
   */
  public static Class<?> provideLauncherActivityClass() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLauncherActivityClass());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideLauncherActivityClassFactory INSTANCE = new AppModule_ProvideLauncherActivityClassFactory();
  }
}

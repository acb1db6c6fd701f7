/*
 * Exposes ReportingModule.INSTANCE.provideErrorReportingService() as a Dagger factory. get() and
 * the static method both call the module and throw if it returns null, and create() returns one
 * shared factory kept in a lazily loaded holder class.
 */
package com.ixdetra.sentryreporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportingModule_ProvideErrorReportingServiceFactory implements Factory<ErrorReportingService> {
  @Override
  public ErrorReportingService get() {
    return provideErrorReportingService();
  }

  public static ReportingModule_ProvideErrorReportingServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorReportingService provideErrorReportingService() {
    return Preconditions.checkNotNullFromProvides(ReportingModule.INSTANCE.provideErrorReportingService());
  }

  private static final class InstanceHolder {
    private static final ReportingModule_ProvideErrorReportingServiceFactory INSTANCE = new ReportingModule_ProvideErrorReportingServiceFactory();
  }
}

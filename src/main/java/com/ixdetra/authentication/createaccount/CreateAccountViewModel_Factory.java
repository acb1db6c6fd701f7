/*
 * Supplies CreateAccountViewModel objects through Dagger's Factory interface. The view model takes
 * no dependencies, so get() and newInstance() both call its no-argument constructor, and each call
 * returns a new object.
 */
package com.ixdetra.authentication.createaccount;

import dagger.internal.Factory;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  @Override
  public CreateAccountViewModel get() {
    return newInstance();
  }

  public static CreateAccountViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateAccountViewModel newInstance() {
    return new CreateAccountViewModel();
  }

  /**
   * Holds the one shared factory, which is built when create() first reads INSTANCE; the JVM's
   * class initialization keeps that build to one instance even across threads.
   */
  private static final class InstanceHolder {
    private static final CreateAccountViewModel_Factory INSTANCE = new CreateAccountViewModel_Factory();
  }
}

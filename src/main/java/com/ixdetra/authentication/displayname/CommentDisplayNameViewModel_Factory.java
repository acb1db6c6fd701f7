package com.ixdetra.authentication.displayname;

import dagger.internal.Factory;

public final class CommentDisplayNameViewModel_Factory implements Factory<CommentDisplayNameViewModel> {
  @Override
  public CommentDisplayNameViewModel get() {
    return newInstance();
  }

  /**
   * Always hands back the same factory, which the holder class builds lazily. Every get() call
   * constructs a separate view model.
   */
  public static CommentDisplayNameViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentDisplayNameViewModel newInstance() {
    return new CommentDisplayNameViewModel();
  }

  private static final class InstanceHolder {
    private static final CommentDisplayNameViewModel_Factory INSTANCE = new CommentDisplayNameViewModel_Factory();
  }
}

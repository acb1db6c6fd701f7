/*
 * Builds CommentDisplayNameViewModel objects for Dagger. The constructor and create() only store
 * the SettingsSharedPreferences provider. get() asks that provider for a value each time and
 * passes it to newInstance(), which calls the view model's constructor. newInstance() can also be
 * called directly by code that already holds a preferences object.
 */
package com.ixdetra.authentication.displayname;

import com.belririx.core.sharedpreferences.SettingsSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDisplayNameViewModel_Factory implements Factory<CommentDisplayNameViewModel> {
  /**
   * Stored as a Provider and read only in get(), so the preferences object is resolved at each
   * call; whether the same object comes back each time depends on that provider's own binding.
   */
  private final Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider;

  public CommentDisplayNameViewModel_Factory(
      Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider) {
    this.settingsSharedPreferencesProvider = settingsSharedPreferencesProvider;
  }

  @Override
  public CommentDisplayNameViewModel get() {
    return newInstance(settingsSharedPreferencesProvider.get());
  }

  /**
   * Every get() call constructs a separate view model.
   */
  public static CommentDisplayNameViewModel_Factory create(
      Provider<SettingsSharedPreferences> settingsSharedPreferencesProvider) {
    return new CommentDisplayNameViewModel_Factory(settingsSharedPreferencesProvider);
  }

  public static CommentDisplayNameViewModel newInstance(
      SettingsSharedPreferences settingsSharedPreferences) {
    return new CommentDisplayNameViewModel(settingsSharedPreferences);
  }
}

/*
 * Builds LoginViewModel objects for Dagger from four providers: an auth repository, a
 * SavedStateHandle, an autofill manager and a biometric login manager. The constructor and
 * create() only store the providers. Each get() resolves all four and passes them to
 * newInstance(), which forwards them unchanged to the LoginViewModel constructor.
 */
package com.ixdetra.authentication.login;

import androidx.lifecycle.SavedStateHandle;

import com.ixdetra.authentication.utils.password.AppAutofillManager;
import com.ixdetra.authentication.utils.password.BiometricLoginManager;
import com.belririx.data.repository.authentication.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * All four fields are Providers, so no dependency is resolved until get() runs, and each get()
   * asks each provider again.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppAutofillManager> autofillManagerProvider;

  private final Provider<BiometricLoginManager> biometricLoginManagerProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppAutofillManager> autofillManagerProvider,
      Provider<BiometricLoginManager> biometricLoginManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.autofillManagerProvider = autofillManagerProvider;
    this.biometricLoginManagerProvider = biometricLoginManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in the order repository,
    // saved state, autofill, biometric. If, for example, the autofill provider throws, the
    // repository and saved-state values have already been fetched, the biometric provider is never
    // called, and no view model is built.
    return newInstance(authRepositoryProvider.get(), savedStateHandleProvider.get(), autofillManagerProvider.get(), biometricLoginManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppAutofillManager> autofillManagerProvider,
      Provider<BiometricLoginManager> biometricLoginManagerProvider) {
    // Returns a new factory on every call, unlike the shared holder instances used by the key
    // factories, because this one carries per-call providers.
    return new LoginViewModel_Factory(authRepositoryProvider, savedStateHandleProvider, autofillManagerProvider, biometricLoginManagerProvider);
  }

  /**
   * Lets code that already holds all four dependencies build a LoginViewModel without going
   * through providers; the argument order matches the view model's constructor.
   */
  public static LoginViewModel newInstance(AuthRepository authRepository,
      SavedStateHandle savedStateHandle, AppAutofillManager autofillManager,
      BiometricLoginManager biometricLoginManager) {
    return new LoginViewModel(authRepository, savedStateHandle, autofillManager, biometricLoginManager);
  }
}

package com.belririx.networking.sharedprefs

import dagger.Binds
import dagger.Module

@Module
abstract class NetworkSharedPreferencesModule {

    /**
     * Lets Dagger supply the Impl wherever the interface is injected.
     */
    @Binds
    abstract fun bindSharedPrefs(sharedPrefsImpl: NetworkSharedPreferencesImpl): NetworkSharedPreferences
}

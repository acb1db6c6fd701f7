/*
 * Hilt module that binds NetworkSharedPreferencesImpl as the NetworkSharedPreferences
 * implementation in the singleton component.
 */
package com.belririx.networking.sharedprefs

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module

@InstallIn(SingletonComponent::class)
@Module
abstract class NetworkSharedPreferencesModule {

    @Binds
    abstract fun bindSharedPrefs(sharedPrefsImpl: NetworkSharedPreferencesImpl): NetworkSharedPreferences
}

/*
 * Hilt module with the app-wide bindings: configuration read from resources, preferences, helpers,
 * notifications, billing, login managers and the podcast service connection. Bindings marked
 * @Singleton are built once and shared. The rest build a new object on each injection, though
 * several wrap singletons, so their state is still shared. Some bindings feed others through the
 * graph: the settings preferences go into AppSizeHelper, and the notification preferences
 * repository goes into the scheduler.
 */
package com.ixdetra.app.di

import android.content.Context
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.FlavorConfig
import com.belririx.core.coroutines.CoroutineScopeProvider
import com.belririx.core.coroutines.DefaultCoroutineScopeProvider
import com.belririx.core.notifications.DefaultNotificationPreferencesRepository
import com.belririx.core.notifications.DefaultNotificationScheduler
import com.belririx.core.notifications.LocalNotificationManager
import com.belririx.core.notifications.NotificationPreferencesRepository
import com.belririx.core.notifications.NotificationScheduler
import com.belririx.core.sharedpreferences.GrapevineSharedPreferences
import com.belririx.core.sharedpreferences.GrapevineSharedPreferencesImpl
import com.belririx.core.sharedpreferences.SettingsSharedPreferences
import com.belririx.core.utils.ActivityProvider
import com.belririx.core.utils.AppSizeHelper
import com.belririx.core.utils.AppSizeHelperDefault
import com.belririx.core.utils.ConnectivityHelper
import com.belririx.core.utils.DeviceManager
import com.belririx.core.utils.DeviceManagerImpl
import com.belririx.core.utils.EmailValidator
import com.belririx.core.utils.LauncherActivityClass
import com.belririx.core.utils.DefaultEmailValidator
import com.belririx.data.repository.FirebaseRemoteConfigRepository
import com.belririx.data.repository.FirebaseRemoteConfigRepositoryImpl
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.ixdetra.app.R
import com.ixdetra.app.presentation.main.MainActivity
import com.ixdetra.app.notifications.DefaultLocalNotificationManager
import com.ixdetra.authentication.utils.password.AppAutofillManager
import com.ixdetra.authentication.utils.password.BiometricLoginManager
import com.ixdetra.authentication.utils.password.CredentialStorage
import com.ixdetra.authentication.utils.password.DefaultAppAutofillManager
import com.ixdetra.billing.IxdeTraBillingClient
import com.ixdetra.podcasts.mediaplayer.PodcastMediaSource
import com.ixdetra.podcasts.mediaplayer.service.MediaPlayerServiceConnection
import com.belririx.data.repository.PodcastRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Built once, so resources are read only at the first injection. The language is the first
     * FlavorConfig.Language whose code equals config_language. If none matches, first throws
     * NoSuchElementException and the injection fails. deviceId becomes an empty string when
     * ANDROID_ID is null.
     */
    @Provides
    @Singleton
    fun provideAppConfiguration(@ApplicationContext context: Context): AppConfiguration =
        AppConfiguration(
            language = FlavorConfig.Language.values().first { it.code == context.getString(R.string.config_language) },
            serverBaseUrl = context.getString(R.string.config_server_base_url),
            treelineServerBaseUrl = context.getString(R.string.config_treeline_server_base_url),
            serverApiKey = context.getString(R.string.config_server_api_key),
            appVersion = context.getString(R.string.config_app_version),
            bundleId = context.getString(R.string.config_bundle_id),
            sentryDNS = context.getString(R.string.config_sentry_dsn),
            sentryEnv = context.getString(R.string.config_sentry_env),
            webExclusivesAvailable = context.resources.getBoolean(R.bool.config_web_exclusives_available),
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        )

    /**
     * IxdeTraApplication initialises this same instance in onCreate, so it must stay a singleton.
     */
    @Provides
    @Singleton
    fun provideActivityProvider(): ActivityProvider = ActivityProvider()

    /**
     * Scoped so that AppSizeHelper and every other user go through one object.
     */
    @Provides
    @Singleton
    fun provideSettingsShareDPreferences(@ApplicationContext context: Context): SettingsSharedPreferences =
        SettingsSharedPreferences(context)

    @Provides
    fun provideGrapevineSharedPreferences(impl: GrapevineSharedPreferencesImpl): GrapevineSharedPreferences = impl

    /**
     * Builds a new AppSizeHelperDefault per injection over the singleton settings.
     */
    @Provides
    fun provideArticleContentSizeHelper(settingsSharedPreferences: SettingsSharedPreferences): AppSizeHelper =
        AppSizeHelperDefault(settingsSharedPreferences)

    /**
     * Given the application context, so it never holds an activity.
     */
    @Provides
    fun provideConnectivityHelper(@ApplicationContext appContext: Context): ConnectivityHelper =
        ConnectivityHelper(appContext)

    /**
     * One DefaultCoroutineScopeProvider is shared by all users, including the local notification
     * manager.
     */
    @Provides
    @Singleton
    fun provideCoroutineScopeProvider(): CoroutineScopeProvider = DefaultCoroutineScopeProvider()

    @Provides
    fun provideDeviceManager(@ApplicationContext appContext: Context): DeviceManager = DeviceManagerImpl(appContext)

    /**
     * Builds a new validator each time, since it holds no state.
     */
    @Provides
    fun provideEmailValidator(): EmailValidator = DefaultEmailValidator()

    /**
     * A singleton because IxdeTraApplication initialises it at start-up, and later users need that
     * initialised instance.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfigRepository(): FirebaseRemoteConfigRepository = FirebaseRemoteConfigRepositoryImpl()

    /**
     * One billing client for the whole app, built on the application context.
     */
    @Provides
    @Singleton
    fun provideIxdeTraBillingClient(@ApplicationContext appContext: Context): IxdeTraBillingClient =
        IxdeTraBillingClient(appContext)

    /**
     * The launcher class comes from calling provideLauncherActivityClass() directly rather than
     * from the graph. Either way it is the same MainActivity class.
     */
    @Provides
    fun provideLocalNotificationManager(
        @ApplicationContext context: Context,
        coroutineScopeProvider: CoroutineScopeProvider,
        authRepository: AuthRepository,
        sobrietyCalculatorRepository: SobrietyCalculatorRepository
    ): LocalNotificationManager =
        DefaultLocalNotificationManager(
            context, coroutineScopeProvider, authRepository, sobrietyCalculatorRepository, provideLauncherActivityClass()
        )

    @Provides
    @LauncherActivityClass
    fun provideLauncherActivityClass(): Class<*> = MainActivity::class.java

    /**
     * A singleton for the same reason as the remote config repository: IxdeTraApplication
     * initialises it with the app id, and the scheduler below receives that same instance.
     */
    @Provides
    @Singleton
    fun provideNotificationPreferencesRepository(@ApplicationContext context: Context): NotificationPreferencesRepository =
        DefaultNotificationPreferencesRepository(context)

    @Provides
    fun provideNotificationScheduler(
        @ApplicationContext context: Context,
        notificationPreferencesRepository: NotificationPreferencesRepository
    ): NotificationScheduler = DefaultNotificationScheduler(context, notificationPreferencesRepository)

    // account
    @Provides
    fun provideAppAutofillManager(@ApplicationContext context: Context): AppAutofillManager =
        DefaultAppAutofillManager(context)

    /**
     * Built anew on each injection from the platform BiometricManager, an executor on the main
     * thread and a new CredentialStorage.
     */
    @Provides
    fun provideBiometricLoginManager(@ApplicationContext context: Context): BiometricLoginManager =
        BiometricLoginManager(
            BiometricManager.from(context),
            ContextCompat.getMainExecutor(context),
            CredentialStorage(context)
        )

    // podcasts
    @Provides
    @Singleton
    fun provideMediaPlayerServiceConnection(
        @ApplicationContext context: Context,
        mediaSource: PodcastMediaSource,
        podcastRepository: PodcastRepository
    ): MediaPlayerServiceConnection = MediaPlayerServiceConnection(context, mediaSource, podcastRepository)
}

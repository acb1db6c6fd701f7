/*
 * Supplies the podcast player's playback pieces: a DefaultDataSource factory for reading media, a
 * CacheDataSource factory that puts a disk cache under the app's cache folder in front of it, and
 * ExoPlayer instances set up for spoken audio.
 */
package com.ixdetra.app.di

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ixdetra.podcasts.mediaplayer.utils.DefaultPlaybackSpeedPreferencesRepository
import com.ixdetra.podcasts.mediaplayer.utils.PlaybackSpeedPreferencesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

/**
 * 100 × 1024 × 1024 = 104,857,600 bytes (100 MiB). Past this size, the least recently used cached
 * data is evicted.
 */
private const val MEDIA_CACHE_SIZE = 100L * 1024 * 1024

/**
 * What MediaPlayerService plays with. The cache lives as long as the app (one SimpleCache per
 * folder); each service instance gets its own ExoPlayer, which it releases in onDestroy.
 */
@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    @Provides
    @Singleton
    fun provideDataSourceFactory(@ApplicationContext context: Context): DefaultDataSource.Factory =
        DefaultDataSource.Factory(context)

    /**
     * Building this twice would throw, because SimpleCache locks cacheDir/media for one instance.
     * With FLAG_IGNORE_CACHE_ON_ERROR, a cache error makes the rest of the read bypass the cache
     * and go to the upstream factory.
     */
    @Provides
    @Singleton
    fun provideCacheDataSourceFactory(
        @ApplicationContext context: Context,
        datasourceFactory: DefaultDataSource.Factory
    ): CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(
            SimpleCache(
                File(context.cacheDir, "media"),
                LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_SIZE),
                StandaloneDatabaseProvider(context)
            )
        )
        .setUpstreamDataSourceFactory(datasourceFactory)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /**
     * The true argument lets the player manage audio focus itself. setHandleAudioBecomingNoisy
     * pauses playback when audio output becomes noisy, such as when headphones are unplugged.
     */
    @Provides
    fun provideExoPlayer(@ApplicationContext context: Context): ExoPlayer = ExoPlayer.Builder(context)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )
        .setHandleAudioBecomingNoisy(true)
        .build()

    @Provides
    fun providePlaybackSpeedPreferencesRepository(@ApplicationContext context: Context): PlaybackSpeedPreferencesRepository =
        DefaultPlaybackSpeedPreferencesRepository(context)
}

package com.belririx.networking.network.podcasts

import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * Resolved against the Retrofit base URL, AppConfiguration.serverBaseUrl.
 */
private const val PODCAST_FEED_PATH = "/podcast/feed.xml"

interface PodcastsApi {

    /**
     * ResponseBody skips the converter and returns raw bytes.
     */
    @GET(PODCAST_FEED_PATH)
    suspend fun getPodcastFeed(): ResponseBody
}

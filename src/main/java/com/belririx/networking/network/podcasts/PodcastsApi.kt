package com.belririx.networking.network.podcasts

import okhttp3.ResponseBody
import retrofit2.http.GET

interface PodcastsApi {

    /**
     * A full URL here replaces the base URL. ResponseBody skips the converter and returns raw
     * bytes.
     */
    @GET("https://feeds.example/podcast-feed/")
    suspend fun getPodcastFeed(): ResponseBody
}

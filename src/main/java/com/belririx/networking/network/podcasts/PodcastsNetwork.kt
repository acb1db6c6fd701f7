package com.belririx.networking.network.podcasts

import com.belririx.networking.NetworkResponse
import com.belririx.networking.RequestExecutor
import javax.inject.Inject

class PodcastsNetwork @Inject constructor(
    private val api: PodcastsApi
) : RequestExecutor {

    // Reads the feed body as text; any failure while fetching or reading is passed on to performRequest.
    suspend fun getPodcastFeed(): NetworkResponse<String?> = performRequest {
        // string() buffers the whole feed in memory and closes the body. Its charset comes from
        // Content-Type, defaulting to UTF-8.
        api.getPodcastFeed().string()
    }
}

/*
 * Downloads the podcast feed and parses it with the RSS parser into a list of articles wrapped in
 * an Outcome. Network errors go through toOutcome, and a missing feed body becomes an error.
 */
package com.belririx.networking.datasource

import com.prof.rssparser.Article
import com.prof.rssparser.Parser
import com.belririx.core.Outcome
import com.belririx.networking.NetworkResponse
import com.belririx.networking.NullNetworkResponseException
import com.belririx.networking.network.podcasts.PodcastsNetwork
import com.belririx.networking.toOutcome
import javax.inject.Inject

class PodcastRemoteDataSource @Inject constructor(
    private val podcastsNetwork: PodcastsNetwork
) {
    suspend fun getPodcasts(): Outcome<List<Article>> {
        return when(val response = podcastsNetwork.getPodcastFeed()) {
            is NetworkResponse.Success -> {
                // A success can still carry null data; the elvis branch turns that into
                // Outcome.Error with NullNetworkResponseException.
                response.data?.let {
                    val parser = Parser.Builder().build()
                    val channel = parser.parse(it)
                    // The return inside let exits getPodcasts directly, so the elvis fallback runs
                    // only when the data is null.
                    return Outcome.Success(channel.articles)
                } ?: return Outcome.Error("response is null", NullNetworkResponseException())
            }
            is NetworkResponse.Error -> {
                response.toOutcome()
            }
        }
    }
}

/*
 * Retrofit endpoints for a paged issue list and the current issue, both returned as lists.
 */
package com.belririx.networking.network.latestissue

import com.belririx.networking.model.response.IssueResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface IssueApi {

    @GET("/mobile/issues")
    suspend fun getIssues(
        @Query("page") page: Int,
    ): List<IssueResponse>

    /**
     * Without a leading slash, this path is resolved relative to the base URL's path.
     */
    @GET("mobile/issues/current")
    suspend fun getLatestIssue(): List<IssueResponse>
}

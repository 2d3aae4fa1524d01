/*
 * Retrofit service that returns one page of work types matching an optional search text.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.WorkTypeDto
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET
import retrofit2.http.Query

interface WorkTypeControllerApi {

    /**
     * The leading slash makes this path resolve from the host root, not under any path set in the
     * Retrofit base URL.
     */
    @GET("/api/catalogs/work-types")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1
    ): PaginationWrapper<WorkTypeDto>

}

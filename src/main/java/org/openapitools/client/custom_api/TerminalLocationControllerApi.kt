/*
 * Reads terminal locations: one by id, or a paged list filtered by parentId and search text.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.LocationDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TerminalLocationControllerApi {

    /**
     * The single location is decoded bare, not inside a ResponseWrapper as in the catalog lookups.
     */
    @GET("api/catalogs/terminal-locations/{id}")
    suspend fun apiTerminalLocationsByIdGet(
        @Path("id") id: String
    ): LocationDtoV2

    @GET("api/catalogs/terminal-locations")
    suspend fun apiTerminalLocationsGet(
        @Query("parentId") parentId: String?,
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<LocationDtoV2>
}

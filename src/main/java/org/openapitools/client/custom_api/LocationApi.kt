/*
 * Fetches locations and location types from two catalog endpoints through Retrofit suspend calls,
 * and each call returns the parsed body.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomLocationDto
import org.openapitools.client.models.CustomLocationsTypeDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both calls set the default size to Integer.MAX_VALUE, which sends 2147483647, so by default each
 * one asks for the whole catalog in a single page instead of paging. Passing a smaller size brings
 * paging back.
 */
public interface LocationApi {
    /**
     * get Locations (catalogs)
     * 
     * @return [GetAllResponse<CustomLocationDto>]
     */
    @GET("api/catalogs/locations")
    public suspend fun apiLocationsGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = Integer.MAX_VALUE,
    ): GetAllResponse<CustomLocationDto>

    /**
     * get Location Types(catalogs)
     * 
     * @return [GetAllResponse<CustomLocationsTypeDto>]
     */
    @GET("api/catalogs/location-types")
    public suspend fun apiLocationsTypesGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = Integer.MAX_VALUE,
    ): GetAllResponse<CustomLocationsTypeDto>

}

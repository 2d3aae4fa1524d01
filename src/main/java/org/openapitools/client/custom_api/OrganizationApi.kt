/*
 * Fetches one page of organizations from the catalog endpoint through a Retrofit suspend call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomOrganizationDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Page and size are query parameters, and leaving them out sends page=0 and size=100.
 */
public interface OrganizationApi {
    /**
     * get Organization (catalogs)
     * 
     * @return [GetAllResponse<CustomOrganizationDto>]
     */
    @GET("api/catalogs/organizations")
    public suspend fun apiCatalogsOrganizationGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<CustomOrganizationDto>
}

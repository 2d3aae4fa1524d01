/*
 * Fetches one page of branches from the catalog endpoint through Retrofit.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.Branch
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The defaults ask for page 0 with 100 items, so reading more takes calls with higher page values.
 */
public interface BranchesApi {
    /**
     * get Branches (catalogs)
     * 
     * @return [GetAllResponse<Branch>]
     */
    @GET("api/catalogs/branches")
    public suspend fun apiCatalogsBranchesGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<Branch>
}

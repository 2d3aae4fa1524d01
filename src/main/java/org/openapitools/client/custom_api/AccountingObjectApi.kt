/*
 * Fetches one page of accounting objects from the catalog endpoint through a Retrofit suspend
 * call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomAccountingObjectDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The defaults request page 0 with 100 items, and the body is returned directly, so HTTP errors
 * throw.
 */
public interface AccountingObjectApi {
    /**
     * get AccountingObjects (catalogs)
     * 
     * @return [GetAllResponse<CustomAccountingObjectDto>]
     */
    @GET("api/catalogs/accounting-objects")
    public suspend fun apiAccountingObjectsGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<CustomAccountingObjectDto>
}

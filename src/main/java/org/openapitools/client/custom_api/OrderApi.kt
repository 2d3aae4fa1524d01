/*
 * Fetches one page of orders from the catalog endpoint through a Retrofit suspend call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomOrderDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The defaults request page 0 with 100 items, and errors throw because there is no Response
 * wrapper.
 */
public interface OrderApi {
    /**
     * get Order (catalogs)
     * 
     * @return [GetAllResponse<CustomOrderDto>]
     */
    @GET("api/catalogs/orders")
    public suspend fun apiCatalogsOrderGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<CustomOrderDto>
}

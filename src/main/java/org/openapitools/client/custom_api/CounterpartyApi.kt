/*
 * Fetches one page of counterparties from the catalog endpoint through a Retrofit suspend call.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.Counterparty
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Non-2xx answers throw, since the parsed body is returned rather than a Response.
 */
public interface CounterpartyApi {
    /**
     * get Counterparty (catalogs)
     * 
     * @return [GetAllResponse<Counterparty>]
     */
    @GET("api/catalogs/counterparties")
    public suspend fun apiCatalogsCounterpartyGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<Counterparty>
}

/*
 * Retrofit reads of balance units: a list paged by page and pageSize with an optional filter
 * string, and one unit by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.BalanceUnitDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BalanceUnitControllerApi {

    /**
     * All three query arguments are optional and null ones are not sent, so a call with no
     * arguments sends no query at all.
     */
    @GET("api/catalogs/balance-units")
    suspend fun apiCatalogsBalanceUnitsGet(
        @Query("page") page: Long? = null,
        @Query("pageSize") pageSize: Long? = null,
        @Query("filter") filter: String? = null
    ): PaginationWrapper<BalanceUnitDtoV2>

    @GET("api/catalogs/balance-units/{id}")
    suspend fun apiCatalogsBalanceUnitsIdGet(
        @Path("id") id: String
    ): ResponseWrapper<BalanceUnitDtoV2>
}

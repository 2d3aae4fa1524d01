/*
 * One Retrofit GET for the blind-inventory document list; page and size are optional, and a null
 * one is left out of the query.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.BlindInventoryDto
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface BlindInventoryControllerApi {

    @GET("api/documents/blind-inventories")
    suspend fun getBlindInventories(
        @Query("page") page: Long? = null,
        @Query("size") size: Long? = null
    ): PaginationWrapper<BlindInventoryDto>
}

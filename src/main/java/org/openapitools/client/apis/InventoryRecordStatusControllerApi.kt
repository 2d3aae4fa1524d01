/*
 * Fetches the inventory-record status enum: the full list, with no paging parameters, or a single
 * status by its id in the path.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface InventoryRecordStatusControllerApi {

    @GET("api/enums/inventory-record-statuses")
    suspend fun apiEnumsInventoryRecordStatusesGet(): PaginationWrapper<EnumDtoV2>

    @GET("api/enums/inventory-record-statuses/{id}")
    suspend fun apiEnumsInventoryRecordStatusesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

/*
 * Retrofit reads of the accounting-object status enum: the list arrives in a PaginationWrapper,
 * and one status by id arrives in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface AccountingObjectStatusControllerApi {

    @GET("api/enums/accounting-object-statuses")
    suspend fun apiEnumsAccountingObjectStatusesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * id fills the {id} segment of the path.
     */
    @GET("api/enums/accounting-object-statuses/{id}")
    suspend fun apiEnumsAccountingObjectStatusesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

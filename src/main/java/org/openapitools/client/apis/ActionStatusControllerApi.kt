/*
 * Retrofit reads of the document status enum: all statuses come in a PaginationWrapper, or one by
 * id in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface ActionStatusControllerApi {

    @GET("api/enums/action-statuses")
    suspend fun apiEnumsActionStatusesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * id fills the {id} path segment.
     */
    @GET("api/enums/action-statuses/{id}")
    suspend fun apiEnumsActionStatusesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

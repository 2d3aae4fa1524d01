/*
 * Retrofit reads of the action-type enum: the full list comes in a PaginationWrapper, or one type
 * by id in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface ActionTypeControllerApi {

    @GET("api/enums/action-types")
    suspend fun apiEnumsActionTypesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * id is placed into the path.
     */
    @GET("api/enums/action-types/{id}")
    suspend fun apiEnumsActionTypesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

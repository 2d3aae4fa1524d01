/*
 * Retrofit reads of the action-base enum: the whole list comes in a PaginationWrapper, or one base
 * by id in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface ActionBaseControllerApi {

    @GET("api/enums/action-bases")
    suspend fun apiEnumsActionBasesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * id is substituted into the path.
     */
    @GET("api/enums/action-bases/{id}")
    suspend fun apiEnumsActionBasesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

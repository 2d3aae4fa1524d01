/*
 * Fetches the entity-model-type enum, either as a whole list with no paging parameters or as one
 * entry whose id Retrofit puts into the path.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface EntityModelTypeControllerApi {

    @GET("api/enums/entity-model-type")
    suspend fun apiEnumsEntityModelTypeGet(): PaginationWrapper<EnumDtoV2>

    @GET("api/enums/entity-model-type/{id}")
    suspend fun apiEnumsEntityModelTypeIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

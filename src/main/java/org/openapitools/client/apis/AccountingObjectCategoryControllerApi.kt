/*
 * Retrofit reads of the accounting-object category enum: the full list comes in a
 * PaginationWrapper, a single entry in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path

interface AccountingObjectCategoryControllerApi {

    @GET("api/enums/accounting-object-categories")
    suspend fun apiEnumsAccountingObjectCategoriesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * The id argument is put into the {id} path segment.
     */
    @GET("api/enums/accounting-object-categories/{id}")
    suspend fun apiEnumsAccountingObjectCategoriesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<EnumDtoV2>
}

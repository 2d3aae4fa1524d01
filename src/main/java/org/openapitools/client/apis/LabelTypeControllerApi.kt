/*
 * Declares Retrofit suspend calls that read label types from settings, either as a searchable
 * paged list or as one item by id, each returned in a nullable wrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.LabelTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelTypeControllerApi {
    /**
     * Retrofit leaves any null query argument out of the request URL.
     */
    @GET("api/settings/label-types")
    suspend fun getLabelType(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?,
    ): PaginationWrapper<LabelTypeDtoV2>?

    @GET("api/settings/label-types/{id}")
    suspend fun getLabelTypeById(@Path("id") labelTypeId: String): ResponseWrapper<LabelTypeDtoV2>?
}

/*
 * Retrofit calls for the fixed-assets-classes catalog: a paged, text-filtered list and one class
 * by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.FixedAssetsClassesDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FixedAssetsClassesControllerApi {

    /**
     * Unlike most catalog lists here, the size and search keys are pageSize and textQuery; every
     * argument defaults to null and is then left out.
     */
    @GET("api/catalogs/fixed-assets-classes")
    suspend fun fixedAssetsClassesGet(
        @Query("page") page: Long? = null,
        @Query("pageSize") pageSize: Long? = null,
        @Query("textQuery") textQuery: String? = null
    ): PaginationWrapper<FixedAssetsClassesDtoV2>

    @GET("api/catalogs/fixed-assets-classes/{id}")
    suspend fun fixedAssetsClassesGetById(
        @Path("id") id: String
    ): ResponseWrapper<FixedAssetsClassesDtoV2>
}

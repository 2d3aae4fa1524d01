/*
 * Retrofit calls for the structural-units catalog: a paged list and one unit by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.StructuralUnitDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StructuralUnitControllerApi {
    /**
     * parentId and balanceUnitId default to null, so a call that passes only the first three
     * arguments compiles and sends no parent or balance-unit filter at all.
     */
    @GET("api/catalogs/structural-units")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?,
        @Query("parentId") parentId: String? = null,
        @Query("balanceUnitId") balanceUnitId: String? = null
    ): PaginationWrapper<StructuralUnitDtoV2>

    @GET("api/catalogs/structural-units/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<StructuralUnitDtoV2>
}

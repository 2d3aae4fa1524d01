/*
 * Retrofit calls for the nomenclature catalog: a paged list and one item by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.NomenclatureDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NomenclatureControllerApi {
    /**
     * The Kotlin groupId is sent as nomenclatureGroupId; when it is null, Retrofit leaves that key
     * out of the query.
     */
    @GET("api/catalogs/nomenclatures")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("nomenclatureGroupId") groupId: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<NomenclatureDtoV2>

    @GET("api/catalogs/nomenclatures/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<NomenclatureDtoV2>
}

/*
 * Retrofit calls for the nomenclature-group catalog: a searchable, paged list and one group by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.NomenclatureGroupDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NomenclatureGroupControllerApi {
    /**
     * No parameter has a default, so each call names all three; null values are left out of the
     * query.
     */
    @GET("api/catalogs/nomenclature-groups")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<NomenclatureGroupDtoV2>

    @GET("api/catalogs/nomenclature-groups/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<NomenclatureGroupDtoV2>
}

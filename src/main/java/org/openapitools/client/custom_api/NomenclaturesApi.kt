/*
 * Fetches pages of nomenclature items and nomenclature groups from two catalog endpoints, with
 * defaults of page 0 and 100 items.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.CustomNomenclatureDto
import org.openapitools.client.models.GetAllResponse
import org.openapitools.client.models.NomenclatureGroupDto

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The item path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * in the base URL, while the group path stays relative.
 */
interface NomenclaturesApi {

    /**
     * GET /api/catalogs/nomenclature
     *
     * @return [GetAllResponse<CustomNomenclatureDto>]
     */
    @GET("/api/catalogs/nomenclature")
    suspend fun apiCatalogsNomenclatureGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100
    ): GetAllResponse<CustomNomenclatureDto>

    /**
     * GET api/catalogs/nomenclature-group
     *
     * @return [GetAllResponse<NomenclatureGroupDto>]
     */
    @GET("api/catalogs/nomenclature-group")
    suspend fun apiCatalogsNomenclatureGroupGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100
    ): GetAllResponse<NomenclatureGroupDto>

}

/*
 * Declares Retrofit suspend calls that list measurement units in pages or fetch one unit by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.MeasurementUnitsDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MeasurementUnitsControllerApi {

    /**
     * skip is sent as page and take as size, so with the defaults the call asks for page 0 of size
     * 1; a null textQuery is omitted.
     */
    @GET("api/catalogs/measurement-units")
    suspend fun apiCatalogsMeasurementUnitsGet(
        @Query("page") skip: Long? = 0,
        @Query("size") take: Long? = 1,
        @Query("searchQuery") textQuery: String? = null
    ): PaginationWrapper<MeasurementUnitsDtoV2>

    @GET("api/catalogs/measurement-units/{id}")
    suspend fun apiCatalogsMeasurementUnitsIdGet(@Path("id") id: String): ResponseWrapper<MeasurementUnitsDtoV2>
}

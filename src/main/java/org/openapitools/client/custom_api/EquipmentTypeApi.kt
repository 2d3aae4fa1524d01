package org.openapitools.client.custom_api

import org.openapitools.client.models.EquipmentTypeDto
import org.openapitools.client.models.GetAllResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Pages are zero-based, with page 0 first. Non-2xx throws HttpException. The defaults return at
 * most 100 equipment types per call.
 */
public interface EquipmentTypeApi {
    /**
     * get Equipment type (catalogs)
     * 
     * @param page номер страницы
     * @param size количесво элементов на странице
     * @return [GetAllResponse<EquipmentTypeDto>]
     */
    @GET("api/catalogs/equipment-types")
    public suspend fun apiCatalogEquipmentTypesGet(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): GetAllResponse<EquipmentTypeDto>
}

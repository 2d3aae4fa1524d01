package org.openapitools.client.apis

import org.openapitools.client.models.CharacteristicEquipmentTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * equipmentType is required and comes after parameters that have defaults, so callers relying on
 * those defaults must pass it by name. The default page size is 1, and the sort string is sent as
 * one comma-separated value.
 */
interface CharacteristicEquipmentTypeControllerApi {
    /**
     * Get equipment characteristics with the ability to search and filter by equipment type
     * 
     * @param page pageNumber for pageable (optional, default to 0)
     * @param size pageSize for pageable (optional, default to 1)
     * @param searchQuery Search query by name and code (optional)
     * @param sort Sort (optional, default to catalogItemName,asc)
     * @param equipmentType ID&#x60;s equipment type
     */
    @GET("api/documents/characteristic-equipment-types")
    suspend fun apiCharacteristicEquipmentTypesGet(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("searchQuery") searchQuery: String? = null,
        @Query("sort") sort: String? = "catalogItemName,asc",
        @Query("equipmentType") equipmentType: String
    ): PaginationWrapper<CharacteristicEquipmentTypeDtoV2>
}

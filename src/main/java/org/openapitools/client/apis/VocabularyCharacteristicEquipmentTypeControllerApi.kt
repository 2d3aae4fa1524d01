/*
 * Declares a Retrofit service that fetches one page of entries from the
 * vocabulary-characteristic-equipment-types endpoint, filtered by equipment type and optional
 * search text.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.VocabularyCharacteristicEquipmentTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET
import retrofit2.http.Query

interface VocabularyCharacteristicEquipmentTypeControllerApi {

    /**
     * equipmentType has no default, so every caller must pass it, even as null, and Retrofit drops
     * null query values. Unless overridden, the request asks for page 0 with size 1, sorted by
     * catalogItemName ascending.
     */
    @GET("api/documents/vocabulary-characteristic-equipment-types")
    suspend fun apiVocabularyCharacteristicEquipmentTypeGet(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("searchQuery") searchQuery: String? = null,
        @Query("sort") sort: String? = "catalogItemName,asc",
        @Query("equipmentType") equipmentType: String?
    ): PaginationWrapper<VocabularyCharacteristicEquipmentTypeDtoV2>

}
